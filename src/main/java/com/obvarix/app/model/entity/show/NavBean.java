/*
 * Holds two lists of KeyValue pairs, showtypes and maintypes, behind plain accessors. Both stay
 * null until their setter runs, and each setter keeps the caller's list reference.
 */
package com.obvarix.app.model.entity.show;

import com.obvarix.app.model.entity.KeyValue;

import java.util.List;

public class NavBean {
    private List<KeyValue> showtypes;
    private List<KeyValue> maintypes;

    public List<KeyValue> getShowtypes() {return showtypes;}
    public void setShowtypes(List<KeyValue> showtypes) {this.showtypes = showtypes;}

    public List<KeyValue> getMaintypes() {return maintypes;}
    public void setMaintypes(List<KeyValue> maintypes) {this.maintypes = maintypes;}
}

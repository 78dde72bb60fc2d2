/*
 * Pairs a node_name with a node_date; the Date is mutable and shared with callers of the getter,
 * so changes to it alter this object.
 */
package com.obvarix.app.model.entity.detail;

import java.util.Date;

public class ToyDetailProduction {
    private Date node_date;
    private String node_name;

    public Date getNode_date() {
        return node_date;
    }

    public void setNode_date(Date node_date) {
        this.node_date = node_date;
    }

    public String getNode_name() {
        return node_name;
    }

    public void setNode_name(String node_name) {
        this.node_name = node_name;
    }
}

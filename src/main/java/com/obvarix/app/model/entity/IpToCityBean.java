/*
 * Holds a single city string, null until set.
 */
package com.obvarix.app.model.entity;

public class IpToCityBean {
    private String city;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}

/*
 * Holds strings k and v plus an int sort, each read and written through plain accessors.
 */
package com.obvarix.app.model.entity;

public class KeyValue {
    private String k;
    private String v;
    /**
     * Stays 0 when never set, and no ordering is applied here.
     */
    private int sort;

    public String getK() {
        return k;
    }

    public void setK(String k) {
        this.k = k;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}

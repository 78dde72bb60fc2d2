/*
 * Generic page: a records list of T plus an int total that is kept apart from the list's size.
 */
package com.obvarix.app.model.entity;

import java.util.List;

public class ResponsePageBean<T> {
    private List<T> records;
    private int total;

    public List<T> getRecords() {
        return records;
    }

    public void setRecords(List<T> records) {
        this.records = records;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}

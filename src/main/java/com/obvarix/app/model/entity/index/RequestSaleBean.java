/*
 * Carries two int values and a list of SaleHistoryBean entries; the ints read 0 and the list null
 * until their setters run.
 */
package com.obvarix.app.model.entity.index;

import java.util.List;

public class RequestSaleBean {
    private int y;
    private int m;
    private List<SaleHistoryBean> data;

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getM() {
        return m;
    }

    public void setM(int m) {
        this.m = m;
    }

    public List<SaleHistoryBean> getData() {
        return data;
    }

    public void setData(List<SaleHistoryBean> data) {
        this.data = data;
    }
}

/*
 * Groups a list of MyselfFootprintChildBean entries under one day string; the list is stored and
 * returned as the same instance, with no copy and no null check.
 */
package com.obvarix.app.model.entity.myself;

import java.util.List;

public class MyselfFootprintBean {
    private String day;
    private List<MyselfFootprintChildBean> datalist;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public List<MyselfFootprintChildBean> getDatalist() {
        return datalist;
    }

    public void setDatalist(List<MyselfFootprintChildBean> datalist) {
        this.datalist = datalist;
    }
}

/*
 * Groups a title with a list of ManualItemBean entries and two counts: ownedTotalCount as a long
 * and itemcount as an int. Both counts are stored apart from the list's size.
 */
package com.obvarix.app.model.entity;

import java.util.List;

public class ManualSeriesBean {
    private String title;
    private long ownedTotalCount;
    private int itemcount;
    /**
     * Null until set, and the setter keeps the caller's list instead of copying it.
     */
    private List<ManualItemBean> itemList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getOwnedTotalCount() {
        return ownedTotalCount;
    }

    public void setOwnedTotalCount(long ownedTotalCount) {
        this.ownedTotalCount = ownedTotalCount;
    }

    public int getItemcount() {
        return itemcount;
    }

    public void setItemcount(int itemcount) {
        this.itemcount = itemcount;
    }

    public List<ManualItemBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ManualItemBean> itemList) {
        this.itemList = itemList;
    }
}

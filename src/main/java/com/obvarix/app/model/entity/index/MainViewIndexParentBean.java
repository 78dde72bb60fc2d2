/*
 * Holds one top-level group for the home screen's expandable toy list: a type label, an expanded
 * flag, and the child rows listed under it.
 */
package com.obvarix.app.model.entity.index;

import java.util.List;

/**
 * 首頁TOY 分類Expandable List View 的一階Item
 */
public class MainViewIndexParentBean {

    private String toyType;
    /**
     * A primitive boolean, so a new group starts with false until setExpand(true) is called.
     */
    private boolean isExpand;

    // 第一層view的內容
    private List<MainViewIndexChildBean> childBeanList;

    public String getToyType() {
        return toyType;
    }

    public void setToyType(String toyType) {
        this.toyType = toyType;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    /**
     * Returns the stored list itself, or null if it was never set, so callers must check for null
     * before counting children.
     */
    public List<MainViewIndexChildBean> getChildBeanList() {
        return childBeanList;
    }

    public void setChildBeanList(List<MainViewIndexChildBean> childBeanList) {
        this.childBeanList = childBeanList;
    }
}

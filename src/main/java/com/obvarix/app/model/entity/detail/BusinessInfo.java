/*
 * Holds url, remark and targettype strings and ints for one business entry, an account of type
 * UserBean, an int category and a Category businessTitle.
 */
package com.obvarix.app.model.entity.detail;

import com.obvarix.app.model.entity.login.UserBean;

public class BusinessInfo {
    private String url;
    /**
     * Defaults to 0 when never set.
     */
    private int targettype;
    private String remark;
    private UserBean account;
    /**
     * An int stored separately from businessTitle; nothing here ties the two together or converts
     * between them.
     */
    private int category;
    /**
     * Null until set, unlike the int category, which defaults to 0.
     */
    private Category businessTitle;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getTargettype() {
        return targettype;
    }

    public void setTargettype(int targettype) {
        this.targettype = targettype;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public UserBean getAccount() {
        return account;
    }

    public void setAccount(UserBean account) {
        this.account = account;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public Category getBusinessTitle() {
        return businessTitle;
    }

    public void setBusinessTitle(Category businessTitle) {
        this.businessTitle = businessTitle;
    }
}

/*
 * Serializable record for one item, held as string id and display fields, a creation Date and a
 * checked flag. Each accessor only reads or writes its own field, so there is no shared state and
 * calls may come in any order.
 */
package com.obvarix.app.model.entity.mtm;

import java.io.Serializable;
import java.util.Date;

/**
 * Java serialization can write instances, and every field type here (String, Date, boolean) is
 * itself serializable, so no field blocks it.
 */
public class ToyMtmBean implements Serializable {
    private String id;
    private String productid;
    private String name;
    private String coverurl;
    private String company;
    private String role;
    private String ip;
    /**
     * purchasingdate and totalprices are plain Strings, not a Date or a number, so setting them
     * does no parsing and checks no format.
     */
    private String purchasingdate;
    private String totalprices;
    private Date createdate;
    /**
     * As a primitive boolean, checked starts false and changes only through setChecked.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverurl() {
        return coverurl;
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPurchasingdate() {
        return purchasingdate;
    }

    public void setPurchasingdate(String purchasingdate) {
        this.purchasingdate = purchasingdate;
    }

    public String getTotalprices() {
        return totalprices;
    }

    public void setTotalprices(String totalprices) {
        this.totalprices = totalprices;
    }

    public Date getCreatedate() {
        return createdate;
    }

    public void setCreatedate(Date createdate) {
        this.createdate = createdate;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

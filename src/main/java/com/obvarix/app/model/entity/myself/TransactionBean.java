/*
 * Mutable holder for one item: an id, a product name, an image URL string, an int targettype, two
 * Dates and a checked flag, all behind getters and setters that check nothing.
 */
package com.obvarix.app.model.entity.myself;

import java.util.Date;

public class TransactionBean {
    private String id;
    /**
     * The field keeps its underscore, so its accessors are getProduct_name and setProduct_name.
     */
    private String product_name;
    private String imgurl;
    private int targettype;
    /**
     * launchdate and disabledate are independent; nothing here keeps one before the other, and
     * either may be null.
     */
    private Date launchdate;
    private Date disabledate;
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public int getTargettype() {
        return targettype;
    }

    public void setTargettype(int targettype) {
        this.targettype = targettype;
    }

    public Date getLaunchdate() {
        return launchdate;
    }

    public void setLaunchdate(Date launchdate) {
        this.launchdate = launchdate;
    }

    public Date getDisabledate() {
        return disabledate;
    }

    public void setDisabledate(Date disabledate) {
        this.disabledate = disabledate;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

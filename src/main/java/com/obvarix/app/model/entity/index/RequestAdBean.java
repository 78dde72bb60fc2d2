/*
 * Holds one ad entry: title, imgurl and targetimgurl strings, an int adtype, a productid and a
 * url.
 */
package com.obvarix.app.model.entity.index;

public class RequestAdBean {
    private String title;
    private String imgurl;
    /**
     * Defaults to 0 when unset; any int is stored, and nothing here selects behaviour by it.
     */
    private int adtype;
    private String targetimgurl;
    /**
     * productid and url are independent fields, so both, either or neither may be set, since
     * nothing here requires one.
     */
    private String productid;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public int getAdtype() {
        return adtype;
    }

    public void setAdtype(int adtype) {
        this.adtype = adtype;
    }

    public String getTargetimgurl() {
        return targetimgurl;
    }

    public void setTargetimgurl(String targetimgurl) {
        this.targetimgurl = targetimgurl;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

/*
 * Plain holder for three strings, fromid, title and imgurl, forming one element of the list in
 * MyselfFootprintBean; nothing is validated or derived.
 */
package com.obvarix.app.model.entity.myself;

public class MyselfFootprintChildBean {
    private String fromid;
    private String title;
    private String imgurl;

    public String getFromid() {
        return fromid;
    }

    public void setFromid(String fromid) {
        this.fromid = fromid;
    }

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
}

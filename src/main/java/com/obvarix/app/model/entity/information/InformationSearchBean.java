/*
 * Wraps one information search hit: its own id, date, counts and a typev value, plus the
 * InformationBean item, which receives typev from this wrapper whenever it is read.
 */
package com.obvarix.app.model.entity.information;

import java.util.Date;

/**
 * 資訊模型
 */
public class InformationSearchBean {

    private Date createdate;
    private InformationBean itemdata;
    /**
     * Likes and page views are held as strings here, unlike the int likecount in ToyBean.
     */
    private String likecount;
    private String pageviews;
    private String id;
    private int typev;

    public int getTypev() {
        return typev;
    }

    public void setTypev(int typev) {
        this.typev = typev;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPageviews() {
        return pageviews;
    }

    public void setPageviews(String pageviews) {
        this.pageviews = pageviews;
    }

    public Date getCreatedate() {
        return createdate;
    }

    public void setCreatedate(Date createdate) {
        this.createdate = createdate;
    }

    public String getLikecount() {
        return likecount;
    }

    public void setLikecount(String likecount) {
        this.likecount = likecount;
    }

    // 回傳前把typev帶入itemdata
    public InformationBean getItemdata() {
        // Because the copy happens on every read, calling setTypev after setItemdata still reaches
        // the item; e.g. with typev 3 the item gets setTypev(3) each time, overwriting its own
        // value. With no item it returns null and copies nothing.
        if (null != itemdata) {
            itemdata.setTypev(typev);
        }

        return itemdata;
    }

    public void setItemdata(InformationBean itemdata) {
        this.itemdata = itemdata;
    }
}

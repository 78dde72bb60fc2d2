/*
 * Holds one toy entry with its identity and dates, like state, cover image with its ratio, and
 * display text such as company, role, version, price and presale time. It implements Serializable,
 * and every field here is a String, Date or primitive, so all of its state serializes with it.
 */
package com.obvarix.app.model.entity.index;

import java.io.Serializable;
import java.util.Date;

/**
 * 模型圖鑑配件Other類別. Base類别. 2級頁最上方的列表
 */
public class ToyBean implements Serializable {

    private String id;
    private Date createdate;
    private Date updatedate;

    /**
     * Stored as a plain string id, and nothing in this class checks it against the ParentViewType
     * keys.
     */
    private String maintypeid;

    /**
     * The count and the flag are independent fields, so setLiked does not adjust likecount and
     * code toggling a like must update both.
     */
    private int likecount;
    private boolean liked;

    /**
     * A float that is 0 until set, so a height computed as width * imgratio would then be 0, e.g.
     * 300 * 0 = 0.
     */
    private float imgratio;

    private String company_studio;
    private String role_cn;
    private String version_info;
    private String coverURL;
    private String showName;
    /**
     * Price and presale time are kept as plain strings, so no numeric or date parsing happens in
     * this bean.
     */
    private String price_cn;
    private String time_presale;
    /**
     * A separate string id that is not derived from id or maintypeid.
     */
    private String mtmId;

    public String getMtmId() {
        return mtmId;
    }

    public void setMtmId(String mtmId) {
        this.mtmId = mtmId;
    }

    public float getImgratio() {
        return imgratio;
    }

    public void setImgratio(float imgratio) {
        this.imgratio = imgratio;
    }

    public String getTime_presale() {
        return time_presale;
    }

    public void setTime_presale(String time_presale) {
        this.time_presale = time_presale;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Date getCreatedate() {
        return createdate;
    }

    public void setCreatedate(Date createdate) {
        this.createdate = createdate;
    }

    public Date getUpdatedate() {
        return updatedate;
    }

    public void setUpdatedate(Date updatedate) {
        this.updatedate = updatedate;
    }

    public String getMaintypeid() {
        return maintypeid;
    }

    public void setMaintypeid(String maintypeid) {
        this.maintypeid = maintypeid;
    }

    public int getLikecount() {
        return likecount;
    }

    public void setLikecount(int likecount) {
        this.likecount = likecount;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public String getCompany_studio() {
        return company_studio;
    }

    public void setCompany_studio(String company_studio) {
        this.company_studio = company_studio;
    }

    public String getRole_cn() {
        return role_cn;
    }

    public void setRole_cn(String role_cn) {
        this.role_cn = role_cn;
    }

    public String getVersion_info() {
        return version_info;
    }

    public void setVersion_info(String version_info) {
        this.version_info = version_info;
    }

    public String getCoverURL() {
        return coverURL;
    }

    public void setCoverURL(String coverURL) {
        this.coverURL = coverURL;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getPrice_cn() {
        return price_cn;
    }

    public void setPrice_cn(String price_cn) {
        this.price_cn = price_cn;
    }
}

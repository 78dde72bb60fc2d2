/*
 * Holds the full detail record for one entry: summary strings, an int type and display style, body
 * text plus a list of ContentBean sections, a linked product, the posting UserBean, two string
 * maps, and like and favourite state with their counts. Every getter returns the stored reference
 * and every setter replaces it, with no check between related fields, so keeping pairs such as a
 * flag and its count in step is left to the caller.
 */
package com.obvarix.app.model.entity.information;

import com.obvarix.app.model.entity.login.UserBean;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class InformationDetailsBean {
    private String id;
    private int typev;
    private String title;
    private String name;
    private String companyname;
    private String cover;
    private String videourl;
    /**
     * showstyle defaults to 0 and is stored as given; the class attaches no meaning to particular
     * values.
     */
    private int showstyle;
    /**
     * content and contentList are independent: setting one does not fill or clear the other, so a
     * reader must decide which to use and handle either being null.
     */
    private String content;
    private List<ContentBean> contentList;
    /**
     * imgs is one String rather than a list, so any split into several images happens outside this
     * class.
     */
    private String imgs;
    private String productid;
    private String productname;
    /**
     * The account object is shared, not copied: a change made through
     * getAccount().setNickname(...) shows up in this record.
     */
    private UserBean account;
    private String pageviews;
    private Date createdate;
    private Map<String, String> topicsMaps;
    private Map<String, String> callusersMaps;
    /**
     * islike and likecount are separate fields, so toggling islike leaves the count untouched;
     * likecount is a String, so going from 5 to 6 means parsing, adding one and setting it back.
     */
    private boolean islike;
    private String likecount;
    /**
     * As with the like pair, isfav and favcount change only through their own setters and never
     * update each other.
     */
    private boolean isfav;
    private String favcount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getTypev() {
        return typev;
    }

    public void setTypev(int typev) {
        this.typev = typev;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompanyname() {
        return companyname;
    }

    public void setCompanyname(String companyname) {
        this.companyname = companyname;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public int getShowstyle() {
        return showstyle;
    }

    public void setShowstyle(int showstyle) {
        this.showstyle = showstyle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<ContentBean> getContentList() {
        return contentList;
    }

    public void setContentList(List<ContentBean> contentList) {
        this.contentList = contentList;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public UserBean getAccount() {
        return account;
    }

    public void setAccount(UserBean account) {
        this.account = account;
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

    public Map<String, String> getTopicsMaps() {
        return topicsMaps;
    }

    public void setTopicsMaps(Map<String, String> topicsMaps) {
        this.topicsMaps = topicsMaps;
    }

    public Map<String, String> getCallusersMaps() {
        return callusersMaps;
    }

    public void setCallusersMaps(Map<String, String> callusersMaps) {
        this.callusersMaps = callusersMaps;
    }

    /**
     * Under JavaBeans naming, isIslike and setIslike form a property named islike, not isIslike.
     */
    public boolean isIslike() {
        return islike;
    }

    public void setIslike(boolean islike) {
        this.islike = islike;
    }

    public String getLikecount() {
        return likecount;
    }

    public void setLikecount(String likecount) {
        this.likecount = likecount;
    }

    public boolean isIsfav() {
        return isfav;
    }

    public void setIsfav(boolean isfav) {
        this.isfav = isfav;
    }

    public String getFavcount() {
        return favcount;
    }

    public void setFavcount(String favcount) {
        this.favcount = favcount;
    }
}

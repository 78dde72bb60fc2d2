/*
 * Carries a summary record: an id, an int type value, names and titles, media addresses, a view
 * count, a creation Date and a string map. It implements Serializable, and Java serialization then
 * requires the concrete map placed in topicsMaps to be serializable too, or writing the object
 * fails with NotSerializableException.
 */
package com.obvarix.app.model.entity.information;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

public class InformationBean implements Serializable {
    private String id;
    /**
     * Defaults to 0 until set; the class does not check the value against any range.
     */
    private int typev;
    private String title;
    private String name;
    private String companyname;
    private String cover;
    private String videourl;
    /**
     * productionprogre is a free string; no format or range is enforced here.
     */
    private String productionprogre;
    /**
     * Stored as a String, so a count such as 1200 must be parsed before arithmetic.
     */
    private String pageviews;
    /**
     * The getter returns this same Date instance, so edits to it alter the record.
     */
    private Date createdate;
    private Map<String, String> topicsMaps;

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

    public String getProductionprogre() {
        return productionprogre;
    }

    public void setProductionprogre(String productionprogre) {
        this.productionprogre = productionprogre;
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
}

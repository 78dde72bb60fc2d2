/*
 * Holds one record entry: its id, the target it points to and that target's type code, a date, the
 * acting uid, text content, two image strings, and two string maps of topics and related users.
 * All members are plain fields with getters and setters and no validation.
 */
package com.obvarix.app.model.entity.mtm;

import java.util.Date;
import java.util.Map;

public class RecordAlbumBean{
     /*记录标示*/
    private String id;
    /*记录内容及id*/
    private String targetid;
    /*记录类型 -2 我加入玩单的（用户标示） -1 玩单标签 0 单体标签  1 登记照片(登记标示) 2 近况照片（近况标示）*/
    private int targettype;
    /*记录日期*/
    private Date createdate;
    /*操作人标示*/
    private String uid;
    /*录入内容*/
    private String content;
    /*普通图片*/
    private String allimgslist;
    /*高清图片*/
    private String allimgslistHD;
    /*话题标签*/
    private Map<String , String> topicsMaps;
    /*相关用户*/
    private Map<String , String> callusersMaps;

    public String getId() {
        return id;
    }
    public void setId(String id) {
        this.id = id;
    }
    public String getTargetid() {
        return targetid;
    }
    public void setTargetid(String targetid) {
        this.targetid = targetid;
    }
    /**
     * Any int is accepted. The codes -2 to 2 listed on the field are not checked here, so an
     * unknown value is stored as is.
     */
    public int getTargettype() {
        return targettype;
    }
    public void setTargettype(int targettype) {
        this.targettype = targettype;
    }
    public Date getCreatedate() {
        return createdate;
    }
    public void setCreatedate(Date createdate) {
        this.createdate = createdate;
    }
    public String getUid() {
        return uid;
    }
    public void setUid(String uid) {
        this.uid = uid;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public String getAllimgslist() {
        return allimgslist;
    }
    /**
     * Both image fields are single strings stored without parsing, so any list format inside them
     * is decided by the code that fills and reads them.
     */
    public void setAllimgslist(String allimgslist) {
        this.allimgslist = allimgslist;
    }
    public String getAllimgslistHD() {
        return allimgslistHD;
    }
    public void setAllimgslistHD(String allimgslistHD) {
        this.allimgslistHD = allimgslistHD;
    }

    public Map<String, String> getTopicsMaps() {
        return topicsMaps;
    }

    /**
     * Both maps are kept by reference and stay null until set, so a caller must check for null
     * before iterating.
     */
    public void setTopicsMaps(Map<String, String> topicsMaps) {
        this.topicsMaps = topicsMaps;
    }

    public Map<String, String> getCallusersMaps() {
        return callusersMaps;
    }

    public void setCallusersMaps(Map<String, String> callusersMaps) {
        this.callusersMaps = callusersMaps;
    }
}

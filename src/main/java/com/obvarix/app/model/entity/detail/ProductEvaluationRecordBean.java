/*
 * Serializable record of one evaluation article tied to a product. It holds product ids and names,
 * a cover, a title and arttitle, a url, the author account and date, a titleType and showstyle, a
 * topicsMaps map, a contentList, and like, favourite and reply counters. Each field has a plain
 * getter and setter with no checks, and the collection fields are stored by reference. Java
 * serialization of an instance needs every non-null field value, including the map and list
 * implementations, to be serializable.
 */
package com.obvarix.app.model.entity.detail;

import com.obvarix.app.model.entity.information.ContentBean;
import com.obvarix.app.model.entity.login.UserBean;
import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ProductEvaluationRecordBean implements Serializable {
    private String id;
    private String productid;
    private String productname;
    private String cover;
    private String title;
    /**
     * Separate from title; both are stored, and nothing here chooses between them.
     */
    private String arttitle;
    private String url;
    private UserBean account;
    /**
     * A mutable Date that is shared with callers of the getter.
     */
    private Date createdate;
    private EvaluationType titleType;
    /**
     * An int that defaults to 0 and is kept apart from titleType, with no mapping between them.
     */
    private int showstyle;
    /**
     * A String-to-String map kept by reference; the getter exposes it, so edits through it change
     * this record.
     */
    private Map<String, String> topicsMaps;
    /**
     * Shares its reference the same way as topicsMaps and is null until set.
     */
    private List<ContentBean> contentList;
    private boolean liked;
    /**
     * This counter, favcount and replycount are primitives that read 0 when unset, and none of
     * them is linked to the liked or favorited flags.
     */
    private int likecount;
    private boolean favorited;
    private int favcount;
    private int replycount;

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

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArttitle() {
        return arttitle;
    }

    public void setArttitle(String arttitle) {
        this.arttitle = arttitle;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public UserBean getAccount() {
        return account;
    }

    public void setAccount(UserBean account) {
        this.account = account;
    }

    public Date getCreatedate() {
        return createdate;
    }

    public void setCreatedate(Date createdate) {
        this.createdate = createdate;
    }

    public EvaluationType getTitleType() {
        return titleType;
    }

    public void setTitleType(EvaluationType titleType) {
        this.titleType = titleType;
    }

    public int getShowstyle() {
        return showstyle;
    }

    public void setShowstyle(int showstyle) {
        this.showstyle = showstyle;
    }

    public Map<String, String> getTopicsMaps() {
        return topicsMaps;
    }

    public void setTopicsMaps(Map<String, String> topicsMaps) {
        this.topicsMaps = topicsMaps;
    }

    public List<ContentBean> getContentList() {
        return contentList;
    }

    public void setContentList(List<ContentBean> contentList) {
        this.contentList = contentList;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getLikecount() {
        return likecount;
    }

    public void setLikecount(int likecount) {
        this.likecount = likecount;
    }

    public boolean isFavorited() {
        return favorited;
    }

    public void setFavorited(boolean favorited) {
        this.favorited = favorited;
    }

    public int getFavcount() {
        return favcount;
    }

    public void setFavcount(int favcount) {
        this.favcount = favcount;
    }

    public int getReplycount() {
        return replycount;
    }

    public void setReplycount(int replycount) {
        this.replycount = replycount;
    }
}

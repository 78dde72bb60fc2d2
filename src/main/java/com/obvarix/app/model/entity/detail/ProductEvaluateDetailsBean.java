/*
 * Serializable detail record of one product evaluation: ids, the author account, a date, a score,
 * text, like and reply counters, and a list of image strings. It carries the same core fields as
 * ProductEvaluateRecordBean and adds uid and isfollow. Serializing an instance succeeds only if
 * every non-null field value, including the account, is itself serializable.
 */
package com.obvarix.app.model.entity.detail;

import com.obvarix.app.model.entity.login.UserBean;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ProductEvaluateDetailsBean implements Serializable {
    private String id;
    private String uid;
    private UserBean account;
    /**
     * java.util.Date is Serializable and mutable; the getter returns the stored instance.
     */
    private Date createdate;
    private int score;
    /**
     * The getter is isIsfollow, so bean introspection names the property isfollow.
     */
    private boolean isfollow;
    private String content;
    /**
     * Boxed, so it can be null when unset; unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer likecount;
    private boolean liked;
    private int replycount;
    /**
     * Null until set, and the list is kept by reference.
     */
    private List<String> imgs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public boolean isIsfollow() {
        return isfollow;
    }

    public void setIsfollow(boolean isfollow) {
        this.isfollow = isfollow;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Integer getLikecount() {
        return likecount;
    }

    public void setLikecount(Integer likecount) {
        this.likecount = likecount;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public int getReplycount() {
        return replycount;
    }

    public void setReplycount(int replycount) {
        this.replycount = replycount;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}

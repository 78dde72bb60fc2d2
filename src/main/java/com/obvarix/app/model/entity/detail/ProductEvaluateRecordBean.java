/*
 * Holds one evaluation in a list: an id, the account, content, a date, a score, like and reply
 * data, and image strings. It shares the core fields of ProductEvaluateDetailsBean but lacks uid
 * and isfollow and is not Serializable.
 */
package com.obvarix.app.model.entity.detail;

import com.obvarix.app.model.entity.login.UserBean;
import java.util.Date;
import java.util.List;

public class ProductEvaluateRecordBean {
    private String id;
    private UserBean account;
    private String content;
    private Date createdate;
    /**
     * Stored as any int; no range is enforced here.
     */
    private int score;
    private boolean liked;
    /**
     * A boxed Integer that is null when unset, whereas replycount is a primitive that reads 0;
     * auto-unboxing a null here throws.
     */
    private Integer likecount;
    private int replycount;
    /**
     * Null until set, and the setter and getter share one list reference.
     */
    private List<String> imgs;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public UserBean getAccount() {
        return account;
    }

    public void setAccount(UserBean account) {
        this.account = account;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public Integer getLikecount() {
        return likecount;
    }

    public void setLikecount(Integer likecount) {
        this.likecount = likecount;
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

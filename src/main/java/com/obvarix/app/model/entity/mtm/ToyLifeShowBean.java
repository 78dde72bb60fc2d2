/*
 * Holds one post: ids, an int type and score, text and media strings, the author as a UserBean, a
 * creation Date, two string maps, like state and a list of ReplyBean replies with a separate
 * total. Each setter stores the given reference and each getter returns it, so shared objects such
 * as the account or reply list are edited in place. It is Serializable, so every object reachable
 * from its fields, nested replies included, goes into the serialised form.
 */
package com.obvarix.app.model.entity.mtm;

import com.obvarix.app.model.entity.login.UserBean;
import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ToyLifeShowBean implements Serializable {
    private String id;
    private String uid;
    /**
     * fromid is a separate string from id and uid; nothing here links it to either.
     */
    private String fromid;
    private int typev;
    private String title;
    private String content;
    private String cover;
    private String imgs;
    /**
     * score is an int that starts at 0; no range is checked, so any int is stored.
     */
    private int score;
    private UserBean account;
    private Date createdate;
    private Map<String, String> topicsMaps;
    private Map<String, String> callusersMaps;
    /**
     * liked and isliked are two distinct fields: setLiked(true) leaves isliked false, so code must
     * read and write the same one consistently.
     */
    private boolean liked;
    private boolean isliked;
    /**
     * likecount is not tied to either flag; flipping a flag does not move it from, say, 7 to 8.
     */
    private int likecount;
    private List<ReplyBean> replyList;
    /**
     * Kept apart from replyList, so it need not equal replyList.size(); a list of 2 with a total
     * of 9 is stored unchanged.
     */
    private int replyListTotalSize;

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

    public String getFromid() {
        return fromid;
    }

    public void setFromid(String fromid) {
        this.fromid = fromid;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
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

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    /**
     * JavaBeans naming maps isIsliked and setIsliked to a property named isliked, distinct from
     * the liked property behind isLiked.
     */
    public boolean isIsliked() {
        return isliked;
    }

    public void setIsliked(boolean isliked) {
        this.isliked = isliked;
    }

    public int getLikecount() {
        return likecount;
    }

    public void setLikecount(int likecount) {
        this.likecount = likecount;
    }

    public List<ReplyBean> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<ReplyBean> replyList) {
        this.replyList = replyList;
    }

    public int getReplyListTotalSize() {
        return replyListTotalSize;
    }

    public void setReplyListTotalSize(int replyListTotalSize) {
        this.replyListTotalSize = replyListTotalSize;
    }
}

/*
 * Represents one reply that names its author and target as UserBean objects and nests further
 * ReplyBean objects in replyList, so a thread can go any number of levels deep. It also carries a
 * loading flag that nothing here sets on its own. It is Serializable, and serialising it writes
 * the whole nested list and both accounts along with it.
 */
package com.obvarix.app.model.entity.mtm;

import com.obvarix.app.model.entity.login.UserBean;
import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ReplyBean implements Serializable {
    private String id;
    private String uid;
    /**
     * replay_type is a plain int defaulting to 0; the class gives no meaning to its values.
     */
    private int replay_type;
    private UserBean account;
    private UserBean toaccount;
    private String content;
    private String imgs;
    private Map<String, String> callusersMaps;
    private Date createdate;
    /**
     * liked and likecount are independent: marking a reply liked does not change likecount, so
     * whoever flips the flag must also move the count, say from 4 to 5.
     */
    private boolean liked;
    private int likecount;
    private List<ReplyBean> replyList;
    /**
     * Stored separately from replyList, so it can differ from replyList.size(); a value of 12 with
     * a list of 3 is kept as is.
     */
    private int replyListTotalSize;
    /**
     * Starts false and changes only through setLoading; as an ordinary field it is also written
     * when the object is serialised.
     */
    private boolean loading;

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

    public int getReplay_type() {
        return replay_type;
    }

    public void setReplay_type(int replay_type) {
        this.replay_type = replay_type;
    }

    public UserBean getAccount() {
        return account;
    }

    public void setAccount(UserBean account) {
        this.account = account;
    }

    public UserBean getToaccount() {
        return toaccount;
    }

    public void setToaccount(UserBean toaccount) {
        this.toaccount = toaccount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public Map<String, String> getCallusersMaps() {
        return callusersMaps;
    }

    public void setCallusersMaps(Map<String, String> callusersMaps) {
        this.callusersMaps = callusersMaps;
    }

    public Date getCreatedate() {
        return createdate;
    }

    public void setCreatedate(Date createdate) {
        this.createdate = createdate;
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

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}

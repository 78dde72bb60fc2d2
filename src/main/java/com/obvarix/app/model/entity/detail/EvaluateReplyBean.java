/*
 * Holds one reply: the posting account, its content, and a likecount and liked flag that are set
 * independently.
 */
package com.obvarix.app.model.entity.detail;

import com.obvarix.app.model.entity.login.UserBean;

public class EvaluateReplyBean {
    /**
     * Null until set.
     */
    private UserBean account;
    private String content;
    /**
     * Defaults to 0 and is stored as given, so a caller that toggles liked must adjust this too.
     */
    private int likecount;
    private boolean liked;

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
}

/*
 * Carries paging and ordering options for a reply query, with defaults that apply to any field the
 * caller leaves unset.
 */
package com.obvarix.app.model.entity.index;

public class PageReplyParam {
    private String fromid;
    /**
     * Defaults to 1 when not set, and the setter stores any other value unchanged.
     */
    private int replay_type = 1;
    // 頁數
    private int page;
    // 每页条数
    private int size = 30;
    // true = desc 降序排列, false = asc 升序排列
    private boolean dateDesc = true;

    public String getFromid() {
        return fromid;
    }

    public void setFromid(String fromid) {
        this.fromid = fromid;
    }

    public int getReplay_type() {
        return replay_type;
    }

    public void setReplay_type(int replay_type) {
        this.replay_type = replay_type;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public boolean isDateDesc() {
        return dateDesc;
    }

    public void setDateDesc(boolean dateDesc) {
        this.dateDesc = dateDesc;
    }
}

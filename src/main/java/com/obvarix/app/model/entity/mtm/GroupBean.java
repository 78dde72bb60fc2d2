/*
 * Holds a group's id, title and cover strings with an int level, and is Serializable. The level
 * starts at 0, and any int, negatives included, is stored as given.
 */
package com.obvarix.app.model.entity.mtm;

import java.io.Serializable;

public class GroupBean implements Serializable {
    private String id;
    private String title;
    private String cover;
    private int level;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}

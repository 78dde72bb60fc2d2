/*
 * Holds an id, a title and a read count, all as strings; the count is not numeric here, so sorting
 * or summing it needs parsing first. It is Serializable.
 */
package com.obvarix.app.model.entity.mtm;

import java.io.Serializable;

public class TopicBean implements Serializable {
    private String id;
    private String title;
    private String readcount;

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

    public String getReadcount() {
        return readcount;
    }

    public void setReadcount(String readcount) {
        this.readcount = readcount;
    }
}

/*
 * Holds id, title and coltype strings; CategoryBean keeps a list of these under patterns.
 */
package com.obvarix.app.model.entity.index;

public class PatternBean {
    private String id;
    private String title;
    /**
     * Plain text, stored as given with no check of allowed values.
     */
    private String coltype;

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

    public String getColtype() {
        return coltype;
    }

    public void setColtype(String coltype) {
        this.coltype = coltype;
    }
}

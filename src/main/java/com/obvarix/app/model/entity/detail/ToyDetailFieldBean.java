/*
 * Describes one display field: id, title and value strings, a link flag with a linkType string,
 * and a singleLine flag.
 */
package com.obvarix.app.model.entity.detail;

public class ToyDetailFieldBean {
    private String id;
    private String title;
    /**
     * Kept as the given text, and no conversion happens here.
     */
    private String value;
    /**
     * False unless set, and stored independently of linkType, so linkType may be present while
     * link is false.
     */
    private boolean link;
    private String linkType;
    /**
     * False unless set.
     */
    private boolean singleLine;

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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isLink() {
        return link;
    }

    public void setLink(boolean link) {
        this.link = link;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public boolean isSingleLine() {
        return singleLine;
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }
}

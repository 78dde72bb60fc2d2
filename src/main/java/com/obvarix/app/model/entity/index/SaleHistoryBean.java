/*
 * Pairs a string id with a cover address kept as a plain string, with no format check; both start
 * null.
 */
package com.obvarix.app.model.entity.index;

public class SaleHistoryBean {
    private String id;
    private String coverURL;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoverURL() {
        return coverURL;
    }

    public void setCoverURL(String coverURL) {
        this.coverURL = coverURL;
    }
}

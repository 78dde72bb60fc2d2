/*
 * Bundles query parameters: three string ids, paging values, a keyword and a map from a key to a
 * list of strings. The no-argument constructor leaves the ids null, while the three-argument one
 * fills only the ids; both keep the paging starting values from the field initialisers.
 */
package com.obvarix.app.model.entity.index;

import java.util.List;
import java.util.Map;

public class ResponsePattern {
    private String mainId;
    private String subId;
    private String filterTypeId;
    // Page 1 of 30 unless a caller sets otherwise.
    private int page = 1;
    private int size = 30;
    private String keyWord;
    /**
     * Unlike the paging fields this starts null, so code reading getFilter on a fresh instance
     * must handle null.
     */
    private Map<String, List<String>> filter;

    public ResponsePattern() {
    }

    /**
     * Field initialisers run before this body, so the paging starting values already apply here;
     * keyWord and filter stay null.
     */
    public ResponsePattern(String mainId, String subId, String filterTypeId) {
        this.mainId = mainId;
        this.subId = subId;
        this.filterTypeId = filterTypeId;
    }

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getSubId() {
        return subId;
    }

    public void setSubId(String subId) {
        this.subId = subId;
    }

    public String getFilterTypeId() {
        return filterTypeId;
    }

    public void setFilterTypeId(String filterTypeId) {
        this.filterTypeId = filterTypeId;
    }

    public int getPage() {
        return page;
    }

    /**
     * No bound is checked: 0 or a negative page is stored as given.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public Map<String, List<String>> getFilter() {
        return filter;
    }

    public void setFilter(Map<String, List<String>> filter) {
        this.filter = filter;
    }
}

/*
 * Collects the inputs of a paged, filtered query: page and size, two string ids, a keyword, a
 * string-to-string sort map and a list of filter ids. No initialisers are set, so a fresh instance
 * has page 0, size 0 and null in every other field, and callers must set page and size if zero is
 * not wanted. The map and list are returned as the stored objects, so edits through them change
 * this instance.
 */
package com.obvarix.app.model.entity.index;

import java.util.List;
import java.util.Map;

public class ResponseCompanyToy {
    private int page;
    private int size;
    private String categorySubId;
    private String categorySubTypeId;
    private String keyWord;
    /**
     * Each key holds one string, so putting the same key again replaces the earlier sort value
     * rather than adding a second.
     */
    private Map<String, String> sorts;
    private List<String> filterIdPath;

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

    public String getCategorySubId() {
        return categorySubId;
    }

    public void setCategorySubId(String categorySubId) {
        this.categorySubId = categorySubId;
    }

    public String getCategorySubTypeId() {
        return categorySubTypeId;
    }

    public void setCategorySubTypeId(String categorySubTypeId) {
        this.categorySubTypeId = categorySubTypeId;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public Map<String, String> getSorts() {
        return sorts;
    }

    public void setSorts(Map<String, String> sorts) {
        this.sorts = sorts;
    }

    public List<String> getFilterIdPath() {
        return filterIdPath;
    }

    public void setFilterIdPath(List<String> filterIdPath) {
        this.filterIdPath = filterIdPath;
    }
}

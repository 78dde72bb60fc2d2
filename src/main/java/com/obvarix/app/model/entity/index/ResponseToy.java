/*
 * Holds parameters for a paged query: two string ids, paging values, a keyword, a fastjson
 * JSONObject of sort options and a map from a key to a list of strings. Of the object fields only
 * the filter map is created up front, so getFilter on a fresh instance returns a live, mutable
 * HashMap, and entries added through it are the ones this object holds.
 */
package com.obvarix.app.model.entity.index;

import com.alibaba.fastjson.JSONObject;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResponseToy {
    private String mainId;
    private String subId;
    // The first query asks for page 1 of 60, as every later one does.
    private int page = 1;
    private int size = 60;
    private String keyWord;
    /**
     * JSONObject maps string keys to values of any type, so sort entries here need not be strings;
     * it starts null.
     */
    private JSONObject sorts;
    // A category tap clears and refills it before any filter was chosen.
    private Map<String, List<String>> filter = new HashMap<>();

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

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public JSONObject getSorts() {
        return sorts;
    }

    public void setSorts(JSONObject sorts) {
        this.sorts = sorts;
    }

    public Map<String, List<String>> getFilter() {
        return filter;
    }

    /**
     * Replaces the map reference outright; passing null makes later getFilter calls return null
     * despite the initial empty map.
     */
    public void setFilter(Map<String, List<String>> filter) {
        this.filter = filter;
    }
}

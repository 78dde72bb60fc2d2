/*
 * Holds the paging values current and size, plus two open String-to-Object maps named sort and
 * where. The maps are kept by reference, so a caller who edits a map after setting it also changes
 * the bean.
 */
package com.obvarix.app.model.entity.myself;

import java.util.Map;

public class ResponseLaunchVerifyBean {
    /**
     * Both ints start at 0 until set.
     */
    private int current;
    private int size;
    private Map<String, Object> sort;
    private Map<String, Object> where;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public Map<String, Object> getSort() {
        return sort;
    }

    public void setSort(Map<String, Object> sort) {
        this.sort = sort;
    }

    public Map<String, Object> getWhere() {
        return where;
    }

    public void setWhere(Map<String, Object> where) {
        this.where = where;
    }
}

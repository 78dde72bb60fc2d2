/*
 * Holds page, size, keyword and a string-to-string sort map for a query. With no initialisers,
 * page and size read 0 and the other two fields null until set, and the map is returned as the
 * same object that was stored.
 */
package com.obvarix.app.model.entity.mtm;

import java.util.Map;

public class ResponseMtmPattern {
    private int page;
    private int size;
    private String keyWord;
    private Map<String, String> sorts;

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

    public Map<String, String> getSorts() {
        return sorts;
    }

    public void setSorts(Map<String, String> sorts) {
        this.sorts = sorts;
    }
}

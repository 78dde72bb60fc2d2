/*
 * Gathers paged query inputs: page and size, a keyword, two int options, a string sort map and a
 * list of Long ids. No field has a value beyond Java's defaults, so page and size are 0 and the
 * map and list null until set.
 */
package com.obvarix.app.model.entity.mtm;

import java.util.List;
import java.util.Map;

public class RequestToyEntityPattern {
    private int page;
    private int size;
    private String keyWord;
    private int part;
    private int presell;
    private Map<String, String> sorts;
    /**
     * Elements are boxed Long, so the list can hold null entries, and unboxing such an entry to
     * long throws NullPointerException.
     */
    private List<Long> mainidlist;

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

    public int getPart() {
        return part;
    }

    public void setPart(int part) {
        this.part = part;
    }

    public int getPresell() {
        return presell;
    }

    public void setPresell(int presell) {
        this.presell = presell;
    }

    public Map<String, String> getSorts() {
        return sorts;
    }

    public void setSorts(Map<String, String> sorts) {
        this.sorts = sorts;
    }

    public List<Long> getMainidlist() {
        return mainidlist;
    }

    public void setMainidlist(List<Long> mainidlist) {
        this.mainidlist = mainidlist;
    }
}

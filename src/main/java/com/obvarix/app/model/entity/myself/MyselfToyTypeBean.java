/*
 * Pairs a title string with an int count; count starts at 0 and accepts any int, negatives
 * included.
 */
package com.obvarix.app.model.entity.myself;

public class MyselfToyTypeBean {
    private String title;
    private int count;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}

/*
 * Holds a title, an int count and a list of TopicBean entries named hot; count is stored on its
 * own and is not derived from the list's size.
 */
package com.obvarix.app.model.entity.topic;

import java.util.List;

public class TopicDetailsBean {
    private String title;
    private int count;
    private List<TopicBean> hot;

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

    public List<TopicBean> getHot() {
        return hot;
    }

    public void setHot(List<TopicBean> hot) {
        this.hot = hot;
    }
}

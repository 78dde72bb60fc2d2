/*
 * Node of a category tree: each node has an id and a title, a childs list of further CategoryBean
 * nodes, a patterns list of PatternBean, and selected and expand flags.
 */
package com.obvarix.app.model.entity.index;

import java.util.List;

public class CategoryBean {
    private String id;
    private String title;
    /**
     * A self-referencing list, so the depth has no fixed limit; the list is kept by reference.
     */
    private List<CategoryBean> childs;
    private List<PatternBean> patterns;
    /**
     * Both flags default to false and are set per node, and nothing here passes them on to childs.
     */
    private boolean selected;
    private boolean expand;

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

    public List<CategoryBean> getChilds() {
        return childs;
    }

    public void setChilds(List<CategoryBean> childs) {
        this.childs = childs;
    }

    public List<PatternBean> getPatterns() {
        return patterns;
    }

    public void setPatterns(List<PatternBean> patterns) {
        this.patterns = patterns;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}

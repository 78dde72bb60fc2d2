/*
 * Holds id, title and icon strings plus a selected flag.
 */
package com.obvarix.app.model.entity.index;

public class PatternDetailBean {
    private String id;
    private String title;
    private String icon;
    /**
     * False until set; the flag belongs to each instance, so selecting one bean does not clear the
     * flag on others.
     */
    private boolean selected;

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

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

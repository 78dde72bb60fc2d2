/*
 * Holds an option's id, icon and title strings plus a checked flag.
 */
package com.obvarix.app.model.entity.index;

public class OptionBean {
    private String id;
    private String icon;
    private String title;
    /**
     * False until set; each instance keeps its own flag, so nothing here unchecks other options.
     */
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

/*
 * Mutable holder for an id, a name, a logo string and a followed flag, read and written through
 * getters and setters that check nothing.
 */
package com.obvarix.app.model.entity.myself;

public class MyselfFollowedCompanyBean {
    private String id;
    private String name;
    private String logo;
    /**
     * A primitive boolean, so followed stays false until setFollowed(true) is called.
     */
    private boolean followed;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public boolean isFollowed() {
        return followed;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }
}

/*
 * Holds a company's display data: identity and text fields, a single imgs string, liked and
 * favorited flags with their counts, and a filters list of CategoryBean. The flags and counts are
 * independent fields, so setting liked does not change likecount, and a caller must update both.
 */
package com.obvarix.app.model.entity.detail;

import com.obvarix.app.model.entity.index.CategoryBean;
import java.util.List;

public class CompanyShowData {
    private String id;
    private String icon;
    private String title;
    private String intro;
    /**
     * One string, not a list; any splitting into separate images happens outside this class.
     */
    private String imgs;
    private String descstr;
    private String initiator;
    private String contact;
    private String website;
    private boolean liked;
    private boolean favorited;
    /**
     * Defaults to 0, and setLikecount stores any int, negative included, with no link to liked.
     */
    private int likecount;
    /**
     * Follows the same rules as likecount and is paired with favorited.
     */
    private int favoritecount;
    /**
     * Each CategoryBean can nest childs, so this list is the top level of a tree; the setter keeps
     * the given list reference.
     */
    private List<CategoryBean> filters;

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

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getDescstr() {
        return descstr;
    }

    public void setDescstr(String descstr) {
        this.descstr = descstr;
    }

    public String getInitiator() {
        return initiator;
    }

    public void setInitiator(String initiator) {
        this.initiator = initiator;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isFavorited() {
        return favorited;
    }

    public void setFavorited(boolean favorited) {
        this.favorited = favorited;
    }

    public int getLikecount() {
        return likecount;
    }

    public void setLikecount(int likecount) {
        this.likecount = likecount;
    }

    public int getFavoritecount() {
        return favoritecount;
    }

    public void setFavoritecount(int favoritecount) {
        this.favoritecount = favoritecount;
    }

    /**
     * Returns the stored list itself, so edits through it change this object's filters.
     */
    public List<CategoryBean> getFilters() {
        return filters;
    }

    public void setFilters(List<CategoryBean> filters) {
        this.filters = filters;
    }
}

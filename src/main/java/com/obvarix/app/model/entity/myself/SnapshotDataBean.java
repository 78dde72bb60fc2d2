/*
 * Holds two text fields, a character value and an image list stored as a single String, with plain
 * accessors.
 */
package com.obvarix.app.model.entity.myself;

public class SnapshotDataBean {
    private String doll_character;
    private String imglist;//图片

    public String getDoll_character() {
        return doll_character;
    }

    public void setDoll_character(String doll_character) {
        this.doll_character = doll_character;
    }

    public String getImglist() {
        return imglist;
    }

    public void setImglist(String imglist) {
        this.imglist = imglist;
    }
}

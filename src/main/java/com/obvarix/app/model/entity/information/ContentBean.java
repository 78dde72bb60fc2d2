/*
 * Holds a text string and a list of image strings; because it implements Serializable it can go
 * through Java serialization, which also needs the list object it holds to be serializable.
 */
package com.obvarix.app.model.entity.information;

import java.io.Serializable;
import java.util.List;

public class ContentBean implements Serializable {
    private String content;
    private List<String> imglist;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImglist() {
        return imglist;
    }

    public void setImglist(List<String> imglist) {
        this.imglist = imglist;
    }
}

/*
 * Holds an evaluation's productid, content, an objectidlist of strings, an int score and a
 * sharedtoshow flag, with plain accessors and no validation.
 */
package com.obvarix.app.model.entity.detail;

import java.util.List;

public class ResponseEvaluateBean {
    private String productid;
    private String content;
    private List<String> objectidlist;
    /**
     * Any int is accepted, and no bounds are applied here; it reads 0 when unset.
     */
    private int score;
    /**
     * False unless set; the accessor is isSharedtoshow, which gives the bean property name
     * sharedtoshow.
     */
    private boolean sharedtoshow;

    public String getProductid() {
        return productid;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getObjectidlist() {
        return objectidlist;
    }

    public void setObjectidlist(List<String> objectidlist) {
        this.objectidlist = objectidlist;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public boolean isSharedtoshow() {
        return sharedtoshow;
    }

    public void setSharedtoshow(boolean sharedtoshow) {
        this.sharedtoshow = sharedtoshow;
    }
}

/*
 * Share payload fixed at construction and exposed through getters only; the four-argument
 * constructor delegates with a null path.
 */
package com.obvarix.app.model.entity;

public class ShareBean {
    private String url;
    private String title;
    private String thumbUrl;
    private String desc;
    // 小程序页面路径，为空时按网页分享
    private String path;

    public ShareBean(String url, String title, String thumbUrl, String desc) {
        // Delegates so both constructors share one assignment path, and path ends up null.
        this(url, title, thumbUrl, desc, null);
    }

    /**
     * Stores every argument as given, nulls included, without checks.
     */
    public ShareBean(String url, String title, String thumbUrl, String desc, String path) {
        this.url = url;
        this.title = title;
        this.thumbUrl = thumbUrl;
        this.desc = desc;
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getDesc() {
        return desc;
    }

    public String getPath() {
        return path;
    }
}

/*
 * Holds versioncode and url, both as Strings, so comparing two codes directly compares text, not
 * numbers: "10" sorts before "9".
 */
package com.obvarix.app.model.entity.myself;

public class VersionBean {
    private String versioncode;
    private String url;

    public String getVersioncode() {
        return versioncode;
    }

    public void setVersioncode(String versioncode) {
        this.versioncode = versioncode;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

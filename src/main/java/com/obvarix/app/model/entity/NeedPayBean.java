/*
 * Holds four strings: coverurl, name, anticipatedcompensation and needpay. The last two are stored
 * as text rather than numbers, so callers must parse them before any arithmetic.
 */
package com.obvarix.app.model.entity;

public class NeedPayBean {
    private String coverurl;
    private String name;
    private String anticipatedcompensation;
    /**
     * Kept as the string it was given, and no currency or number format is checked here.
     */
    private String needpay;

    public String getCoverurl() {
        return coverurl;
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAnticipatedcompensation() {
        return anticipatedcompensation;
    }

    public void setAnticipatedcompensation(String anticipatedcompensation) {
        this.anticipatedcompensation = anticipatedcompensation;
    }

    public String getNeedpay() {
        return needpay;
    }

    public void setNeedpay(String needpay) {
        this.needpay = needpay;
    }
}

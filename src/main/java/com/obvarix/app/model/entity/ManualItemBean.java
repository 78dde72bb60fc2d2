/*
 * Holds iconurl, title, time_presale and price_cn as raw strings, plus an int entitycount and a
 * boolean ispresell, with no parsing or validation.
 */
package com.obvarix.app.model.entity;

public class ManualItemBean {
    private String iconurl;
    private String title;
    /**
     * Kept as text, and nothing here parses it into a date.
     */
    private String time_presale;
    /**
     * Also text, so any numeric formatting or arithmetic must happen outside this class.
     */
    private String price_cn;
    private int entitycount;
    private boolean ispresell;

    public String getIconurl() {
        return iconurl;
    }

    public void setIconurl(String iconurl) {
        this.iconurl = iconurl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime_presale() {
        return time_presale;
    }

    public void setTime_presale(String time_presale) {
        this.time_presale = time_presale;
    }

    public String getPrice_cn() {
        return price_cn;
    }

    public void setPrice_cn(String price_cn) {
        this.price_cn = price_cn;
    }

    public int getEntitycount() {
        return entitycount;
    }

    public void setEntitycount(int entitycount) {
        this.entitycount = entitycount;
    }

    /**
     * The getter name doubles the prefix, and under bean naming rules the property name is still
     * ispresell.
     */
    public boolean isIspresell() {
        return ispresell;
    }

    public void setIspresell(boolean ispresell) {
        this.ispresell = ispresell;
    }
}

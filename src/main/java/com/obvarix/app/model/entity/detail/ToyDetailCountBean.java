/*
 * Groups a String id with ten int counters. Each has a plain getter and setter, with no validation
 * or bounds.
 */
package com.obvarix.app.model.entity.detail;

/**
 * 详情计数
 */
public class ToyDetailCountBean {
    /**
     * The only field that starts as null.
     */
    private String id;
    /**
     * Every counter defaults to 0, so an unset count reads as zero and cannot be told apart from a
     * real zero. Negative values are accepted too.
     */
    private int show;
    private int img;
    private int evaluate;
    private int evaluation;
    private int  buy;
    private int log;
    private int likecount;
    private int wishcount;
    private int mtm;
    /**
     * This is an int, unlike the float avgScore in EvaluateCountBean, so any value held here is a
     * whole number: 4 rather than 4.5.
     */
    private int avgscore;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public int getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
    }

    public int getEvaluation() {
        return evaluation;
    }

    public void setEvaluation(int evaluation) {
        this.evaluation = evaluation;
    }

    public int getBuy() {
        return buy;
    }

    public void setBuy(int buy) {
        this.buy = buy;
    }

    public int getLog() {
        return log;
    }

    public void setLog(int log) {
        this.log = log;
    }

    public int getLikecount() {
        return likecount;
    }

    public void setLikecount(int likecount) {
        this.likecount = likecount;
    }

    public int getWishcount() {
        return wishcount;
    }

    public void setWishcount(int wishcount) {
        this.wishcount = wishcount;
    }

    public int getShow() {
        return show;
    }

    public void setShow(int show) {
        this.show = show;
    }

    public int getMtm() {
        return mtm;
    }

    public void setMtm(int mtm) {
        this.mtm = mtm;
    }

    public int getAvgscore() {
        return avgscore;
    }

    public void setAvgscore(int avgscore) {
        this.avgscore = avgscore;
    }
}

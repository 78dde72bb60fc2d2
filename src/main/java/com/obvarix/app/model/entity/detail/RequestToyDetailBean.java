/*
 * Carries detail data: ids, liked and wish flags, path and image lists, a ToyDetailCountBean of
 * counts, field entries and production progress entries. It has only plain getters and setters,
 * and nothing is initialized. Every list and counts reads null, and both flags read false, until
 * they are set.
 */
package com.obvarix.app.model.entity.detail;

import java.util.List;

public class RequestToyDetailBean {
    private String baseId;
    private String mianTypeId;
    private String productId;
    /**
     * These are primitive booleans, so a missing value cannot be told apart from false.
     */
    private boolean liked;
    private boolean wish;
    private List<String> pathList;
    /**
     * Points to a ToyDetailCountBean whose int counters read zero when unset, unlike this field,
     * which is null until set.
     */
    private ToyDetailCountBean counts;
    private List<ToyDetailFieldBean> fieldList;
    /**
     * imgs and imgsHD are separate lists, and nothing here keeps their sizes or order in step.
     */
    private List<String> imgs;
    private List<String> imgsHD;
    /**
     * The getter returns this list itself, not a copy, so callers that change it change the bean.
     */
    private List<ToyDetailProduction> productionProgreList;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getMianTypeId() {
        return mianTypeId;
    }

    public void setMianTypeId(String mianTypeId) {
        this.mianTypeId = mianTypeId;
    }

    public String getBaseId() {
        return baseId;
    }

    public void setBaseId(String baseId) {
        this.baseId = baseId;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isWish() {
        return wish;
    }

    public void setWish(boolean wish) {
        this.wish = wish;
    }

    public List<String> getPathList() {
        return pathList;
    }

    public void setPathList(List<String> pathList) {
        this.pathList = pathList;
    }

    public ToyDetailCountBean getCounts() {
        return counts;
    }

    public void setCounts(ToyDetailCountBean counts) {
        this.counts = counts;
    }

    public List<ToyDetailFieldBean> getFieldList() {
        return fieldList;
    }

    public void setFieldList(List<ToyDetailFieldBean> fieldList) {
        this.fieldList = fieldList;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public List<String> getImgsHD() {
        return imgsHD;
    }

    public void setImgsHD(List<String> imgsHD) {
        this.imgsHD = imgsHD;
    }

    public List<ToyDetailProduction> getProductionProgreList() {
        return productionProgreList;
    }

    public void setProductionProgreList(List<ToyDetailProduction> productionProgreList) {
        this.productionProgreList = productionProgreList;
    }
}

/*
 * Carries link data as five String fields plus one CompanyShowData object, with plain getters and
 * setters and no validation. Every field is null until set.
 */
package com.obvarix.app.model.entity.detail;

public class LinkDataBean {
    /**
     * linkType and linkValue are kept as raw strings, and nothing here checks or converts them.
     */
    private String linkType;
    private String linkValue;
    private String categorySubTypeId;
    private String categorySubId;
    private String showType;
    /**
     * The setter stores the given object itself, and the getter returns that same reference
     * without copying.
     */
    private CompanyShowData showData;

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public void setLinkValue(String linkValue) {
        this.linkValue = linkValue;
    }

    public String getCategorySubTypeId() {
        return categorySubTypeId;
    }

    public void setCategorySubTypeId(String categorySubTypeId) {
        this.categorySubTypeId = categorySubTypeId;
    }

    public String getCategorySubId() {
        return categorySubId;
    }

    public void setCategorySubId(String categorySubId) {
        this.categorySubId = categorySubId;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public CompanyShowData getShowData() {
        return showData;
    }

    public void setShowData(CompanyShowData showData) {
        this.showData = showData;
    }
}

/*
 * Lists the home-screen toy parent types, each holding a lowercase string key that getViewType
 * returns.
 */
package com.obvarix.app.model.entity.index;

/**
 * 首頁TOYS index by toy_maintype class.
 */
public enum ParentViewType {
    // 模型圖鑑
    TOY_WIKI("toy_wiki"),
    TOY_COMPANY_DETAIL("toy_company_detail"),
    TOY_MTM("toy_mtm"),
    TOY_OTHER_DETAIL("toy_other_detail"),
    TOY_BASE_PRODUCT("toy_base_product"),
    TOY_AUTHENTICATION("toy_authentication");

    private String viewType;

    public String getViewType() {
        return viewType;
    }

    /**
     * Enum constants are single shared instances, so a call here changes the key that every user
     * of that constant sees afterwards.
     */
    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    ParentViewType(String viewType) {
        this.viewType = viewType;
    }
}

/*
 * Holds one list of CategoryBean entries; it is null until setCategorys runs, and the getter
 * returns the stored list itself.
 */
package com.obvarix.app.model.entity.index;

import java.util.List;

public class RequestCategoryBean {
    private List<CategoryBean> categorys;

    public List<CategoryBean> getCategorys() {
        return categorys;
    }

    public void setCategorys(List<CategoryBean> categorys) {
        this.categorys = categorys;
    }
}

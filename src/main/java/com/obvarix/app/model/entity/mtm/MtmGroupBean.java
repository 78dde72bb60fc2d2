/*
 * Bundles a GroupBean with its list of ToyMtmBean items, an expanded flag and a count, each held
 * in a plain field.
 */
package com.obvarix.app.model.entity.mtm;

import java.util.List;

public class MtmGroupBean {
    private boolean isExpanded;

    /**
     * count is set on its own and is not derived from mtmList, so the two can disagree unless the
     * caller keeps them in step.
     */
    private int count;

    private GroupBean mtmGroup;

    private List<ToyMtmBean> mtmList;

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public GroupBean getMtmGroup() {
        return mtmGroup;
    }

    public void setMtmGroup(GroupBean mtmGroup) {
        this.mtmGroup = mtmGroup;
    }

    public List<ToyMtmBean> getMtmList() {
        return mtmList;
    }

    public void setMtmList(List<ToyMtmBean> mtmList) {
        this.mtmList = mtmList;
    }
}

/*
 * Wraps a records list of LaunchVerifyBean; getRecords returns the same list instance that was
 * set.
 */
package com.obvarix.app.model.entity.myself;

import java.util.List;

public class RequestLaunchVerifyBean {
    private List<LaunchVerifyBean> records;

    public List<LaunchVerifyBean> getRecords() {
        return records;
    }

    public void setRecords(List<LaunchVerifyBean> records) {
        this.records = records;
    }
}

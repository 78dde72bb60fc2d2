/*
 * Wraps only a records list of LogInfoBean, with no total, and keeps the list by reference.
 */
package com.obvarix.app.model.entity.detail;

import java.util.List;

public class RequestLogInfoBean {
    private List<LogInfoBean> records;

    public List<LogInfoBean> getRecords() {
        return records;
    }

    public void setRecords(List<LogInfoBean> records) {
        this.records = records;
    }
}

/*
 * Wraps only a records list of ProductEvaluationRecordBean, with no total field; the list is null
 * until set and kept by reference.
 */
package com.obvarix.app.model.entity.detail;

import java.util.List;

public class RequestEvaluationBean {
    private List<ProductEvaluationRecordBean> records;

    public List<ProductEvaluationRecordBean> getRecords() {
        return records;
    }

    public void setRecords(List<ProductEvaluationRecordBean> records) {
        this.records = records;
    }
}

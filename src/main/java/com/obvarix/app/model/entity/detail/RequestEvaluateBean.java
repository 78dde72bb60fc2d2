/*
 * Page of ProductEvaluateRecordBean records with an int total; the total is stored apart from the
 * list and is not checked against its size.
 */
package com.obvarix.app.model.entity.detail;

import java.util.List;

public class RequestEvaluateBean {
    private int total;
    private List<ProductEvaluateRecordBean> records;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ProductEvaluateRecordBean> getRecords() {
        return records;
    }

    public void setRecords(List<ProductEvaluateRecordBean> records) {
        this.records = records;
    }
}

/*
 * Requests a toy statistics report for a year, optionally narrowed to one month, from the MTM API
 * service. The returned list is passed to the registered OnToyReportListener on the main thread.
 */
package com.obvarix.app.model;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.mtm.ToyMtmBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CreateToyReportDialogModel {
    private OnToyReportListener onToyReportListener;

    public OnToyReportListener getOnToyReportListener() {
        return onToyReportListener;
    }

    public void setOnToyReportListener(OnToyReportListener onToyReportListener) {
        this.onToyReportListener = onToyReportListener;
    }

    public interface OnToyReportListener {

        void onGetToyStatisticsReport(List<ToyMtmBean> toyMtmBeans);
    }

    /**
     * The month key is sent only when months is positive: months = 3 sends {"year", "month": 3},
     * while months = 0 or below sends only the year key.
     */
    public void getToyStatisticsReport(int year, int months) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("year", year);
        if (months > 0) {
            jsonObject.put("month", months);
        }
        RetrofitHelper.getToyMtmApiService().getToyStatisticsReport(jsonObject).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BaseResponse<List<ToyMtmBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<ToyMtmBean>> baseResponse) {
                // With no listener set the result is dropped; the data is forwarded without a null
                // check.
                if (onToyReportListener != null) {
                    onToyReportListener.onGetToyStatisticsReport(baseResponse.getData());
                }
            }
        });
    }
}

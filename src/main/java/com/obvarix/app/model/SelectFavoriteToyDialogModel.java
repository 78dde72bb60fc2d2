/*
 * Fetches toy statistics for a year, or for one month of it, from the toy MTM API service and
 * passes the ToyMtmBean list to one OnToyReportListener on the Android main thread.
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

public class SelectFavoriteToyDialogModel {

    private OnToyReportListener onToyReportListener;

    public OnToyReportListener getOnToyReportListener() {
        return onToyReportListener;
    }

    public void setOnToyReportListener(OnToyReportListener onToyReportListener) {
        this.onToyReportListener = onToyReportListener;
    }

    public interface OnToyReportListener{
        void onGetToyStatisticsReport(List<ToyMtmBean> toyList);
    }

    /**
     * 玩具统计
     */
    public void getToyStatisticsReport(int year, int month){
        JSONObject object = new JSONObject();
        object.put("year", year);
        // Month is sent only when it is above 0. For example, month 0 or a negative value gives a
        // body with just the year key, while month 3 adds month 3.
        if (month > 0){
            object.put("month", month);
        }
        RetrofitHelper.getToyMtmApiService()
                .getToyStatisticsReport(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<ToyMtmBean>>>() {

                    @Override
                    public void onSuccess(BaseResponse<List<ToyMtmBean>> listBaseResponse) {
                        if (onToyReportListener != null){
                            // With no listener set, the list is dropped.
                            onToyReportListener.onGetToyStatisticsReport(listBaseResponse.getData());
                        }
                    }
                });
    }

}

/*
 * Requests a report count for one toy id and hands it to an OnToyReportListener. The call runs on
 * the IO scheduler and the result arrives on the main thread.
 */
package com.obvarix.app.model;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ToyReportActivityModel {

    private OnToyReportListener onToyReportListener;

    public OnToyReportListener getOnToyReportListener() {
        return onToyReportListener;
    }

    public void setOnToyReportListener(OnToyReportListener onToyReportListener) {
        this.onToyReportListener = onToyReportListener;
    }

    public interface OnToyReportListener{
        void onGetToyStatisticsReportCount(int reportCount);
    }

    /**
     * Wraps id in the JSON body {"id": id}. The Integer data is auto-unboxed into the int callback
     * parameter, so a reply with null data throws a NullPointerException inside onSuccess rather
     * than reaching the listener.
     */
    public void getToyStatisticsReportCount(String id){
        JSONObject dataObject = new JSONObject();
        dataObject.put("id", id);
        RetrofitHelper.getToyMtmApiService().getToyStatisticsReportCount(dataObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Integer>>() {
                    @Override
                    public void onSuccess(BaseResponse<Integer> baseResponse) {
                        if (onToyReportListener != null){
                            onToyReportListener.onGetToyStatisticsReportCount(baseResponse.getData());
                        }
                    }
                });
    }

}

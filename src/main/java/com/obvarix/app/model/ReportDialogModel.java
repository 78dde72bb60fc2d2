/*
 * Fetches the list of report reasons and submits a report, reporting both through one
 * ReportDialogListener. The reason list comes from the public API service and the submission goes
 * to the toy wiki API service. Each shows the progress bar on the passed activity and calls back
 * on the Android main thread.
 */
package com.obvarix.app.model;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.utils.ProgressUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ReportDialogModel {

    private ReportDialogListener listener;

    public void setListener(ReportDialogListener listener) {
        this.listener = listener;
    }

    public interface ReportDialogListener{
        void onReportEvaluate(JSONObject object);
        void onGetReportList(String data);
    }

    /**
     * 获取反馈类型列表
     */
    public void getConfigById(Activity activity) {
        JSONObject object = new JSONObject();
        // The config entry is picked by this fixed id. Its value arrives as a plain string and is
        // handed to onGetReportList unparsed, so the caller has to decode it.
        object.put("id", "app:inform:tags");
        RetrofitHelper.getPublicApiService()
                .getConfigById(object)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>() {

                    @Override
                    public void onSuccess(BaseResponse<String> arrayListBaseResponse) {
                        if (listener != null){
                            listener.onGetReportList( arrayListBaseResponse.getData());
                        }
                    }
                });
    }

    /**
     * 反馈
     */
    public void reportEvaluate(Activity activity, JSONObject object) {
        // The caller builds the whole body and it is sent unchanged; the response data object goes
        // back through onReportEvaluate.
        RetrofitHelper.getToyWikiApiService()
                .reportEvaluate(object)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<JSONObject>>() {

                    @Override
                    public void onSuccess( BaseResponse<JSONObject> jsonObjectBaseResponse) {
                        if (listener != null){
                            listener.onReportEvaluate(jsonObjectBaseResponse.getData());
                        }
                    }
                });
    }


}

/*
 * Fetches a page of log entries for the toy detail log fragment and hands the result to a
 * LogDataCallback on the main thread. The caller supplies the full request JSONObject, and the
 * fragment's activity is used for the progress transformer.
 */
package com.obvarix.app.model;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.detail.RequestLogInfoBean;
import com.obvarix.app.utils.ProgressUtils;
import com.obvarix.app.view.fragment.toyDetail.ToyDetailLogFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LogModel {
    private ToyDetailLogFragment fragment;
    private LogDataCallback logDataCallback;

    public interface LogDataCallback {
        void onReceiveLogData(RequestLogInfoBean logInfoBean);
    }

    public void setLogDataCallback(LogDataCallback logDataCallback) {
        this.logDataCallback = logDataCallback;
    }

    /**
     * Must be called before queryLogList, which reads this fragment's activity when composing the
     * progress transformer.
     */
    public void setFragment(ToyDetailLogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Here the progress transformer is composed after subscribeOn, unlike the other models.
     * Response data, possibly null, goes to onReceiveLogData.
     */
    public void queryLogList(JSONObject jsonObject) {
        RetrofitHelper.getToyWikiApiService().getLogPageList(jsonObject)
                .subscribeOn(Schedulers.io())
                .compose(ProgressUtils.applyProgressBar(this.fragment.getActivity()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<RequestLogInfoBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<RequestLogInfoBean> response) {
                        if (logDataCallback != null) {
                            logDataCallback.onReceiveLogData(response.getData());
                        }
                    }
                });
    }
}

/*
 * Sends evaluation requests through the Retrofit service and hands each successful result to a
 * single registered OnEvaluationListener. Each method builds an RxJava chain that runs the call on
 * the IO scheduler and observes on the Android main thread, so listener callbacks arrive on the UI
 * thread. Three of the four calls compose the ProgressUtils transformer built from the given
 * Activity; the list fetch does not. Each observer checks the listener when the response arrives,
 * so a listener set after the request still receives it, and with no listener the result is
 * dropped.
 */
package com.obvarix.app.model;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.detail.ProductEvaluationRecordBean;
import com.obvarix.app.model.entity.detail.RequestEvaluationBean;
import com.obvarix.app.model.entity.detail.ResponseEvaluateBean;
import com.obvarix.app.utils.ProgressUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class EvaluationModel {

    /**
     * Single receiver for all four callbacks. It is read inside each observer at delivery time, so
     * replacing it redirects responses of requests that are already in flight.
     */
    private OnEvaluationListener onEvaluationListener;

    public void setOnEvaluationListener(OnEvaluationListener onEvaluationListener) {
        this.onEvaluationListener = onEvaluationListener;
    }

    /**
     * Each callback matches one request method below and receives that response's data field
     * unchanged.
     */
    public interface OnEvaluationListener{
        void onEvaluationList(RequestEvaluationBean requestEvaluationBean);
        void onAddEvaluationCallback(String id);
        /**
         * position is the caller's own value echoed back untouched; lick is the integer the server
         * returned for that request.
         */
        void onLickEvaluationCallback(int position,Integer lick);
        void onEvaluationDetails(ProductEvaluationRecordBean bean);
    }

    /**
     * The JSON body is sent exactly as the caller built it; no paging or filter fields are added
     * here.
     */
    public void getEvaluationList(Activity mActivity,JSONObject jsonObject) {
        RetrofitHelper.getToyWikiApiService().getEvaluationPageList(jsonObject).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<RequestEvaluationBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<RequestEvaluationBean> baseResponse) {
                            if (onEvaluationListener != null){
                                onEvaluationListener.onEvaluationList(baseResponse.getData());

                            }
                    }

                });
    }

    public void addEvaluation(Activity mActivity, ResponseEvaluateBean bean) {
        RetrofitHelper.getToyWikiApiService().addEvaluate(bean)
                .compose(ProgressUtils.applyProgressBar(mActivity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if (onEvaluationListener != null){
                            onEvaluationListener.onAddEvaluationCallback(response.getData());
                        }
                    }
                });
    }

    /**
     * position is never sent to the server. The observer captures it and returns it with the
     * result, so the caller can update the matching list row.
     */
    public void likeEvaluation(Activity mActivity, JSONObject jsonObject,int position) {
        RetrofitHelper.getToyWikiApiService().likeEvaluation(jsonObject)
                .compose(ProgressUtils.applyProgressBar(mActivity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Integer>>() {
                    @Override
                    public void onSuccess(BaseResponse<Integer> response) {
                        if (onEvaluationListener != null){
                            onEvaluationListener.onLickEvaluationCallback(position,response.getData());
                        }
                    }
                });
    }

    /**
     * Wraps the id in a one-field body, so id "42" is sent as {"id":"42"} before the details are
     * requested.
     */
    public void getEvaluationDetails(Activity mActivity, String id) {
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("id",id );
        RetrofitHelper.getToyWikiApiService().getEvaluationDetails(jsonObject)
                .compose(ProgressUtils.applyProgressBar(mActivity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<ProductEvaluationRecordBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<ProductEvaluationRecordBean> response) {
                        if (onEvaluationListener != null){
                            onEvaluationListener.onEvaluationDetails(response.getData());
                        }
                    }
                });
    }
}

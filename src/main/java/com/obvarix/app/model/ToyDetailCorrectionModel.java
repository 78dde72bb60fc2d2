/*
 * Moves a product form through three wiki API calls: create or fetch, save, and submit. Each call
 * takes a JSONObject built by the caller and reports its decoded data to one OnToyDataListener on
 * the main thread. The class builds no request bodies itself, so field names and values are wholly
 * the caller's. No method overrides onError, so the listener hears only successes.
 */
package com.obvarix.app.model;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.index.RequestCreateFormBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ToyDetailCorrectionModel {
    /**
     * Read when each response arrives; if it is null, the result is dropped.
     */
    private OnToyDataListener onToyDataListener;

    public void setOnToyDataListener(OnToyDataListener onToyDataListener) {
        this.onToyDataListener = onToyDataListener;
    }

    /**
     * Calls createFormByProductId with p unchanged and hands the RequestCreateFormBean reply to
     * onCreateFormData.
     */
    public void createOrGetFormData(JSONObject p) {
        RetrofitHelper
                .getToyWikiApiService().createFormByProductId(p)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<RequestCreateFormBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<RequestCreateFormBean> response) {
                        if (onToyDataListener != null) {
                            onToyDataListener.onCreateFormData(response.getData());
                        }
                    }
                });
    }

    /**
     * Save and submit differ only in endpoint and reply type: save yields a String, while submit
     * yields a map of strings.
     */
    public void saveFormData(JSONObject p) {
        RetrofitHelper
                .getToyWikiApiService().saveAddProductForm(p)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if (onToyDataListener != null) {
                            onToyDataListener.onSaveFormSuccess(response.getData());
                        }
                    }
                });
    }

    public void submitFormData(JSONObject p) {
        RetrofitHelper
                .getToyWikiApiService().submitForm(p)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Map<String, String>>>() {
                    @Override
                    public void onSuccess(BaseResponse<Map<String, String>> response) {
                        if (onToyDataListener != null) {
                            onToyDataListener.onSubmitFormSuccess(response.getData());
                        }
                    }
                });
    }

    /**
     * One method per request; none of them is told about errors.
     */
    public interface OnToyDataListener {
        void onCreateFormData(RequestCreateFormBean data);
        void onSaveFormSuccess(String data);
        void onSubmitFormSuccess(Map<String, String> data);
    }
}

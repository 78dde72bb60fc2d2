/*
 * Drives the add-toy wiki form flow against the wiki API service: load the main categories, create
 * or fetch a form for a category, then save it as a draft or submit it. Each method fires one
 * request on the IO scheduler and reports its unwrapped data to the single OnToyDataListener on
 * the main thread. The listener is read when the reply arrives, so replies that come back with
 * none set are discarded. No method checks the response code or keeps state between calls, so any
 * form id must travel in the dataObject the caller builds.
 */
package com.obvarix.app.model;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.index.MainCategoryBean;
import com.obvarix.app.model.entity.index.RequestCreateFormBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class ToyWikiAddToyModel {

    private OnToyDataListener onToyDataListener;

    public void setOnToyDataListener(OnToyDataListener onToyDataListener) {
        this.onToyDataListener = onToyDataListener;
    }

    /**
     * One callback per request method below, each called on the main thread with the response data
     * as received.
     */
    public interface OnToyDataListener {
        void onGetMainCategoryList(List<MainCategoryBean> dataList);

        void onCreateFormData(RequestCreateFormBean requestCreateFormBean);

        void onSubmitFormSuccess(Map<String, String> noticeTips);

        void onSaveFormSuccess(String id);
    }

    public void getMainCategoryData() {
        RetrofitHelper.getToyWikiApiService()
                .getMainCategoryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<MainCategoryBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<MainCategoryBean>> baseResponse) {
                        if (onToyDataListener != null) {
                            onToyDataListener.onGetMainCategoryList(baseResponse.getData());
                        }
                    }
                });
    }

    /**
     * Sends dataObject to createFormByCategory and passes the RequestCreateFormBean body to
     * onCreateFormData.
     */
    public void createOrGetFormData(JSONObject dataObject) {
        RetrofitHelper.getToyWikiApiService()
                .createFormByCategory(dataObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<RequestCreateFormBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<RequestCreateFormBean> baseResponse) {
                        if (onToyDataListener != null) {
                            onToyDataListener.onCreateFormData(baseResponse.getData());
                        }
                    }
                });
    }

    /**
     * The String returned in the reply goes to onSaveFormSuccess and is the only value this class
     * hands back from a save.
     */
    public void saveFormData(JSONObject dataObject) {
        RetrofitHelper.getToyWikiApiService()
                .saveAddProductForm(dataObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> baseResponse) {
                        if (onToyDataListener != null) {
                            onToyDataListener.onSaveFormSuccess(baseResponse.getData());
                        }
                    }
                });
    }

    /**
     * The submit reply carries a string map that is passed unchanged to onSubmitFormSuccess.
     */
    public void submitFormData(JSONObject dataObject) {
        RetrofitHelper.getToyWikiApiService()
                .submitForm(dataObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Map<String,String>>>() {
                    @Override
                    public void onSuccess(BaseResponse<Map<String, String>> baseResponse) {
                        if (onToyDataListener != null) {
                            onToyDataListener.onSubmitFormSuccess(baseResponse.getData());
                        }
                    }
                });
    }

}

/*
 * Wraps three network calls for toy entities, categories and id lookup, and hands their results to
 * one ToyEntityListener. Each call runs on the io scheduler and delivers on the main thread. The
 * listener is notified only when one has been set and the response code is 0; other codes and
 * errors reach no listener. The field is read in the callback and not when the request starts, so
 * setListener may come after the call but before the response.
 */
package com.obvarix.app.model;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.index.RequestCategoryBean;
import com.obvarix.app.model.entity.mtm.EntityInfoBean;
import com.obvarix.app.model.entity.mtm.RequestToyEntityPattern;
import com.obvarix.app.utils.ProgressUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AuthenticationModel {

    private ToyEntityListener listener;

    public void setListener(ToyEntityListener listener) {
        this.listener = listener;
    }

    /**
     * params are sent as the request body, and on code 0 the listener receives the entity list
     * held in data.
     */
    public void getToyEntityPage(RequestToyEntityPattern params){
        RetrofitHelper
                .getToyMtmApiService()
                .getToyEntityList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<EntityInfoBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<EntityInfoBean>> data) {
                        if (listener != null) {
                            if (data.getCode() == 0) {
                                listener.onToyEntityList(data.getData());
                            }
                        }
                    }
                });

    }

    /**
     * Takes no arguments; the listener receives the single category bean from data.
     */
    public void getCategoryList(){
        RetrofitHelper.getToyWikiApiService()
                .getCategoryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<RequestCategoryBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<RequestCategoryBean> data) {
                        if (listener != null) {
                            if (data.getCode() == 0) {
                                listener.onCategoryList(data.getData());
                            }
                        }
                    }
                });
    }

    /**
     * The entity id is sent as {"id": entityId}. Unlike the other two calls, this one is composed
     * with ProgressUtils.applyProgressBar for the given activity.
     */
    public void entityIdToLifeId(Activity activity,String entityId){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", entityId);
        RetrofitHelper.getToyMtmApiService()
                .entityIdToLifeId(jsonObject)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> data) {
                        if (listener != null) {
                            if (data.getCode() == 0) {
                                // The string in data is passed on as the life id.
                                listener.onEntityIdToLifeId(data.getData());
                            }
                        }
                    }
                });
    }

    /**
     * Each method matches one request of this model, so an implementer must handle all three.
     */
    public interface ToyEntityListener {
        void onToyEntityList(List<EntityInfoBean> response);

        void onCategoryList(RequestCategoryBean data);

        void onEntityIdToLifeId(String lifeId);
    }
}

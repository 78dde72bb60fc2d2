/*
 * Loads the user's saved favorites page by page, and fetches the detail record for a chosen show
 * or evaluation entry; every result goes to one listener. Each request runs on the RxJava IO
 * scheduler and is delivered on the Android main thread. The two detail calls also compose
 * ProgressUtils with the caller's Activity. The listener is registered through
 * setOnMyselfToyLifeListener and read through getOnMyselfToyLifeListener, and both act on the
 * single favorite listener field.
 */
package com.obvarix.app.model;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.detail.ProductEvaluationRecordBean;
import com.obvarix.app.model.entity.mtm.ToyLifeShowBean;
import com.obvarix.app.model.entity.myself.FavoriteBean;
import com.obvarix.app.model.entity.show.ShowDetailsBean;
import com.obvarix.app.utils.ProgressUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Explain  我的收藏的Model
 */

public class MyselfFavoriteModel {

    private OnMyselfFavoriteListener onMyselfFavoriteListener;

    public OnMyselfFavoriteListener getOnMyselfToyLifeListener() {
        return onMyselfFavoriteListener;
    }

    public void setOnMyselfToyLifeListener(OnMyselfFavoriteListener onMyselfToyLifeListener) {
        this.onMyselfFavoriteListener = onMyselfToyLifeListener;
    }

    /**
     * 获取我的收藏列表
     */
    public void getMyFavoriteList(String uid, int page, int typeId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", uid);
        jsonObject.put("page", page);
        // The page size is fixed at 30 for every call; page is sent as given, with no base or
        // range check here.
        jsonObject.put("size", 30);
        // typeid is sent as a one-element JSON array, so a call with typeId 3 puts "typeid":[3] in
        // the body rather than a bare number.
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(typeId);
        jsonObject.put("typeid", jsonArray);
        RetrofitHelper.getMyselfApiService().getMyFavoriteList(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<FavoriteBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<FavoriteBean>> t) {
                        // Nothing is delivered if no listener is set at the moment the response
                        // arrives.
                        if (onMyselfFavoriteListener != null) onMyselfFavoriteListener.onGetToyLife(t.getData());
                    }
                });
    }

    /**
     * 获取秀详情
     */
    public void getShowDetails(Activity activity, ToyLifeShowBean data) {
        JSONObject jsonObject = new JSONObject();
        // Only the show's id is sent. data must be non-null, or getId() throws before any request
        // is made.
        jsonObject.put("id", data.getId());
        RetrofitHelper.getShowApiService().getShowDetails(jsonObject)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<ShowDetailsBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<ShowDetailsBean> t) {
                        if (onMyselfFavoriteListener != null) onMyselfFavoriteListener.onShowDetails(t.getData());
                    }
                });
    }

    /**
     * 获取测评详情（TOY WIKI）
     * @param activity
     * @param id
     */
    public void getEvaluationDetails(Activity activity, String id) {
        JSONObject jsonObject = new JSONObject();
        // The id string is sent as given, under the key "id".
        jsonObject.put("id", id);
        // Goes to the toy wiki service, not the myself service used for the list, and is wrapped
        // with ProgressUtils like getShowDetails.
        RetrofitHelper.getToyWikiApiService().getEvaluationDetails(jsonObject)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<ProductEvaluationRecordBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<ProductEvaluationRecordBean> t) {
                        if (onMyselfFavoriteListener != null) onMyselfFavoriteListener.onEvaluationDetails(t.getData());
                    }
                });
    }

    /**
     * onGetToyLife receives the favorites page from getMyFavoriteList, while onShowDetails and
     * onEvaluationDetails each receive a single detail record.
     */
    public interface OnMyselfFavoriteListener {
        void onGetToyLife(List<FavoriteBean> data);
        void onShowDetails(ShowDetailsBean data);
        void onEvaluationDetails(ProductEvaluationRecordBean data);
    }
}

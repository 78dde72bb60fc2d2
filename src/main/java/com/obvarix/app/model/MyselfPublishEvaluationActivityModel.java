/*
 * Fetches the evaluation records a user has published, page by page, and the detail for one
 * record, reporting both through a single callback. Both requests run on the RxJava IO scheduler
 * and deliver on the Android main thread. The detail call also composes ProgressUtils with the
 * caller's Activity. List entries and the detail share the type ProductEvaluationRecordBean, so
 * one class serves both as a list row and as a full record.
 */
package com.obvarix.app.model;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.detail.ProductEvaluationRecordBean;
import com.obvarix.app.utils.ProgressUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Explain  我发布的测评
 */

public class MyselfPublishEvaluationActivityModel {

    private MyselfPublishEvaluationModelCallBack myselfPublishEvaluationModelCallBack;

    public MyselfPublishEvaluationModelCallBack getMyselfPublishEvaluationModelCallBack() {
        return myselfPublishEvaluationModelCallBack;
    }

    /**
     * Replaces any earlier callback; a response that arrives while the field is null is not passed
     * on.
     */
    public void setMyselfPublishEvaluationModelCallBack(MyselfPublishEvaluationModelCallBack myselfPublishEvaluationModelCallBack) {
        this.myselfPublishEvaluationModelCallBack = myselfPublishEvaluationModelCallBack;
    }

    /**
     * 获取发布的测评List
     * @param uid
     * @param page
     */
    public void getEvaluationList(String uid, int page) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", uid);
        jsonObject.put("page", page);
        // The page size is fixed at 30; page is sent as given, with no range check.
        jsonObject.put("size", 30);
        RetrofitHelper.getMyselfApiService().getPublishEvaluationList(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<ProductEvaluationRecordBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<ProductEvaluationRecordBean>> t) {
                        // The callback is read only at delivery time, on the main thread.
                        if (myselfPublishEvaluationModelCallBack != null)
                            myselfPublishEvaluationModelCallBack.onGetEvaluationList(t.getData());
                    }
                });
    }

    /**
     * 获取详情
     * @param activity
     * @param evaluationRecordId
     */
    public void getEvaluationDetails(Activity activity, String evaluationRecordId) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", evaluationRecordId);
        // Calls the same toy wiki getEvaluationDetails endpoint that MyselfFavoriteModel uses,
        // with the id under the key "id".
        RetrofitHelper.getToyWikiApiService().getEvaluationDetails(jsonObject)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<ProductEvaluationRecordBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<ProductEvaluationRecordBean> t) {
                        if (myselfPublishEvaluationModelCallBack != null)
                            myselfPublishEvaluationModelCallBack.onEvaluationDetails(t.getData());
                    }
                });
    }

    /**
     * onGetEvaluationList gets one whole page per call, and appending it to earlier pages is left
     * to the implementation.
     */
    public interface MyselfPublishEvaluationModelCallBack {
        void onGetEvaluationList(List<ProductEvaluationRecordBean> data);
        void onEvaluationDetails(ProductEvaluationRecordBean data);
    }
}

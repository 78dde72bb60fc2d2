/*
 * Fetches the evaluate records a user has published, 30 per page, and the full detail of one
 * record; each result goes to a single callback. Both requests run on the RxJava IO scheduler and
 * deliver on the Android main thread. Only the detail call composes ProgressUtils with the
 * caller's Activity. The list comes from the myself service and the detail from the toy wiki
 * service. The two calls share nothing but the callback, so they may be made in any order.
 */
package com.obvarix.app.model;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.detail.ProductEvaluateDetailsBean;
import com.obvarix.app.model.entity.detail.ProductEvaluateRecordBean;
import com.obvarix.app.utils.ProgressUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MyselfPublishEvaluateActivityModel {

    private MyselfPublishEvaluateModelCallBack myselfPublishEvaluateModelCallBack;

    public MyselfPublishEvaluateModelCallBack getMyselfPublishEvaluateModelCallBack() {
        return myselfPublishEvaluateModelCallBack;
    }

    /**
     * Replaces any earlier callback; results of requests still in flight go to whichever callback
     * is set when they arrive.
     */
    public void setMyselfPublishEvaluateModelCallBack(MyselfPublishEvaluateModelCallBack myselfPublishEvaluateModelCallBack) {
        this.myselfPublishEvaluateModelCallBack = myselfPublishEvaluateModelCallBack;
    }

    /**
     * 获取发布的测评List
     * @param uid
     * @param page
     */
    public void getEvaluateList(String uid, int page) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", uid);
        jsonObject.put("page", page);
        // The page size is fixed at 30, and page is sent as given with no range check.
        jsonObject.put("size", 30);
        RetrofitHelper.getMyselfApiService().getPublishEvaluateList(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<ProductEvaluateRecordBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<ProductEvaluateRecordBean>> t) {
                        // The callback is read when the response arrives, so clearing it
                        // beforehand means the list is dropped without notice.
                        if (myselfPublishEvaluateModelCallBack != null)
                            myselfPublishEvaluateModelCallBack.onGetEvaluateList(t.getData());
                    }
                });
    }

    /**
     * 获取详情
     * @param activity
     * @param evaluateRecordId
     */
    public void getEvaluateDetail(Activity activity, String evaluateRecordId) {
        JSONObject jsonObject = new JSONObject();
        // The record id is sent under the key "id" with no check for null or empty.
        jsonObject.put("id", evaluateRecordId);
        RetrofitHelper.getToyWikiApiService().getEvaluateDetail(jsonObject)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<ProductEvaluateDetailsBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<ProductEvaluateDetailsBean> t) {
                        // Detail results use the same null check, so a cleared callback also drops
                        // them.
                        if (myselfPublishEvaluateModelCallBack != null)
                            myselfPublishEvaluateModelCallBack.onEvaluateDetail(t.getData());
                    }
                });
    }

    /**
     * The list method receives a whole page at once; nothing here merges it with earlier pages, so
     * appending is the callback's job.
     */
    public interface MyselfPublishEvaluateModelCallBack {
        void onGetEvaluateList(List<ProductEvaluateRecordBean> data);
        void onEvaluateDetail(ProductEvaluateDetailsBean data);
    }
}

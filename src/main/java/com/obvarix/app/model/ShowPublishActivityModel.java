/*
 * Publishes a post and tells the registered OnShowPublishListener when it succeeds. The request is
 * passed through ProgressUtils.applyProgressBar for the given Activity before being scheduled on
 * the IO thread. Only completion is reported; the response data is not handed on.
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

/**
 * 动态发布
 */
public class ShowPublishActivityModel {

    private OnShowPublishListener onShowPublishListener;

    public void setOnShowPublishListener(OnShowPublishListener onShowPublishListener) {
        this.onShowPublishListener = onShowPublishListener;
    }

    /**
     * The optional ids and the title are added only when non-null, so a null leaves that key out
     * of the body entirely, while content and imgs are always put. For example, with only mainId
     * "m1" set, the body has the keys mainid, content and imgs.
     */
    public void addShow(Activity activity, String mainId, String productId, String content, String imgs, String title){
        JSONObject jsonObject = new JSONObject();
        if (mainId != null){
            jsonObject.put("mainid", mainId);
        }
        if (productId != null){
            jsonObject.put("productid", productId);
        }
        if (title != null){
            jsonObject.put("title", title);
        }
        jsonObject.put("content", content);
        jsonObject.put("imgs", imgs);
        RetrofitHelper.getShowApiService().addShow(jsonObject)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if (onShowPublishListener != null) {
                            onShowPublishListener.onAddShow();
                        }
                    }
                });
    }

    public interface OnShowPublishListener{
        void onAddShow();
    }

}

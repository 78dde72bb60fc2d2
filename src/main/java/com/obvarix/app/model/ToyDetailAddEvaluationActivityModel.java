/*
 * Posts an evaluation built from a product id, title, display style, cover and content list to the
 * wiki API service. The request is wrapped with ProgressUtils.applyProgressBar for the given
 * activity, and the returned string goes to one listener on the main thread.
 */
package com.obvarix.app.model;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.information.ContentBean;
import com.obvarix.app.utils.ProgressUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ToyDetailAddEvaluationActivityModel {

    /**
     * May be null; it is read when the response arrives, not when the request starts.
     */
    private OnToyDetailAddEvaluationListener onToyDetailAddEvaluationListener;

    public OnToyDetailAddEvaluationListener getOnToyDetailAddEvaluationListener() {
        return onToyDetailAddEvaluationListener;
    }

    public void setOnToyDetailAddEvaluationListener(OnToyDetailAddEvaluationListener onToyDetailAddEvaluationListener) {
        this.onToyDetailAddEvaluationListener = onToyDetailAddEvaluationListener;
    }

    public void addEvaluationByInner(Activity activity,
                                     String productid,
                                     String title,
                                     String showstyle,
                                     String cover,
                                     List<ContentBean> contentList) {
        // All five values go into one body exactly as given, with no checks for null or empty
        // strings or an empty content list.
        JSONObject object = new JSONObject();
        object.put("productid", productid);
        object.put("title", title);
        object.put("showstyle", showstyle);
        object.put("cover", cover);
        object.put("contentList", contentList);
        RetrofitHelper
                .getToyWikiApiService().addEvaluationByInner(object)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>() {
                    // Only success is handled here, so a failed request produces no listener
                    // callback from this class.
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if (onToyDetailAddEvaluationListener != null) {
                            onToyDetailAddEvaluationListener.addEvaluation(response.getData());
                        }
                    }
                });
    }

    /**
     * Single callback carrying the server's string data from a successful post.
     */
    public interface OnToyDetailAddEvaluationListener {
        void addEvaluation(String data);
    }
}

/*
 * Fetches a page of items still to be paid for one user and hands the list to a single listener
 * held in a field. getNeedPayList builds a JSON request, runs it on the IO scheduler and delivers
 * the result on the Android main thread, so the listener can update views directly.
 */
package com.obvarix.app.model;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.NeedPayBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class NeedPayActivityModel {
    public interface OnNeedPayListener {
        void onGetNeedPayList(List<NeedPayBean> needPayBeans);
    }

    private OnNeedPayListener onNeedPayListener;

    public OnNeedPayListener getOnNeedPayListener() {
        return onNeedPayListener;
    }

    public void setOnNeedPayListener(OnNeedPayListener onNeedPayListener) {
        this.onNeedPayListener = onNeedPayListener;
    }

    public void getNeedPayList(String uid, int page, String searchStr, Map<String, String> sorts) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("uid", uid);
        jsonObject.put("page", page);
        // Page size is fixed at 60 whatever the caller wants; only page, keyword and the sort map
        // vary between requests.
        jsonObject.put("size", 60);
        jsonObject.put("keyWord", searchStr);
        jsonObject.put("sorts", sorts);

        RetrofitHelper.getToyMtmApiService()
                .getNeedPayList(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<NeedPayBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<NeedPayBean>> response) {
                        // Only a response with code 0 reaches the listener. Any other code drops
                        // the result without notice, and so does having no listener when the reply
                        // arrives.
                        if (onNeedPayListener != null && response.getCode() == 0) {
                            onNeedPayListener.onGetNeedPayList(response.getData());
                        }
                    }
                });
    }


}

/*
 * Fetches one page of manual entries from the MTM API service and hands the list to a single
 * registered listener. getManualList builds the JSON request, runs the call on the RxJava io
 * scheduler and delivers onGetManualList on the Android main thread. The listener must be set
 * before the response arrives, or the result is dropped.
 */
package com.obvarix.app.model;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.mtm.ManualInfoBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CollectModel {
    private OnCollectListener onCollectListener;

    public void setOnCollectListener(OnCollectListener onCollectListener) {
        this.onCollectListener = onCollectListener;
    }

    public interface OnCollectListener {

        void onGetManualList(List<ManualInfoBean> manualInfoBeans, boolean onlyTop);
    }

    /**
     * The page size is fixed at 60. onlyTop is captured by the observer and passed back unchanged,
     * so the listener can tell which kind of list it received.
     */
    public void getManualList(int page, boolean onlyTop) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page", page);
        jsonObject.put("size", 60);
        jsonObject.put("onlytop", onlyTop);
        RetrofitHelper.getToyMtmApiService().getManualList(jsonObject).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DefaultObserver<BaseResponse<List<ManualInfoBean>>>() {
            @Override
            public void onSuccess(BaseResponse<List<ManualInfoBean>> baseResponse) {
                if (onCollectListener != null) {
                    onCollectListener.onGetManualList(baseResponse.getData(), onlyTop);
                }
            }
        });
    }
}

/*
 * Sends a request to take one item out of an MTM group and tells a registered listener once the
 * server reports success. The caller sets the listener first and then calls remove. The request
 * runs on the RxJava IO scheduler, and the listener is called on the Android main thread.
 */
package com.obvarix.app.model;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MtmGroupRemoveItemModel {

    private MtmGroupRemoveItemListener toyMtmListener;

    public void setToyMtmListener(MtmGroupRemoveItemListener toyMtmListener) {
        this.toyMtmListener = toyMtmListener;
    }

    /**
     * 从MTM组中移除
     * @param mtmGroupId
     * @param mtmId
     */
    public void remove(String mtmGroupId, String mtmId) {
        // Neither id is checked before it goes into the JSON body.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mtmGroupId", mtmGroupId);
        jsonObject.put("mtmId", mtmId);
        RetrofitHelper.getToyMtmApiService().removeMtmGroupItem(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> t) {
                        // The listener is read only when the response arrives, so one set or
                        // cleared after remove() but before then decides who hears of it.
                        if (toyMtmListener != null)
                            toyMtmListener.onRemove();
                    }
                });
    }

    public interface MtmGroupRemoveItemListener {
        void onRemove();
    }
}

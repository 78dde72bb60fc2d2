/*
 * Sends a remove request through the MTM API service and passes the returned map to a single
 * ToyMtmListener on the Android main thread, after the network call runs on the IO scheduler.
 */
package com.obvarix.app.model;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ToyMtmRemoveModel {

    private ToyMtmListener toyMtmListener;

    public void setToyMtmListener(ToyMtmListener toyMtmListener) {
        this.toyMtmListener = toyMtmListener;
    }

    public interface ToyMtmListener{
        void onRemove(Map<String, String> data);
    }

    /**
     * The dataObject is sent unchanged and the response code is not checked here. If no listener
     * is set when the reply arrives, its data is dropped.
     */
    public void remove(JSONObject dataObject){
        RetrofitHelper.getToyMtmApiService()
                .remove(dataObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Map<String, String>>>() {
                    @Override
                    public void onSuccess(BaseResponse<Map<String, String>> baseResponse) {
                        if (toyMtmListener != null){
                            toyMtmListener.onRemove(baseResponse.getData());
                        }
                    }
                });
    }

}

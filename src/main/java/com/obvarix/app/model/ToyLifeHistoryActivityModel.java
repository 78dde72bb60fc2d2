/*
 * Fetches the history list of one collection life by its id and passes it to a registered
 * listener. The request runs on the io scheduler, and onSuccess delivers the list on the Android
 * main thread. If no listener is set when the response arrives, the result is dropped.
 */
package com.obvarix.app.model;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.mtm.ToyLifeHistoryBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ToyLifeHistoryActivityModel {
    private OnToyLifeHistoryListener onToyLifeHistoryListener;

    public OnToyLifeHistoryListener getOnToyLifeHistoryListener() {
        return onToyLifeHistoryListener;
    }

    public void setOnToyLifeHistoryListener(OnToyLifeHistoryListener onToyLifeHistoryListener) {
        this.onToyLifeHistoryListener = onToyLifeHistoryListener;
    }

    /**
     * The body holds only {"id":id}. No page or size is sent, so whatever list the server returns
     * arrives in a single callback.
     */
    public void getToyLifeHistory(String id){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id",id);
        RetrofitHelper.getToyMtmApiService().getToyLifeHistory(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<ToyLifeHistoryBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<ToyLifeHistoryBean>> response) {
                        if(onToyLifeHistoryListener!=null){
                            onToyLifeHistoryListener.onGetToyLifeHistory(response.getData());
                        }
                    }
                });
    }

    public interface OnToyLifeHistoryListener{
        void onGetToyLifeHistory(List<ToyLifeHistoryBean> beans);
    }
}

/*
 * Runs two calls on the myself API service, and each takes a caller-built JSONObject. searchOption
 * passes its OptionBean data to onOptionData, while approval drops its String data before
 * onAproval is called. Both run on the io scheduler and report on the Android main thread.
 */
package com.obvarix.app.model;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.index.OptionBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VerifyDetailModel {

    /**
     * Checked only when a response arrives; if it is null then, that response's result is
     * discarded.
     */
    private OnVerifyDetailListener onVerifyDetailListener;

    public OnVerifyDetailListener getOnVerifyDetailListener() {
        return onVerifyDetailListener;
    }

    public void setOnVerifyDetailListener(OnVerifyDetailListener onVerifyDetailListener) {
        this.onVerifyDetailListener = onVerifyDetailListener;
    }

    public void searchOption(JSONObject jsonObject){
        RetrofitHelper.getMyselfApiService().searchOption(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<OptionBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<OptionBean> response) {
                        if (onVerifyDetailListener != null){
                            onVerifyDetailListener.onOptionData(response.getData());
                        }
                    }
                });
    }

    /**
     * The body is passed through as given, and nothing here adds or checks fields, so the caller
     * decides its entire content.
     */
    public void approval(JSONObject jsonObject){
        RetrofitHelper.getMyselfApiService().approval(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if (onVerifyDetailListener != null){
                            onVerifyDetailListener.onAproval();
                        }
                    }
                });
    }

    public interface OnVerifyDetailListener{
        void onOptionData(OptionBean data);
        void onAproval();
    }
}

/*
 * Reads the record tied to an NFC label and binds a label to a target, both through the toy
 * service API. Each call copies the two access tokens from a SignBean into a JSON body with
 * targettype 1, runs on the IO scheduler and reports on the main thread to the one OnNfcListener
 * held in a field. The listener is read when the response arrives, so one set after the call but
 * before the reply still gets notified.
 */
package com.obvarix.app.model;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.mtm.SignBean;
import com.obvarix.app.model.entity.mtm.ToyMtmBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class Nfc1Model {

    public interface OnNfcListener {
        void onGetLabelInfo(ToyMtmBean toyMtmBean);

        void bindNfcLabel();
    }

    private OnNfcListener onNfcListener;

    public OnNfcListener getOnNfcListener() {
        return onNfcListener;
    }

    public void setOnNfcListener(OnNfcListener onNfcListener) {
        this.onNfcListener = onNfcListener;
    }

    /**
     * The response data goes to onGetLabelInfo without any check of the response code, so the
     * listener must cope with whatever data the response holds.
     */
    public void getLabelInfo(SignBean signBean) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("infoAccessToken", signBean.getInfoAccessToken());
        jsonObject.put("certAccessToken", signBean.getCertAccessToken());
        jsonObject.put("targettype", 1);
        RetrofitHelper.getToyMtmApiService()
                .getLabelInfo(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<ToyMtmBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<ToyMtmBean> response) {
                        if (onNfcListener != null) {
                            onNfcListener.onGetLabelInfo(response.getData());
                        }
                    }
                });
    }

    /**
     * On success the listener only learns that binding finished. Neither the id nor the response
     * body is passed back, so callers must track which target they bound.
     */
    public void bindNfcLabel(String id, SignBean signBean) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("infoAccessToken", signBean.getInfoAccessToken());
        jsonObject.put("certAccessToken", signBean.getCertAccessToken());
        jsonObject.put("targetid", id);
        jsonObject.put("targettype", 1);
        RetrofitHelper.getToyMtmApiService()
                .bindNfcLabel(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if (onNfcListener != null) {
                            onNfcListener.bindNfcLabel();
                        }
                    }
                });
    }
}

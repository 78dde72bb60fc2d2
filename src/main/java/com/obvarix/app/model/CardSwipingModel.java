/*
 * Drives the server side of an NFC signing exchange in two requests tied together by the same
 * code. initNfc posts the code and hands the returned JSON to onInitNfcSuccess. doSignNfc posts
 * the code with an auth token and puf value and hands back a SignBean. Both run on the io
 * scheduler, report on the main thread and route any error to the single onNfcError, so the
 * listener cannot tell which step failed.
 */
package com.obvarix.app.model;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.mtm.SignBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CardSwipingModel {

    /**
     * Read inside each callback, so it must be set before responses arrive.
     */
    private OnNfcListener nfcListener;

    public void setNfcListener(OnNfcListener nfcListener) {
        this.nfcListener = nfcListener;
    }

    /**
     * code is final so the callback can echo it back, letting the listener match each response to
     * the code it sent.
     */
    public void initNfc(final String code) {
        // step.1 http -- > init nfc .
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("code", code);
        RetrofitHelper.getBindEntityService()
                .initNfc(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<JSONObject>>() {
                    @Override
                    public void onSuccess(BaseResponse<JSONObject> response) {
                        if (nfcListener != null) {
                            nfcListener.onInitNfcSuccess(code, response.getData());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // DefaultObserver's handling runs first, then the listener hears of the
                        // failure.
                        super.onError(e);
                        if (nfcListener != null) {
                            nfcListener.onNfcError();
                        }
                    }
                });
    }

    /**
     * Nothing links this call to an earlier initNfc except the code value the caller passes in.
     */
    public void doSignNfc(final String code, String actAuthToken, String puf) {
        // step.3 http --> send data.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("code", code);
        jsonObject.put("actAuthToken", actAuthToken);
        jsonObject.put("puf", puf);
        RetrofitHelper.getBindEntityService()
                .doSignNfc(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<SignBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<SignBean> response) {
                        if (nfcListener != null) {
                            nfcListener.onSignNfcSuccess(code, response.getData());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (nfcListener != null) {
                            nfcListener.onNfcError();
                        }
                    }
                });
    }


    /**
     * onNfcError carries no cause and serves both requests.
     */
    public interface OnNfcListener {
        void onInitNfcSuccess(String code,JSONObject nfcData);

        void onNfcError();

        void onSignNfcSuccess(String code,SignBean signBean);
    }
}

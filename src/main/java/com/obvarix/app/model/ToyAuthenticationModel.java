/*
 * Runs three authentication-related requests and reports their results to one OnEntityInfoListener
 * on the main thread. getTokenByOrderCode goes to the bind-entity service. The info lookup and the
 * binding go to the MTM API service, and both send the same pair of access tokens. The token and
 * info lookups report failures through onError, while binding reports only success.
 */
package com.obvarix.app.model;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.mtm.EntityInfoExBean;
import com.obvarix.app.model.entity.mtm.SignBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ToyAuthenticationModel {
    /**
     * Shared by all three requests and read when each response arrives, so a null listener
     * silently drops the result.
     */
    private OnEntityInfoListener onEntityInfoListener;

    public void setOnEntityInfoListener(OnEntityInfoListener onEntityInfoListener) {
        this.onEntityInfoListener = onEntityInfoListener;
    }

    /**
     * Sends {"code": code} and forwards the SignBean data to onTokenByOrderCode on success.
     */
    public void getTokenByOrderCode(String code) {
        JSONObject object = new JSONObject();
        object.put("code", code);
        RetrofitHelper
                .getBindEntityService().getTokenByOrderCode(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<SignBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<SignBean> response) {
                        if (onEntityInfoListener != null) {
                            onEntityInfoListener.onTokenByOrderCode(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base onError runs before the listener is notified. Both the token
                        // and info requests call the same argument-less onError, so the listener
                        // cannot tell from the callback which of them failed.
                        super.onError(e);
                        if (onEntityInfoListener != null) {
                            onEntityInfoListener.onError();
                        }
                    }
                });
    }

    public void getNfcAuthenticationInfo(String certAccessToken, String infoAccessToken) {
        // The method takes certAccessToken first but the body puts infoAccessToken first. Swapping
        // the arguments at a call site would send each token under the other key.
        JSONObject object = new JSONObject();
        object.put("infoAccessToken", infoAccessToken);
        object.put("certAccessToken", certAccessToken);
        RetrofitHelper
                .getToyMtmApiService().showNfcAuthenticationInfo(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<EntityInfoExBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<EntityInfoExBean> response) {
                        if (onEntityInfoListener != null) {
                            onEntityInfoListener.onEntityInfo(response.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (onEntityInfoListener != null) {
                            onEntityInfoListener.onError();
                        }
                    }
                });
    }

    /**
     * Builds the same two-token body as getNfcAuthenticationInfo and sends it to the bind
     * endpoint. There is no onError override here, so a failed bind never reaches the listener's
     * onError.
     */
    public void bindEntity(String certAccessToken, String infoAccessToken) {
        JSONObject object = new JSONObject();
        object.put("infoAccessToken", infoAccessToken);
        object.put("certAccessToken", certAccessToken);
        RetrofitHelper
                .getToyMtmApiService().bindEntity(object)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<JSONObject>>() {
                    @Override
                    public void onSuccess(BaseResponse<JSONObject> response) {
                        if (onEntityInfoListener != null) {
                            onEntityInfoListener.onBindSuccess(response.getData());
                        }
                    }
                });
    }

    /**
     * onError is shared by the token and info requests, and bind failures never call it.
     */
    public interface OnEntityInfoListener {
        void onEntityInfo(EntityInfoExBean data);

        void onError();

        void onBindSuccess(JSONObject data);

        void onTokenByOrderCode(SignBean data);
    }
}

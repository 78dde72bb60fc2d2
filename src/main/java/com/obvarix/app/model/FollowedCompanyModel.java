/*
 * Lists followed companies and sends company follow requests, reporting both through one
 * OnFollowedCompanyListener. The list fetch picks between two endpoints depending on whether a uid
 * is given, but both feed the same callback, so the listener cannot tell which endpoint answered.
 * All calls run on the IO scheduler and report on the main thread, and a listener missing at
 * response time means the result is dropped.
 */
package com.obvarix.app.model;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.myself.MyselfFollowedCompanyBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FollowedCompanyModel {

    /**
     * Shared by both list branches and the follow call; it is read only when a response arrives.
     */
    private OnFollowedCompanyListener onFollowedCompanyListener;

    public void setOnFollowedCompanyListener(OnFollowedCompanyListener onFollowedCompanyListener) {
        this.onFollowedCompanyListener = onFollowedCompanyListener;
    }

    public interface OnFollowedCompanyListener {
        void onFollowedCompanyList(List<MyselfFollowedCompanyBean> followedCompanyBeanList);

        void onFollowedCompany(String msg);
    }

    /**
     * A non-null uid is written into the caller's JSONObject and sent to the per-user endpoint.
     * Because put changes the caller's object, reusing it later still carries that uid. A null uid
     * sends the body unchanged to the default endpoint.
     */
    public void getFollowedCompanyList(JSONObject jsonObject, String uid) {
        if (uid != null) {
            jsonObject.put("uid", uid);
            RetrofitHelper.getMyselfApiService()
                    .getUserFollowedCompanyList(jsonObject)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<BaseResponse<List<MyselfFollowedCompanyBean>>>() {
                        @Override
                        public void onSuccess(BaseResponse<List<MyselfFollowedCompanyBean>> baseResponse) {
                            if (onFollowedCompanyListener != null) {
                                onFollowedCompanyListener.onFollowedCompanyList(baseResponse.getData());
                            }
                        }
                    });
        } else {
            RetrofitHelper.getMyselfApiService()
                    .getFollowedCompanyList(jsonObject)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<BaseResponse<List<MyselfFollowedCompanyBean>>>() {
                        @Override
                        public void onSuccess(BaseResponse<List<MyselfFollowedCompanyBean>> baseResponse) {
                            if (onFollowedCompanyListener != null) {
                                onFollowedCompanyListener.onFollowedCompanyList(baseResponse.getData());
                            }
                        }
                    });
        }

    }

    /**
     * Sends the body to favoriteCompany and hands the returned string data to onFollowedCompany;
     * the list is not refreshed here.
     */
    public void onFollowedCompany(JSONObject jsonObject){
        RetrofitHelper.getMyselfApiService()
                .favoriteCompany(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if (onFollowedCompanyListener != null) {
                            onFollowedCompanyListener.onFollowedCompany(response.getData());
                        }
                    }
                });
    }
}

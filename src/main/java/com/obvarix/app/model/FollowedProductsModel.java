/*
 * Loads a followed-products list and passes it to one OnFollowedProductsListener. A per-user
 * endpoint is used when a uid is given, and the default endpoint otherwise. Both branches run on
 * the IO scheduler, deliver on the main thread and share the same callback.
 */
package com.obvarix.app.model;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.index.ToyBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class FollowedProductsModel {

    private OnFollowedProductsListener followedProductsListener;

    public void setFollowedProductsListener(OnFollowedProductsListener followedProductsListener) {
        this.followedProductsListener = followedProductsListener;
    }

    public interface OnFollowedProductsListener{
        void onFollowedProductsList(List<ToyBean> list);
    }


    /**
     * With uid "7" the body gains uid "7" and goes to getUserFollowedProducts; with null it goes
     * unchanged to getFollowedProducts. The put writes into the caller's own object, so the uid
     * stays in it afterwards.
     */
    public void getFollowedProductsData(Activity mActivity, JSONObject jsonObject,String uid) {
        if (uid != null){
            jsonObject.put("uid",uid );
            RetrofitHelper.getMyselfApiService()
                    .getUserFollowedProducts(jsonObject)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<BaseResponse<List<ToyBean>>>() {
                        @Override
                        public void onSuccess(BaseResponse<List<ToyBean>> response) {
                            if (followedProductsListener != null){
                                followedProductsListener.onFollowedProductsList(response.getData());
                            }
                        }
                    });
        }else {
            RetrofitHelper.getMyselfApiService()
                    .getFollowedProducts(jsonObject)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<BaseResponse<List<ToyBean>>>() {
                        @Override
                        public void onSuccess(BaseResponse<List<ToyBean>> response) {
                            if (followedProductsListener != null){
                                followedProductsListener.onFollowedProductsList(response.getData());
                            }
                        }
                    });
        }
    }
}

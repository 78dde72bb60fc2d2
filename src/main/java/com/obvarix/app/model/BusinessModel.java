/*
 * Requests the business list for a toy detail screen and checks whether an app package is
 * installed. queryBusinessList needs setFragment first, because it reads fragment.getActivity()
 * while building the request. Its result goes to the callback set with setCallback.
 */
package com.obvarix.app.model;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.detail.RequestBusinessBean;
import com.obvarix.app.utils.ProgressUtils;
import com.obvarix.app.view.fragment.toyDetail.ToyDetailBusinessFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BusinessModel {

    private BusinessModelCallback callback;
    private ToyDetailBusinessFragment fragment;

    public void setFragment(ToyDetailBusinessFragment fragment) {
        this.fragment = fragment;
    }

    public void setCallback(BusinessModelCallback callback) {
        this.callback = callback;
    }

    public void queryBusinessList(JSONObject jsonObject){
        RetrofitHelper.getToyWikiApiService()
                .getAllBusinessList(jsonObject)
                .subscribeOn(Schedulers.io())
                .compose(ProgressUtils.applyProgressBar(fragment.getActivity()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<RequestBusinessBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<RequestBusinessBean> data) {
                        if (callback != null) {
                            // No response code check here: whatever data the response holds is
                            // forwarded.
                            callback.onReceiveBusinessDataList(data.getData());
                        }
                    }
                });
    }

    /**
     *判断环境中是否已经安装指定ID的APP
     * @param context
     * @param packageId
     * @return
     */
    public boolean isPkgInstalled(Context context,String packageId){
        PackageInfo packageInfo = null;
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package. The catch leaves
            // packageInfo null, so the method returns false. Flags 0 asks only for the basic
            // package info.
            packageInfo = context.getPackageManager().getPackageInfo(packageId, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    public interface BusinessModelCallback {
        void onReceiveBusinessDataList(RequestBusinessBean data);
    }
}

/*
 * Reads and saves a user's privacy settings and delivers each response to one
 * OnSettingsIndexShowListener. Both calls run the request on the IO scheduler and call the
 * listener on the Android main thread, so the listener may update views directly. The settings
 * returned by a save reach onSaveUserPrivacySettings, separately from the load result in
 * onGetUserPrivacySettings. Either result is dropped if no listener is set when it arrives.
 */
package com.obvarix.app.model;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.myself.UserPrivacySettingsBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 设置-动态展示页面
 */
public class SettingsIndexShowActivityModel {

    private OnSettingsIndexShowListener onSettingsIndexShowListener;

    public void setOnSettingsIndexShowListener(OnSettingsIndexShowListener onSettingsIndexShowListener) {
        this.onSettingsIndexShowListener = onSettingsIndexShowListener;
    }

    /**
     * The current user's id is the only field and is sent under the key "id".
     */
    public void getUserPrivacySettings(String currUserId){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id",currUserId);
        RetrofitHelper.getMyselfApiService().getUserPrivacySettings(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<UserPrivacySettingsBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<UserPrivacySettingsBean> response) {
                        if (onSettingsIndexShowListener != null) {
                            onSettingsIndexShowListener.onGetUserPrivacySettings(response.getData());
                        }
                    }
                });
    }

    /**
     * Serializes the bean to a JSON string and parses it back, so the body carries the bean's
     * properties exactly as fastjson writes them. No field list is kept here, so a property added
     * to the bean is sent without any change to this method.
     */
    public void saveUserPrivacySettings(UserPrivacySettingsBean userPrivacySettingsBean){
        JSONObject jsonParam = JSONObject.parseObject(JSONObject.toJSONString(userPrivacySettingsBean));
        RetrofitHelper.getMyselfApiService().saveUserPrivacySettings(jsonParam)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<UserPrivacySettingsBean>>(){
                    @Override
                    public void onSuccess(BaseResponse<UserPrivacySettingsBean> response) {
                        if (onSettingsIndexShowListener != null) {
                            onSettingsIndexShowListener.onSaveUserPrivacySettings(response.getData());
                        }
                    }
                });
    }

    public interface OnSettingsIndexShowListener{
        void onGetUserPrivacySettings(UserPrivacySettingsBean userPrivacySettingsBean);
        void onSaveUserPrivacySettings(UserPrivacySettingsBean userPrivacySettingsBean);
    }
}

/*
 * Sends a UserBean to the saveUserInfo endpoint of the myself API service and reports success
 * through one optional listener. The request runs on the io scheduler, and the listener is called
 * on the Android main thread.
 */
package com.obvarix.app.model;

import android.app.Activity;

import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.utils.ProgressUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserInfoSettingModel {
    /**
     * Read when the response arrives, not when the call starts, so a listener that is set or
     * cleared mid-request takes effect. If it is null at that point, success goes unreported.
     */
    private SaveUserInfoListener saveUserInfoListener;

    public void setSaveUserInfoListener(SaveUserInfoListener saveUserInfoListener) {
        this.saveUserInfoListener = saveUserInfoListener;
    }

    public void saveUserInfo(Activity activity, UserBean userBean){
        RetrofitHelper.getMyselfApiService()
                .saveUserInfo(userBean)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<UserBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<UserBean> response) {
                        if (saveUserInfoListener != null){
                            saveUserInfoListener.saveSuccess();
                        }
                    }
                });
    }

    public interface SaveUserInfoListener{
        void saveSuccess();
    }
}

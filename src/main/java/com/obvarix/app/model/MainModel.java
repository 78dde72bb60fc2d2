/*
 * Runs two independent requests, each delivering its result on the main thread. One loads the
 * signed-in user's profile and saves it under "user_info_key", the same key LoginModel uses. The
 * other fetches version data and passes it to the OnMainListener if one is set. The two calls
 * share only the listener field and may be made in any order.
 */
package com.obvarix.app.model;

import com.obvarix.app.MyApplication;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.model.entity.myself.VersionBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MainModel  {

    private OnMainListener onMainListener;

    public OnMainListener getOnMainListener() {
        return onMainListener;
    }

    public void setOnMainListener(OnMainListener onMainListener) {
        this.onMainListener = onMainListener;
    }

    //获取用户信息
    public void getUserInfo(){
        RetrofitHelper.getLoginApiService().getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<UserBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<UserBean> userBeanBaseResponse) {
                        // Saves the response data as returned, with no check on it.
                        // MessageListModel.toShow later reads this entry back as a UserBean.
                        MyApplication.getIntense().getSp().save("user_info_key",userBeanBaseResponse.getData());
                        MyApplication.getIntense().getSp().commit();
                    }
                });
    }

    //检测版本
    public void checkVersion(){
        RetrofitHelper.getApkVersionService().version()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<VersionBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<VersionBean> versionBeanBaseResponse) {
                        // With no listener set, the version result is dropped.
                        if (onMainListener!=null){
                            onMainListener.onVersion(versionBeanBaseResponse.getData());
                        }
                    }
                });
    }

    /**
     * Receives the version data from checkVersion, on the main thread.
     */
    public interface OnMainListener {
        void onVersion(VersionBean versionBean);
    }
}

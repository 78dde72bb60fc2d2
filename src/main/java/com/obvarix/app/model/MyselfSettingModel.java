/*
 * Asks the server for the current app version and passes the result to a settings listener. The
 * request runs on the RxJava IO scheduler, and the listener is called on the Android main thread.
 */
package com.obvarix.app.model;

import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.myself.VersionBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MyselfSettingModel {

    private OnSettingListener onSettingListener;

    public void setOnSettingListener(OnSettingListener onSettingListener) {
        this.onSettingListener = onSettingListener;
    }

    /**
     * 检测版本更新
     */
    public void checkVersion() {
        // Sends no parameters, and any comparison with the installed version is left to the
        // listener.
        RetrofitHelper.getApkVersionService().version()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<VersionBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<VersionBean> t) {
                        // Nothing is reported if no listener is set when the response arrives.
                        if (onSettingListener != null)
                            onSettingListener.onVersion(t.getData());
                    }
                });
    }

    public interface OnSettingListener {
        void onVersion(VersionBean data);
    }
}

/*
 * Fetches the navigation configuration with a parameterless request on the IO scheduler and hands
 * the NavBean from the response to the registered OnShowListener on the Android main thread. If no
 * listener is set when the response arrives, the result is dropped. The getter lets callers check
 * or reuse the current listener.
 */
package com.obvarix.app.model;

import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.show.NavBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ShowModel {

    private OnShowListener onShowListener;

    public OnShowListener getOnShowListener() {
        return onShowListener;
    }

    public void setOnShowListener(OnShowListener onShowListener) {
        this.onShowListener = onShowListener;
    }

    public void getNavConfig(){
        RetrofitHelper.getShowApiService().getNavConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<NavBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<NavBean> response) {
                        if (onShowListener != null) {
                            onShowListener.onGetNavConfig(response.getData());
                        }
                    }
                });
    }

    public interface OnShowListener{
        void onGetNavConfig(NavBean navBean);
    }

}

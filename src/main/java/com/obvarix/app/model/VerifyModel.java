/*
 * Fetches a verification list, choosing between getVerifyList and getOtherVerifyList by the isMy
 * flag, and passes the result to one OnLaunchVerifyListener. The ResponseLaunchVerifyBean argument
 * is the request body, and the RequestLaunchVerifyBean in the response is the result. Both
 * branches run on the io scheduler, report on the Android main thread and handle the result the
 * same way.
 */
package com.obvarix.app.model;

import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.myself.RequestLaunchVerifyBean;
import com.obvarix.app.model.entity.myself.ResponseLaunchVerifyBean;
import com.obvarix.app.view.fragment.myself.MyselfLaunchVerifyFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VerifyModel {
    private MyselfLaunchVerifyFragment fragment;
    /**
     * Read inside onSuccess, so whichever listener is set when the response arrives receives it. A
     * null listener drops the result.
     */
    private OnLaunchVerifyListener launchVerifyListener;

    public void setFragment(MyselfLaunchVerifyFragment fragment) {
        this.fragment = fragment;
    }

    public void setLaunchVerifyListener(OnLaunchVerifyListener launchVerifyListener) {
        this.launchVerifyListener = launchVerifyListener;
    }

    public void getLaunchVerifyData(ResponseLaunchVerifyBean responseLaunchVerifyBean, boolean isMy){
        // true calls getVerifyList and false calls getOtherVerifyList. With the same bean only the
        // endpoint differs, and both deliver through OnLaunchVerifyData.
        if (isMy){
            RetrofitHelper.getMyselfApiService().getVerifyList(responseLaunchVerifyBean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<BaseResponse<RequestLaunchVerifyBean>>() {
                        @Override
                        public void onSuccess(BaseResponse<RequestLaunchVerifyBean> response) {
                            if (launchVerifyListener != null){
                                launchVerifyListener.OnLaunchVerifyData(response.getData());
                            }
                        }
                    });
        }else {
            RetrofitHelper.getMyselfApiService().getOtherVerifyList(responseLaunchVerifyBean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<BaseResponse<RequestLaunchVerifyBean>>() {
                        @Override
                        public void onSuccess(BaseResponse<RequestLaunchVerifyBean> response) {
                            if (launchVerifyListener != null){
                                launchVerifyListener.OnLaunchVerifyData(response.getData());
                            }
                        }
                    });
        }
    }

    /**
     * A single callback shared by both endpoints, so the listener cannot tell which one answered.
     */
    public interface OnLaunchVerifyListener{
        void OnLaunchVerifyData(RequestLaunchVerifyBean data);
    }

}

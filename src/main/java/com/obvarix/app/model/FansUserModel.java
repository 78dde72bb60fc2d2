/*
 * Fetches a fans list from the myself service and passes the response data to a single
 * OnFansUserListener. The call runs on the IO scheduler, and the listener, if set when the
 * response arrives, is called on the main thread.
 */
package com.obvarix.app.model;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.myself.RequestUserBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FansUserModel {

    private OnFansUserListener onFansUserListener;

    public void setOnFansUserListener(OnFansUserListener onFansUserListener) {
        this.onFansUserListener = onFansUserListener;
    }

    public interface OnFansUserListener {
        void onFansUserList(RequestUserBean recordBean);
    }

    /**
     * The JSON body is forwarded untouched, so any paging or user fields must already be in it.
     * The listener gets the RequestUserBean wrapper, not a bare list.
     */
    public void getFansData(JSONObject jsonObject) {
        RetrofitHelper.getMyselfApiService()
                .getFansList(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<RequestUserBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<RequestUserBean> baseResponse) {
                        if (onFansUserListener != null) {
                            onFansUserListener.onFansUserList(baseResponse.getData());
                        }
                    }
                });
    }
}

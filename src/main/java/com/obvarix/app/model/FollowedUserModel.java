/*
 * Fetches the followed-users list and sends follow requests through the myself service, reporting
 * results to one OnFollowedUserListener. Each call runs on the IO scheduler and calls back on the
 * main thread, but only if a listener is set when the response arrives.
 */
package com.obvarix.app.model;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.myself.RequestUserBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FollowedUserModel {

    private OnFollowedUserListener followedUserListener;

    public void setFollowedUserListener(OnFollowedUserListener followedUserListener) {
        this.followedUserListener = followedUserListener;
    }

    /**
     * onFollowedUser receives the Boolean data of the follow response as it is. The list callback
     * receives the RequestUserBean wrapper rather than a bare list.
     */
    public interface OnFollowedUserListener {
        void onFollowedUserList(RequestUserBean recordBean);

        void onFollowedUser(Boolean order);
    }

    public void getFollowedUserData(JSONObject jsonObject) {
        RetrofitHelper.getMyselfApiService()
                .getFollowedUserList(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<RequestUserBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<RequestUserBean> baseResponse) {
                        if (followedUserListener != null) {
                            followedUserListener.onFollowedUserList(baseResponse.getData());
                        }
                    }
                });
    }

    /**
     * The body is forwarded untouched to followUser, so the caller decides which user it names.
     */
    public void followedUser(JSONObject jsonObject) {
        RetrofitHelper.getMyselfApiService()
                .followUser(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Boolean>>() {
                    @Override
                    public void onSuccess(BaseResponse<Boolean> response) {
                        if (followedUserListener != null) {
                            followedUserListener.onFollowedUser(response.getData());
                        }
                    }
                });
    }
}

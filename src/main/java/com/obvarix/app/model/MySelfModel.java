/*
 * Fetches the data behind the personal profile screen through four independent requests: the user
 * record, counters, per-type statistics and the total notification count. Each result goes to one
 * shared listener. Every request runs on the RxJava IO scheduler and is delivered on the Android
 * main thread, so listener methods run on the UI thread. Only getUserInfo also writes to app
 * storage, and only it composes ProgressUtils with a caller's Activity. The calls share nothing
 * but the listener, so they may be made in any order, and results come back in whatever order the
 * server answers.
 */
package com.obvarix.app.model;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.MyApplication;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.model.entity.myself.MySelfCounterBean;
import com.obvarix.app.model.entity.myself.RequestUserStatisticsBean;
import com.obvarix.app.utils.ProgressUtils;
import com.obvarix.app.view.fragment.MySelfFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MySelfModel {

    private MySelfFragment fragment;
    private OnMyselfFragmentListener onMyselfFragmentListener;

    public void setFragment(MySelfFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo(Activity activity) {
        // ProgressUtils.applyProgressBar is composed ahead of the scheduler operators, using the
        // Activity the caller passes in; no other request in this class is wrapped this way.
        RetrofitHelper.getLoginApiService().getUserInfo()
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<UserBean>>() {

                    @Override
                    public void onSuccess(BaseResponse<UserBean> t) {
                        // 存储用户信息
                        MyApplication.getIntense().getSp().save("user_info_key", t.getData());
                        // The save and commit calls both run before the listener is called, so
                        // onGetUserInfo runs only after the stored copy under "user_info_key" has
                        // been written.
                        MyApplication.getIntense().getSp().commit();

                        // 接口回调，传递用户信息
                        if (onMyselfFragmentListener != null) onMyselfFragmentListener.onGetUserInfo(t.getData());
                    }
                });
    }

    /**
     * 获取用户信息（个数）
     */
    public void getUserCount() {
        // Takes no arguments; the counters come back as a MySelfCounterBean and go to
        // onGetCountMsg.
        RetrofitHelper.getMyselfApiService().getMyselfCounterMsg()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<MySelfCounterBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<MySelfCounterBean> t) {
                        // 接口回调，传递用户信息（个数）
                        if (onMyselfFragmentListener != null) onMyselfFragmentListener.onGetCountMsg(t.getData());
                    }
                });
    }

    /**
     * 获取用户统计信息
     */
    public void getUserStaticsMsg(JSONObject jsonObject) {
        // The caller builds the request body, and it is handed to the service without being read
        // or changed here; the result is reported through onGetToyTypeInfo.
        RetrofitHelper.getMyselfApiService().getUserStatics(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<RequestUserStatisticsBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<RequestUserStatisticsBean> t) {
                        // 接口回调，传递用户统计信息
                        if (onMyselfFragmentListener != null)
                            onMyselfFragmentListener.onGetToyTypeInfo(t.getData());
                    }
                });
    }

    /**
     * 获取所有通知数量
     */
    public void getAllNotificationCount() {
        // The listener gets the boxed Integer exactly as getData() returns it; nothing here
        // unboxes it or supplies a default.
        RetrofitHelper.getMyselfApiService().getAllNotificationCount()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Integer>>() {
                    @Override
                    public void onSuccess(BaseResponse<Integer> t) {
                        // 接口回调，传递所有通知数量
                        if (onMyselfFragmentListener != null)
                            onMyselfFragmentListener.onGetAllNotificationCount(t.getData());
                    }
                });
    }

    /**
     * There is one callback per request method, and an implementation must provide all four even
     * if it triggers only some of the requests.
     */
    public interface OnMyselfFragmentListener {
        void onGetUserInfo(UserBean data);
        void onGetCountMsg(MySelfCounterBean data);
        void onGetToyTypeInfo(RequestUserStatisticsBean data);
        void onGetAllNotificationCount(Integer data);
    }

    public OnMyselfFragmentListener getOnMyselfFragmentListener() {
        return onMyselfFragmentListener;
    }

    /**
     * Replaces any earlier listener. A request still in flight reports to whichever listener is
     * set when its response arrives, and reports nothing if the field is null then.
     */
    public void setOnMyselfFragmentListener(OnMyselfFragmentListener onListener) {
        this.onMyselfFragmentListener = onListener;
    }

}

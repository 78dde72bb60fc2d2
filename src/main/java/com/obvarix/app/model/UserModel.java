/*
 * Wraps several calls to the myself API service and routes each result to one shared
 * OnUserListener. Every call follows the same chain: it builds or takes a JSONObject body, runs
 * the request on the io scheduler and switches to the Android main thread. Then, in onSuccess, it
 * hands the response data to the matching listener method. Calls are independent and may overlap,
 * and their callbacks arrive in whatever order the responses do.
 */
package com.obvarix.app.model;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.myself.MySelfCounterBean;
import com.obvarix.app.model.entity.myself.RequestUserStatisticsBean;
import com.obvarix.app.model.entity.myself.UserPrivacySettingsBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserModel {
    /**
     * Shared by all five calls and checked for null only inside onSuccess, so results that arrive
     * while it is null are dropped.
     */
    private OnUserListener onUserListener;

    public OnUserListener getOnUserListener() {
        return onUserListener;
    }

    public void setOnUserListener(OnUserListener onUserListener) {
        this.onUserListener = onUserListener;
    }

    /**
     * Sends a body holding only the id, so id "42" becomes {"id":"42"}. The response data is
     * forwarded unchanged to onGetCountMsg.
     */
    public void getUserCount(String id){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id",id);
        RetrofitHelper.getMyselfApiService().getUserCounterMsg(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<MySelfCounterBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<MySelfCounterBean> response) {
                        if (onUserListener != null){
                            onUserListener.onGetCountMsg(response.getData());
                        }
                    }
                });

    }

    /**
     * Unlike the id-only calls, the caller builds the whole JSONObject body here, and its data
     * goes to onGetToyTypeInfo.
     */
    public void getUserStaticsMsg(JSONObject jsonObject){
        RetrofitHelper.getMyselfApiService().getOtherUserStatics(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<RequestUserStatisticsBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<RequestUserStatisticsBean> response) {
                        if (onUserListener != null){
                            onUserListener.onGetToyTypeInfo(response.getData());
                        }
                    }
                });
    }

    public void getUserPrivacySettings(String id){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id",id);
        RetrofitHelper.getMyselfApiService().getUserPrivacySettings(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<UserPrivacySettingsBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<UserPrivacySettingsBean> response) {
                        if (onUserListener != null){
                            onUserListener.onGetUserPrivacySettings(response.getData());
                        }
                    }
                });
    }

    /**
     * Puts both the id and the boolean under "to" in the body, so ("42", true) sends
     * {"id":"42","to":true}. The Boolean in the response data is what onFollowedUser receives.
     */
    public void followedUser(String id, boolean to){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id",id);
        jsonObject.put("to",to);
        RetrofitHelper.getMyselfApiService().followUser(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Boolean>>() {
                    @Override
                    public void onSuccess(BaseResponse<Boolean> response) {
                        if (onUserListener != null){
                            onUserListener.onFollowedUser(response.getData());
                        }
                    }
                });
    }

    /**
     * The String data in the response is ignored, and onAddBlack is called with no arguments, so
     * the listener learns only that onSuccess ran.
     */
    public void addBlack(String id){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id",id);
        RetrofitHelper.getMyselfApiService().addBlack(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                        if (onUserListener != null){
                            onUserListener.onAddBlack();
                        }
                    }
                });
    }

    /**
     * An implementer must supply all five callbacks even if it uses only one, since the model
     * calls whichever one matches the request.
     */
    public interface OnUserListener{
        void onFollowedUser(Boolean data);
        void onGetCountMsg(MySelfCounterBean countBean);
        void onGetToyTypeInfo(RequestUserStatisticsBean data);
        void onGetUserPrivacySettings(UserPrivacySettingsBean data);
        void onAddBlack();
    }
}

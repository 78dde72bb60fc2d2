/*
 * Signs a user in with an SMS code. sendSmsCode asks the server for a code and returns its
 * details, and doLogin sends the target, code id and code. On a successful login the token and
 * then the user profile are written to the app's shared storage, where other models such as
 * LibModel read user_info_key. Both login calls post a JSON RequestBody built from a JSONObject
 * string and apply the activity's progress transformer; getUserInfo runs without one.
 */
package com.obvarix.app.model;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.gsls.gt.GT;
import com.obvarix.app.MyApplication;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.login.LoginBackBean;
import com.obvarix.app.model.entity.login.RequestSendSmsBean;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.utils.ProgressUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginCodeModel {

    private OnLoginByCodeListener onLoginByCodeListener;

    public interface OnLoginByCodeListener{
        void loginSuccess();

        void sendCodeSuccess(RequestSendSmsBean requestSendSmsBean);
    }

    /**
     * Sends loginID as target, id as codeid and code as code in a JSON body.
     */
    public void doLogin(Activity activity, String loginID, String id, String code){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("target",loginID);
        jsonObject.put("codeid",id);
        jsonObject.put("code",code);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),jsonObject.toString());
        RetrofitHelper.getLoginApiService().loginBySmsCode(requestBody)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<LoginBackBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<LoginBackBean> response) {
                        // Only code 0 counts as success. Any other code shows the server message
                        // as a toast, and the listener is not called.
                        if(response.getCode() == 0){
                            MyApplication.getIntense().getSp().save("token_key",response.getData().getToken());
                            // commit persists the saved token before the listener runs and before
                            // getUserInfo is issued.
                            MyApplication.getIntense().getSp().commit();
                            GT.log("receive token");
                            if(onLoginByCodeListener != null)
                                onLoginByCodeListener.loginSuccess();
                            // loginSuccess fires before this profile request completes, so
                            // user_info_key may still be absent or stale when the listener runs.
                            getUserInfo();
                        }else{
                            GT.toast(response.getMessage());
                        }
                    }
                });
    }

    public void sendSmsCode(Activity activity, String tel){
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("target",tel);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"),jsonObject.toString());
        RetrofitHelper.getLoginApiService().sendSmsCode(requestBody)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<RequestSendSmsBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<RequestSendSmsBean> response) {
                        // Unlike doLogin, the response code is not checked here; whatever data
                        // arrives is passed to sendCodeSuccess.
                        if(onLoginByCodeListener != null)
                            onLoginByCodeListener.sendCodeSuccess(response.getData());
                    }
                });
    }

    public void getUserInfo(){
        RetrofitHelper.getLoginApiService().getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<UserBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<UserBean> response) {
                        // Stores the profile object under user_info_key and commits it, replacing
                        // any previous user; this method notifies no listener.
                        MyApplication.getIntense().getSp().save("user_info_key",response.getData());
                        MyApplication.getIntense().getSp().commit();
                    }
                });
    }

    public void setOnLoginByCodeListener(OnLoginByCodeListener onLoginByCodeListener) {
        this.onLoginByCodeListener = onLoginByCodeListener;
    }
}

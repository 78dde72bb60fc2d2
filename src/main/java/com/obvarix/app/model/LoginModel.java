/*
 * Logs in with a phone number and password. If the response carries a non-empty token, it reports
 * the token to the listener and then fetches the user's profile, which it saves under
 * "user_info_key". The activity given to setLoginActivity is handed to ProgressUtils, which wraps
 * the login request in a progress bar, so it should be set before doLogin is called. The listener
 * is optional and is skipped when null. Requests run on the io scheduler, and results arrive on
 * the Android main thread.
 */
package com.obvarix.app.model;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.gsls.gt.GT;
import com.obvarix.app.MyApplication;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.login.LoginBackBean;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.utils.ProgressUtils;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.LoginActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginModel  {
    /**
     * Optional callback for a successful login. It is checked for null before each use, so leaving
     * it unset only drops the token notice.
     */
    private LoginModelListener loginModelListener;
    /**
     * Activity passed to ProgressUtils.applyProgressBar during doLogin. getUserInfo does not use
     * it.
     */
    private LoginActivity loginActivity;

    public LoginActivity getLoginActivity() {
        return loginActivity;
    }

    public void setLoginActivity(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    public void setLoginModelListener(LoginModelListener loginModelListener) {
        this.loginModelListener = loginModelListener;
    }

    //用户密码登陆
    public void doLogin(String phoneNumber,String password){
        // The password is not sent as typed. It goes through UtilsConfig.genHMACToHex, with the
        // password joined to UtilsConfig.ciphertext1Host as the second argument, and
        // UtilsConfig.ciphertext1End is appended to the hex result.
        String  ciphertext = UtilsConfig.genHMACToHex(password,password + UtilsConfig.ciphertext1Host)+UtilsConfig.ciphertext1End;
        StringBuilder sb = new StringBuilder();
        // The JSON body is built by hand. Each value goes through JSON.toJSONString, so quotes and
        // backslashes in the phone number or ciphertext are escaped. For example, the phone number
        // 138 is written as "username":"138".
        sb.append("{")
                .append("\"username\":").append(JSON.toJSONString(phoneNumber)).append(",")
                .append("\"password\":").append(JSON.toJSONString(ciphertext))
                .append("}");
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),sb.toString());
        RetrofitHelper.getLoginApiService().loginByPass(body)
                .subscribeOn(Schedulers.io())
                .compose(ProgressUtils.applyProgressBar(loginActivity))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<LoginBackBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<LoginBackBean> loginBackBeanBaseResponse) {
                            // A missing data object or an empty token counts as a failed login,
                            // and the server's message is shown as a toast instead.
                            if (loginBackBeanBaseResponse.getData()!=null&&!TextUtils.isEmpty( loginBackBeanBaseResponse.getData().getToken())){
                                if (loginModelListener!=null){
                                    loginModelListener.onLoginSuccess(loginBackBeanBaseResponse.getData().getToken());
                                }
                                // The profile request is made only after a token has arrived and
                                // after the listener has been told of it.
                                getUserInfo();
                            }else {
                                GT.toast(loginBackBeanBaseResponse.getMessage());
                            }
                    }
                });
    }

    //获取登陆者个人信息
    public void getUserInfo(){
        RetrofitHelper.getLoginApiService().getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<UserBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<UserBean> userBeanBaseResponse) {
                        // Writes under the same key that MainModel.getUserInfo writes and that
                        // MessageListModel.toShow reads back as a UserBean.
                        MyApplication.getIntense().getSp().save("user_info_key",userBeanBaseResponse.getData());
                        MyApplication.getIntense().getSp().commit();
                    }
                });
    }
    /**
     * Receives the token of a successful login, on the main thread, before the profile request is
     * sent.
     */
    public interface LoginModelListener {
        void onLoginSuccess(String  token);
    }
}

/*
 * Handles sign-up, password change and SMS code requests against the login API service and reports
 * back through one OnRegisterModelListener. Passwords are turned into a derived string before they
 * go into a request body. doRegister and doChangePassword show their progress bar on the activity
 * stored by setMyActivity, so that setter has to be called first, while sendSmsCode takes its own
 * activity. A successful registration chains into getUserInfo, which caches the user profile and
 * opens the profile settings screen, all on the Android main thread.
 */
package com.obvarix.app.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.gsls.gt.GT;
import com.obvarix.app.MyApplication;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.login.RequestSendSmsBean;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.utils.ProgressUtils;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.MyselfSettingUserInfoActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RegisterModel {

    private OnRegisterModelListener onRegisterModelListener;

    /**
     * Used only by doRegister and doChangePassword for their progress bar; the constructor leaves
     * it unset.
     */
    private Activity mActivity;

    public RegisterModel() {
    }

    public void setOnRegisterModelListener(OnRegisterModelListener onRegisterModelListener) {
        this.onRegisterModelListener = onRegisterModelListener;
    }

    public void setMyActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    public void doRegister(Context context, String userName, String password, String code, String codeId) {

        // The request carries only this derived value: the hex string from
        // UtilsConfig.genHMACToHex, given the password and the password followed by
        // ciphertext1Host, with ciphertext1End appended. doChangePassword derives it the same way,
        // so the two must change together.
        String ciphertext1 = UtilsConfig.genHMACToHex(password, password + UtilsConfig.ciphertext1Host)
                + UtilsConfig.ciphertext1End;

        JSONObject object = new JSONObject();
        object.put("password", ciphertext1);
        object.put("target", userName);
        object.put("code", code);
        object.put("codeid", codeId);
        
        RetrofitHelper.getLoginApiService()
                .register(object)
                .subscribeOn(Schedulers.io())
                .compose(ProgressUtils.applyProgressBar(mActivity))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<JSONObject>>() {
                    @Override
                    public void onSuccess(BaseResponse<JSONObject> baseResponse) {

                        // A code of 0 counts as success: the listener gets the code and the token
                        // from the response data, in the parameter named msg. Any other code shows
                        // the server message as a toast and stops there, so no profile is fetched.
                        if (baseResponse.getCode() == 0){
                            if (onRegisterModelListener != null){
                                onRegisterModelListener.onRegisterModelSuccess(baseResponse.getCode(),
                                        baseResponse.getData().getString("token"));
                            }
                            // Reached only on code 0 and after the listener has been told, so the
                            // profile request starts only once registration has succeeded.
                            getUserInfo(context);
                        }else{
                            GT.toast(baseResponse.getMessage());
                        }
                    }
                });
    }

    public void getUserInfo(Context context){
        RetrofitHelper.getLoginApiService()
                .getUserInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<UserBean>>(){

                    @Override
                    public void onSuccess(BaseResponse<UserBean> userBeanBaseResponse) {
                        // There is no code check here: the returned data is saved under
                        // user_info_key and committed before the next screen opens, so that screen
                        // and later reads see the same user.
                        MyApplication.getIntense().getSp().save("user_info_key", userBeanBaseResponse.getData());
                        MyApplication.getIntense().getSp().commit();
                        Intent intent = new Intent(context, MyselfSettingUserInfoActivity.class);
                        intent.putExtra("user", userBeanBaseResponse.getData());
                        // isRegister marks this launch as coming from sign-up. The context passed
                        // to doRegister is kept and used here, after two network round trips.
                        intent.putExtra("isRegister", true);
                        context.startActivity(intent);
                    }
                });
    }

    public void doChangePassword(String userName, String password, String code, String codeId) {

        String ciphertext1 = UtilsConfig.genHMACToHex(password, password + UtilsConfig.ciphertext1Host)
                + UtilsConfig.ciphertext1End;

        JSONObject object = new JSONObject();
        object.put("newpassword", ciphertext1);
        object.put("target", userName);
        object.put("code", code);
        object.put("codeid", codeId);
        RetrofitHelper.getLoginApiService()
                .changePassword(object)
                .subscribeOn(Schedulers.io())
                .compose(ProgressUtils.applyProgressBar(mActivity))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<String>>() {
                    @Override
                    public void onSuccess(BaseResponse<String> baseResponse) {
                        // Same rule as registration: code 0 passes the response data string to
                        // onChangePasswordSuccess, and any other code toasts the server message.
                        if (baseResponse.getCode() == 0){
                            if (onRegisterModelListener != null){
                                onRegisterModelListener.onChangePasswordSuccess(baseResponse.getCode(),
                                        baseResponse.getData());
                            }
                        }else{
                            GT.toast(baseResponse.getMessage());
                        }
                    }
                });
    }

    public void sendSmsCode(Activity activity, String userName) {
        JSONObject object = new JSONObject();
        object.put("target", userName);

        // Unlike the other requests, this body is serialized by hand into a JSON RequestBody, so
        // sendSmsCode on the API service takes raw JSON text rather than a JSONObject.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), object.toString());

        RetrofitHelper.getLoginApiService()
                .sendSmsCode(body)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<RequestSendSmsBean>>() {
                    @Override
                    public void onSuccess(BaseResponse<RequestSendSmsBean> requestSendSmsBeanBaseResponse) {
                        // Unlike doRegister, there is no response code check: any response that
                        // reaches onSuccess passes its data to sendCodeSuccess.
                        if (onRegisterModelListener != null){
                            onRegisterModelListener.sendCodeSuccess(requestSendSmsBeanBaseResponse.getData());
                        }
                    }
                });
    }

    /**
     * All three callbacks run on the main thread, and an implementer has to provide each one even
     * if it uses only one flow.
     */
    public interface OnRegisterModelListener{
        void onRegisterModelSuccess(int code, String msg);
        void onChangePasswordSuccess(int code, String msg);
        void sendCodeSuccess(RequestSendSmsBean requestSendSmsBean);
    }
}

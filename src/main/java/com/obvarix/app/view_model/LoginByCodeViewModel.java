/*
 * Runs the SMS-code login screen. A shared TextWatcher enables the send-code and login buttons as
 * the phone and code fields fill, OnClick routes taps, and LoginCodeModel reports back through
 * onLoginByCodeListener. Sending a code disables the send button. When the model confirms, the
 * returned codeid is stored and a 120-second countdown starts, during which the counting flag
 * stops the watcher from re-enabling the button. Login needs a phone, a code and the agreement box
 * checked, and passes the stored codeid along with the code.
 */
package com.obvarix.app.view_model;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.gsls.gt.GT;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.style.IOSStyle;
import com.obvarix.app.R;
import com.obvarix.app.model.LoginCodeModel;
import com.obvarix.app.model.entity.login.RequestSendSmsBean;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.LoginByCodeActivity;
import com.obvarix.app.view.activity.MainActivity;
import com.obvarix.app.view.activity.WebViewActivity;

public class LoginByCodeViewModel {

    /**
     * Set only in sendCodeSuccess; doLogin receives whatever this holds at the moment of the tap.
     */
    private String codeid;
    private LoginByCodeActivity bindingView;
    private LoginCodeModel bindingModel;
    private CountDownTimer countDownTimer;
    /**
     * True from sendCodeSuccess until the timer's onFinish; the watcher reads it to keep the send
     * button disabled during the countdown.
     */
    private boolean counting;

    public LoginByCodeViewModel(LoginByCodeActivity bindingView, LoginCodeModel bindingModel) {
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;
        initView();
    }

    protected void initView() {
        ImmersionBar.with(bindingView).init();
        // Both action buttons start disabled, and only the watcher enables them once input exists.
        bindingView.sendSmsCodeBtn.setEnabled(false);
        bindingView.sendSmsCodeBtn.setTextColor(Color.parseColor("#235E5E"));
        bindingView.loginPhoneEdit.addTextChangedListener(textWatcher);
        bindingView.loginSmsCode.addTextChangedListener(textWatcher);
        bindingView.agreePrivate.setChecked(false);
        bindingView.loginBySmsCodeBtn.setEnabled(false);
        bindingView.loginBtnText.setTextColor(0xff94A5B1);
        // Registered before any tap can reach the model.
        bindingModel.setOnLoginByCodeListener(onLoginByCodeListener);
        // Runs 120000 ms in total with a tick every 1000 ms. The label uses integer division, so
        // 45300 ms remaining shows as 45.
        countDownTimer = new CountDownTimer(1000 * 120, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                bindingView.sendSmsCodeBtn.setText(millisUntilFinished / 1000 + "s后重新发送");
            }

            @Override
            public void onFinish() {
                // Clearing the flag lets the watcher enable the button again on later edits.
                counting = false;
                bindingView.sendSmsCodeBtn.setEnabled(true);
                bindingView.sendSmsCodeBtn.setTextColor(Color.parseColor("#56ECE3"));
                bindingView.sendSmsCodeBtn.setText("重新发送");
            }
        };
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.checkboxTV:
                if (bindingView.agreePrivate.isChecked()) {
                    bindingView.agreePrivate.setChecked(false);
                } else {
                    bindingView.agreePrivate.setChecked(true);
                }
                break;
            case R.id.loginBySmsCodeBtn: {
                // The checks run in order, and the first failure shows a toast and stops without
                // calling the model.
                if (TextUtils.isEmpty(bindingView.loginPhoneEdit.getText().toString())) {
                    GT.toast("手机号不能为空！");
                    return;
                }

                if (TextUtils.isEmpty(bindingView.loginSmsCode.getText().toString())) {
                    GT.toast("验证码不能为空！");
                    return;
                }

                // Without agreement only a dialog is shown and no login request is sent.
                if (!bindingView.agreePrivate.isChecked()) {
                    MessageDialog.build()
                            .setStyle(IOSStyle.style())
                            .setTheme(DialogX.THEME.DARK)
                            .setTitle("提示")
                            .setMessage("请阅读并同意用户服务协议与隐私政策")
                            .setOkButton("确定").show();
                    return;
                }

                String code = bindingView.loginSmsCode.getText().toString();
                String phone = bindingView.loginPhoneEdit.getText().toString();
                bindingModel.doLogin(bindingView, phone, codeid, code);
            }
            break;
            case R.id.userAgreement: {
                Intent intent = new Intent(bindingView, WebViewActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", UtilsConfig.USER_AGREEMENT_URL);
                bindingView.startActivity(intent);
            }
            break;
            case R.id.privacyPolicy: {
                Intent intent = new Intent(bindingView, WebViewActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", UtilsConfig.PRIVACY_POLICY_URL);
                bindingView.startActivity(intent);
            }
            break;
            case R.id.sendSmsCodeBtn: {
                String phone = bindingView.loginPhoneEdit.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    GT.toast("手机号不能为空！");
                    return;
                } else {
                    // The button is disabled right away, before the model replies. If sending
                    // fails, counting stays false, so the next edit of either field re-enables the
                    // button.
                    bindingModel.sendSmsCode(bindingView, phone);
                    bindingView.sendSmsCodeBtn.setTextColor(Color.parseColor("#235E5E"));
                    bindingView.sendSmsCodeBtn.setEnabled(false);
                }
            }
            break;
            default:
                break;
        }
    }

    private LoginCodeModel.OnLoginByCodeListener onLoginByCodeListener = new LoginCodeModel.OnLoginByCodeListener() {
        @Override
        public void loginSuccess() {
            // Posts true under the "login" tag before leaving this screen.
            GT.EventBus.getDefault().post(true, "login");
            // Stops the countdown so that it does not keep updating a finished activity.
            countDownTimer.cancel();
            bindingView.startActivity(MainActivity.class);
            bindingView.finish();
        }

        @Override
        public void sendCodeSuccess(RequestSendSmsBean bean) {
            counting = true;
            countDownTimer.start();
            codeid = bean.getCodeid();
        }
    };

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // An empty phone always disables sending, even mid-countdown. A non-empty phone
            // enables sending only when no countdown is running.
            if (TextUtils.isEmpty(bindingView.loginPhoneEdit.getText())) {
                bindingView.sendSmsCodeBtn.setEnabled(false);
                bindingView.sendSmsCodeBtn.setTextColor(Color.parseColor("#235E5E"));
            } else if (!counting) {
                bindingView.sendSmsCodeBtn.setEnabled(true);
                bindingView.sendSmsCodeBtn.setTextColor(Color.parseColor("#56ECE3"));
            }

            // The login button depends only on both fields being non-empty; the agreement box is
            // checked later, on the tap.
            if (TextUtils.isEmpty(bindingView.loginPhoneEdit.getText()) || TextUtils.isEmpty(bindingView.loginSmsCode.getText())) {
                bindingView.loginBySmsCodeBtn.setEnabled(false);
                bindingView.loginBtnText.setTextColor(0xff94A5B1);
            } else {
                bindingView.loginBySmsCodeBtn.setEnabled(true);
                bindingView.loginBtnText.setTextColor(0xff56ECE3);
            }
        }
    };
}

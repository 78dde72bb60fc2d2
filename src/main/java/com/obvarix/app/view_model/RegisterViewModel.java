/*
 * Drives the register and reset-password screen: it wires the activity's views to the model, keeps
 * the SMS button and the submit button enabled only when their inputs allow, and submits either a
 * registration or a password change depending on the "register" intent extra. One shared watcher
 * on all four text fields recomputes both buttons. A 120-second countdown, guarded by isCounting,
 * keeps the SMS button disabled after a send. The model reports back through the listener field: a
 * sent code stores the returned bean, which submission requires, and success either saves a token
 * or closes the screen.
 */
package com.obvarix.app.view_model;

import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.gsls.gt.GT;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.style.IOSStyle;
import com.obvarix.app.MyApplication;
import com.obvarix.app.R;
import com.obvarix.app.model.RegisterModel;
import com.obvarix.app.model.entity.login.RequestSendSmsBean;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.RegisterActivity;
import com.obvarix.app.view.activity.WebViewActivity;

public class RegisterViewModel {

    private RegisterActivity bindingView;
    private RegisterModel bindingModel;

    /**
     * Tracks whether each password field shows plain text; the eye buttons flip these and swap the
     * icon and transformation together.
     */
    private boolean password1IsShow = false;
    private boolean password2IsShow = false;

    /**
     * Set from the "register" extra, defaulting to false, so a launch without it opens the
     * reset-password variant.
     */
    boolean isRegisterView = false;

    private CountDownTimer countDownTimer;

    /**
     * True from a send tap until the countdown finishes; the text watcher reads it so typing
     * cannot re-enable the SMS button mid-countdown.
     */
    private boolean isCounting = false;

    /**
     * Filled only by the model's sendCodeSuccess callback; its code id goes with the submission,
     * so submit is refused while it is null.
     */
    private RequestSendSmsBean smsBean;

    /**
     * The field initializers for textWatcher and onRegisterModelListener run before this
     * constructor body, so both are non-null when initView attaches them.
     */
    public RegisterViewModel(RegisterActivity bindingView, RegisterModel bindingModel) {
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;

        initView();
    }

    protected void initView() {
        ImmersionBar.with(bindingView).init();

        isRegisterView = bindingView.getIntent().getBooleanExtra("register", false);
        if (isRegisterView) {
            bindingView.register_title.setVisibility(View.VISIBLE);
        } else {
            bindingView.register_title.setVisibility(View.GONE);
            bindingView.registerPassword.setHint("请输入新密码");
            bindingView.registerPasswordAgain.setHint("请再次输入新密码");
        }

        bindingModel.setMyActivity(bindingView);
        bindingModel.setOnRegisterModelListener(onRegisterModelListener);

        // Both buttons start disabled; the text watcher enables them once the phone field, and for
        // submit the other fields too, are non-empty.
        bindingView.registerBtn.setEnabled(false);

        bindingView.sendSmsCodeBtn.setEnabled(false);
        bindingView.sendSmsCodeBtn.setTextColor(Color.parseColor("#235E5E"));
        bindingView.registerPhoneEdit.addTextChangedListener(textWatcher);
        bindingView.registerSmsCode.addTextChangedListener(textWatcher);
        bindingView.registerPassword.addTextChangedListener(textWatcher);
        bindingView.registerPasswordAgain.addTextChangedListener(textWatcher);

        // The timer lasts 120 s with 1 s ticks; onTick shows whole seconds by integer division,
        // e.g. 119600 ms remaining displays 119.
        countDownTimer = new CountDownTimer(120 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                bindingView.sendSmsCodeBtn.setText((millisUntilFinished / 1000) + "s后重新发送");
            }

            @Override
            public void onFinish() {
                // Clearing isCounting hands control of the SMS button back to the text watcher.
                isCounting = false;
                bindingView.sendSmsCodeBtn.setEnabled(true);
                bindingView.sendSmsCodeBtn.setTextColor(Color.parseColor("#56ECE3"));
                bindingView.sendSmsCodeBtn.setText("重新发送");
            }
        };

    }

    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.registerBack:
                // The countdown is cancelled before finishing so its ticks stop updating the
                // closed screen's button.
                countDownTimer.cancel();
                bindingView.finish();
                break;
            case R.id.userAgreement:
                Intent intent1 = new Intent(bindingView, WebViewActivity.class);
                intent1.putExtra("title", "用户协议");
                intent1.putExtra("url", UtilsConfig.USER_AGREEMENT_URL);
                bindingView.startActivity(intent1);
                break;
            case R.id.privacyPolicy:
                Intent intent2 = new Intent(bindingView, WebViewActivity.class);
                intent2.putExtra("title", "隐私政策");
                intent2.putExtra("url", UtilsConfig.PRIVACY_POLICY_URL);
                bindingView.startActivity(intent2);
                break;
            case R.id.sendSmsCodeBtn:
                String phone = bindingView.registerPhoneEdit.getText().toString();
                // Only emptiness is checked here; any non-empty text is passed to the model as the
                // phone number.
                if (TextUtils.isEmpty(phone)) {
                    GT.toast("手机号不能为空！");
                    return;
                }
                bindingModel.sendSmsCode(bindingView, phone);
                // The button is disabled and the countdown started as soon as the request is
                // issued, regardless of the model's reply.
                bindingView.sendSmsCodeBtn.setTextColor(Color.parseColor("#235E5E"));
                bindingView.sendSmsCodeBtn.setEnabled(false);
                isCounting = true;
                countDownTimer.start();
                break;
            case R.id.password1ShowBtn:
                if (password1IsShow) {
                    password1IsShow = false;
                    bindingView.password1ShowBtn.setImageDrawable(bindingView.getDrawable(R.mipmap.login_icon_private_hide));
                    bindingView.registerPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    password1IsShow = true;
                    bindingView.password1ShowBtn.setImageDrawable(bindingView.getDrawable(R.mipmap.login_icon_private_show));
                    bindingView.registerPassword.setTransformationMethod(null);
                }
                break;
            case R.id.password2ShowBtn:
                if (password2IsShow) {
                    password2IsShow = false;
                    bindingView.password2ShowBtn.setImageDrawable(bindingView.getDrawable(R.mipmap.login_icon_private_hide));
                    bindingView.registerPasswordAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    password2IsShow = true;
                    bindingView.password2ShowBtn.setImageDrawable(bindingView.getDrawable(R.mipmap.login_icon_private_show));
                    bindingView.registerPasswordAgain.setTransformationMethod(null);
                }
                break;
            case R.id.registerBtn:
                // The agreement checkbox is checked first; when it is unchecked a dialog is shown
                // and no other field is validated.
                if (!bindingView.agree_private.isChecked()) {
                    MessageDialog.build()
                            .setStyle(IOSStyle.style())
                            .setTheme(DialogX.THEME.DARK)
                            .setTitle("提示")
                            .setMessage("请阅读并同意用户服务协议与隐私政策")
                            .setOkButton("确定")
                            .show();
                    return;
                }

                // The phone is not rechecked here because the text watcher only enables this
                // button while the phone field is non-empty.
                String phone2 = bindingView.registerPhoneEdit.getText().toString();;
                String smsCode = bindingView.registerSmsCode.getText().toString();
                String password1 = bindingView.registerPassword.getText().toString();
                String password2 = bindingView.registerPasswordAgain.getText().toString();
                if (TextUtils.isEmpty(smsCode) || TextUtils.isEmpty(password1) || TextUtils.isEmpty(password2)) {
                    GT.toast("请输入完整信息！");
                    return;
                }
                // The comparison is exact, so surrounding spaces make two otherwise equal
                // passwords differ.
                if (!password1.equals(password2)) {
                    GT.toast("两次密码不一致！");
                    return;
                }
                // A code must have been requested successfully during this screen's lifetime,
                // because its code id from smsBean goes with the request.
                if (smsBean == null) {
                    GT.toast("请先获取验证码！");
                    return;
                }
                // The same inputs go to either registration or password change; only registration
                // also passes the activity.
                if (isRegisterView) {
                    bindingModel.doRegister(bindingView, phone2, password1, smsCode, smsBean.getCodeid());
                } else {
                    bindingModel.doChangePassword(phone2, password1, smsCode, smsBean.getCodeid());
                }
                break;
        }
    }

    /**
     * Shared by all four edits, so a change in any field recomputes both buttons from the current
     * contents of every field, not just the edited one.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!TextUtils.isEmpty(bindingView.registerPhoneEdit.getText())) {
                if (!isCounting) {
                    bindingView.sendSmsCodeBtn.setEnabled(true);
                    // "#ff56ece3" parses to the same opaque color that onFinish sets with
                    // "#56ECE3".
                    bindingView.sendSmsCodeBtn.setTextColor(Color.parseColor("#ff56ece3"));
                }
                // Submit also needs the code and both passwords non-empty; clearing any one of
                // them disables it again.
                if (!TextUtils.isEmpty(bindingView.registerSmsCode.getText()) && !TextUtils
                        .isEmpty(bindingView.registerPassword.getText())
                        && !TextUtils.isEmpty(bindingView.registerPasswordAgain.getText())) {
                    bindingView.registerBtn.setEnabled(true);
                } else {
                    bindingView.registerBtn.setEnabled(false);
                }
            } else {
                // An empty phone disables both buttons even during a countdown; onFinish later
                // re-enables the SMS button whatever the phone field holds.
                bindingView.sendSmsCodeBtn.setEnabled(false);
                bindingView.sendSmsCodeBtn.setTextColor(Color.parseColor("#235E5E"));
                bindingView.registerBtn.setEnabled(false);
            }
        }
    };

    private RegisterModel.OnRegisterModelListener onRegisterModelListener = new RegisterModel.OnRegisterModelListener() {

        @Override
        public void onRegisterModelSuccess(int code, String data) {
            // Non-zero codes are ignored; on code 0 the data is stored under "token_key" and
            // committed, and the screen stays open.
            if (code == 0) {
                GT.toast("注册成功");
                MyApplication.getIntense().getSp().save("token_key", data);
                MyApplication.getIntense().getSp().commit();
            }
        }

        @Override
        public void onChangePasswordSuccess(int code, String data) {
            // On code 0 the countdown is cancelled before the screen closes, as the back button
            // does.
            if (code == 0) {
                GT.toast("修改密码成功，请前往登录");
                countDownTimer.cancel();
                bindingView.finish();
            }
        }

        @Override
        public void sendCodeSuccess(RequestSendSmsBean bean) {
            // Stored so the submit handler can pass its code id; a later send overwrites it.
            smsBean = bean;
        }
    };

}

/*
 * Runs the password login screen and its links. On start it reads the saved token and opens
 * MainActivity if one exists, then a TextWatcher on the name and password fields enables the login
 * button only while both are filled. OnClickView routes taps to registration, SMS login, the
 * agreement pages, the show-password toggle and login, and login also requires the agreement box.
 * LoginModel reports success through loginModelListener, which saves and commits the token under
 * "token_key", broadcasts a "login" event and replaces this screen with MainActivity.
 */
package com.obvarix.app.view_model;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Toast;

import com.gsls.gt.GT;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.style.IOSStyle;
import com.obvarix.app.MyApplication;
import com.obvarix.app.R;
import com.obvarix.app.model.LoginModel;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.LoginActivity;
import com.obvarix.app.view.activity.LoginByCodeActivity;
import com.obvarix.app.view.activity.MainActivity;
import com.obvarix.app.view.activity.RegisterActivity;
import com.obvarix.app.view.activity.WebViewActivity;

public class LoginViewModel {

    private LoginActivity bindingView;
    private LoginModel bindingModel;
    /**
     * Records which state the toggle last set. It starts false, so the first tap reveals the
     * password.
     */
    private boolean isShowPassword = false;

    public LoginViewModel(LoginActivity bindingView, LoginModel bindingModel) {
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;
        initView();
    }

    protected void initView() {
        ImmersionBar.with(bindingView).init();
        bindingModel.setLoginActivity(bindingView);
        bindingModel.setLoginModelListener(loginModelListener);
        // The same key that onLoginSuccess writes, so a token saved by an earlier login is found
        // here.
        String token = MyApplication.getIntense().getSp().query("token_key", String.class);
        // Logs only whether a token exists, never its value.
        GT.log("token:" + (TextUtils.isEmpty(token) ? "empty" : "***"));

        // This only starts MainActivity; this screen is not finished, and the setup below still
        // runs.
        if (!TextUtils.isEmpty(token)) {
            bindingView.startActivity(MainActivity.class);
        }

        bindingView.login_name_edit.addTextChangedListener(textWatcher);
        bindingView.login_pass_edit.addTextChangedListener(textWatcher);
        // The button stays disabled until the watcher sees both fields filled.
        bindingView.login_tell_btn.setEnabled(false);
    }

    public void OnClickView(View view) {
        switch (view.getId()) {
            // Both this case and registerBtn open RegisterActivity; only registerBtn adds the
            // "register" extra set to true.
            case R.id.loginForgetPassBtn:
                bindingView.startActivity(RegisterActivity.class);
                break;
            case R.id.login_message_btn:
                Intent intent = new Intent(bindingView, LoginByCodeActivity.class);
                bindingView.startActivity(intent);
                break;
            case R.id.registerBtn:
                Intent intent1 = new Intent(bindingView, RegisterActivity.class);
                intent1.putExtra("register", true);
                bindingView.startActivity(intent1);
                break;
            case R.id.checkboxText: {
                if (bindingView.agree_private.isChecked()) {
                    bindingView.agree_private.setChecked(false);
                } else {
                    bindingView.agree_private.setChecked(true);
                }
            }
            break;
            case R.id.login_tell_btn: {
                String user_name = bindingView.login_name_edit.getText().toString();
                String user_pass = bindingView.login_pass_edit.getText().toString();
                // Repeats the watcher's rule on the tap itself, and shows a long toast instead of
                // calling the model.
                if (TextUtils.isEmpty(user_name) || TextUtils.isEmpty(user_pass)) {
                    Toast.makeText(bindingView, "请检查用户名密码!", Toast.LENGTH_LONG).show();
                } else {

                    // Without agreement only a dialog appears and the login request is skipped.
                    if (!bindingView.agree_private.isChecked()) {
                        MessageDialog.build()
                                .setStyle(IOSStyle.style())
                                .setTheme(DialogX.THEME.DARK)
                                .setTitle("提示")
                                .setMessage("请阅读并同意用户服务协议与隐私政策")
                                .setOkButton("确定").show();
                        return;
                    }

                    bindingModel.doLogin(user_name, user_pass);
                }
            }
            break;
            case R.id.userAgreement: {
                Intent intent2 = new Intent(bindingView, WebViewActivity.class);
                intent2.putExtra("title", "用户协议");
                intent2.putExtra("url", UtilsConfig.USER_AGREEMENT_URL);
                bindingView.startActivity(intent2);
            }
            break;
            case R.id.privacyPolicy: {
                Intent intent3 = new Intent(bindingView, WebViewActivity.class);
                intent3.putExtra("title", "隐私政策");
                intent3.putExtra("url", UtilsConfig.PRIVACY_POLICY_URL);
                bindingView.startActivity(intent3);
            }
            break;
            case R.id.showPasswordBtn: {
                if (isShowPassword) {
                    isShowPassword = false;
                    // PasswordTransformationMethod masks the text, and a null method at the else
                    // branch shows it as plain text; the icon is swapped to match.
                    bindingView.login_pass_edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    bindingView.showPasswordBtn.setImageDrawable(bindingView.getDrawable(R.mipmap.login_icon_private_hide));
                } else {
                    isShowPassword = true;
                    bindingView.login_pass_edit.setTransformationMethod(null);
                    bindingView.showPasswordBtn.setImageDrawable(bindingView.getDrawable(R.mipmap.login_icon_private_show));
                }
            }
            break;
            default:
                break;
        }
    }

    private LoginModel.LoginModelListener loginModelListener = new LoginModel.LoginModelListener() {
        @Override
        public void onLoginSuccess(String userToken) {
            // The token is saved and then committed under the key that initView reads, so the next
            // launch skips this screen.
            MyApplication.getIntense().getSp().save("token_key", userToken);
            MyApplication.getIntense().getSp().commit();
            // Posts true under the "login" tag, the same event the SMS login sends.
            GT.EventBus.getDefault().post(true, "login");
            GT.log("receive token");
            bindingView.startActivity(MainActivity.class);
            bindingView.finish();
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
            String u = bindingView.login_name_edit.getText().toString();
            String p = bindingView.login_pass_edit.getText().toString();
            // The login button is enabled only when both fields are non-empty; the agreement box
            // plays no part here.
            if (!TextUtils.isEmpty(u) && !TextUtils.isEmpty(p)) {
                bindingView.login_tell_btn.setEnabled(true);
            } else {
                bindingView.login_tell_btn.setEnabled(false);
            }
        }
    };
}

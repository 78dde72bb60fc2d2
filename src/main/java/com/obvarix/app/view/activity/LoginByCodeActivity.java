/*
 * Binds the SMS-code login screen. initView stores the phone and code fields, the send-code and
 * login buttons, the login label and the agreement checkbox. It then creates LoginByCodeViewModel
 * with this activity and a new LoginCodeModel. Clicks on the listed ids go to the view model's
 * OnClick.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.LoginCodeModel;
import com.obvarix.app.view_model.LoginByCodeViewModel;

import org.json.JSONException;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_login_by_code)
public class LoginByCodeActivity extends GT.GT_Activity.AnnotationActivity {
    public View loginBySmsCodeBtn;
    public TextView sendSmsCodeBtn, loginBtnText;
    public EditText loginPhoneEdit, loginSmsCode;
    public CheckBox agreePrivate;
    private LoginCodeModel bindingModel = new LoginCodeModel();
    private LoginByCodeViewModel viewModel;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        loginBySmsCodeBtn = findViewById(R.id.loginBySmsCodeBtn);
        sendSmsCodeBtn = findViewById(R.id.sendSmsCodeBtn);
        loginBtnText = findViewById(R.id.loginBtnText);
        loginPhoneEdit = findViewById(R.id.loginPhoneEdit);
        loginSmsCode = findViewById(R.id.loginSmsCode);
        agreePrivate = findViewById(R.id.agreePrivate);
        // Comes after every lookup, so the fields are assigned before the view model gets this
        // activity.
        viewModel = new LoginByCodeViewModel(this, bindingModel);
    }

    @GT.Annotations.GT_Click({R.id.sendSmsCodeBtn, R.id.loginBySmsCodeBtn, R.id.userAgreement, R.id.privacyPolicy, R.id.checkboxTV})
    public void onClick(View v) throws JSONException {
        viewModel.OnClick(v);
    }
}

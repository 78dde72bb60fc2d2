/*
 * Binds the password login screen. initView looks up the account and password fields, the login
 * button, the agreement checkbox and the show-password icon, then creates LoginViewModel with this
 * activity and a new LoginModel. Every listed click is sent to the view model's OnClickView,
 * including registration, forgotten password, the agreement links and the show-password toggle.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.LoginModel;
import com.obvarix.app.view_model.LoginViewModel;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_login)
public class LoginActivity extends GT.GT_Activity.AnnotationActivity {

    public EditText login_name_edit, login_pass_edit;
    public View login_tell_btn;
    public CheckBox agree_private;
    public ImageView showPasswordBtn;
    private LoginModel bindingModel = new LoginModel();
    private LoginViewModel viewModel;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        login_name_edit = findViewById(R.id.login_name_edit);
        login_pass_edit = findViewById(R.id.login_pass_edit);
        login_tell_btn = findViewById(R.id.login_tell_btn);
        agree_private = findViewById(R.id.agree_private);
        showPasswordBtn = findViewById(R.id.showPasswordBtn);

        // Created after the lookups, so the fields above are set when the view model is given this
        // activity.
        viewModel = new LoginViewModel(this, bindingModel);
    }

    @GT.Annotations.GT_Click({R.id.login_message_btn, R.id.login_tell_btn, R.id.loginForgetPassBtn, R.id.checkboxText, R.id.userAgreement, R.id.privacyPolicy, R.id.showPasswordBtn,
            R.id.registerBtn})
    public void OnClick(View v) {
        viewModel.OnClickView(v);
    }

}

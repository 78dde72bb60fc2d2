/*
 * Registration screen that only binds its views and forwards clicks. RegisterViewModel, built with
 * this activity and a RegisterModel, handles every click listed in the annotation.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.RegisterModel;
import com.obvarix.app.view_model.RegisterViewModel;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_register)
public class RegisterActivity extends GT.GT_Activity.AnnotationActivity {


    /**
     * These fields are public, so the view model, which receives this activity, can reach the
     * views directly.
     */
    public View register_title;
    public View registerBtn;
    public EditText registerPassword;
    public EditText registerPasswordAgain;
    public EditText registerPhoneEdit;
    public EditText registerSmsCode;
    public TextView sendSmsCodeBtn;
    public ImageView password1ShowBtn;
    public ImageView password2ShowBtn;
    public CheckBox agree_private;

    private RegisterModel bindingModel=new RegisterModel();
    private RegisterViewModel viewModel;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        register_title=findViewById(R.id.register_title);
        registerBtn=findViewById(R.id.registerBtn);
        registerPassword=(EditText)findViewById(R.id.registerPassword);
        registerPasswordAgain=(EditText)findViewById(R.id.registerPasswordAgain);
        registerPhoneEdit=(EditText)findViewById(R.id.registerPhoneEdit);
        registerSmsCode=(EditText)findViewById(R.id.registerSmsCode);
        sendSmsCodeBtn=(TextView)findViewById(R.id.sendSmsCodeBtn);
        password1ShowBtn=(ImageView)findViewById(R.id.password1ShowBtn);
        password2ShowBtn=(ImageView)findViewById(R.id.password2ShowBtn);
        agree_private=(CheckBox)findViewById(R.id.agree_private);

        // Created after all views are bound, so the fields are already set when the view model
        // gets the activity.
        viewModel= new RegisterViewModel(this,bindingModel);
    }

    @GT.Annotations.GT_Click({R.id.registerBack, R.id.sendSmsCodeBtn, R.id.password1ShowBtn, R.id.password2ShowBtn, R.id.registerBtn, R.id.userAgreement, R.id.privacyPolicy})
    public void OnClick(View v) {
        // Every id in the annotation, including the agreement and policy links, goes to the view
        // model's OnClick.
        viewModel.OnClick(v);
    }
}

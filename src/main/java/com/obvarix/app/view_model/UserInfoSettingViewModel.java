/*
 * Edits a user's nickname, real name and bio in a settings activity, starting from the UserBean
 * passed in the "user" extra and an "isRegister" flag. The fields are prefilled and saving stays
 * disabled until any field is edited. Save copies the edit texts into that same bean and passes it
 * to the model. On success the bean is persisted under "user_info_key", and in registration mode
 * the login event is posted before navigating home.
 */
package com.obvarix.app.view_model;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.gsls.gt.GT;
import com.gyf.immersionbar.ImmersionBar;
import com.obvarix.app.MyApplication;
import com.obvarix.app.R;
import com.obvarix.app.model.UserInfoSettingModel;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.utils.ActionUtils;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.MyselfSettingUserInfoActivity;

public class UserInfoSettingViewModel {

    private MyselfSettingUserInfoActivity bindingView;
    private UserInfoSettingModel bindingModel;

    /**
     * The bean from the intent is modified in place and is the object later persisted on success.
     */
    private UserBean userInfo;
    private boolean isRegister;

    public UserInfoSettingViewModel(MyselfSettingUserInfoActivity bindingView, UserInfoSettingModel bindingModel) {
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;
        initView();
    }

    protected void initView(){
        // Registered first so a save can report back to this view model.
        bindingModel.setSaveUserInfoListener(saveUserInfoListener);

        ImmersionBar.with(bindingView).statusBarDarkFont(false).init();
        bindingView.statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(bindingView);

        // The "user" extra is required, since its getters are called immediately below.
        userInfo= (UserBean)bindingView.getIntent().getSerializableExtra("user");
        isRegister=bindingView.getIntent().getBooleanExtra("isRegister",false);

        // During registration the nickname is not prefilled, so the user must type one, which the
        // save check enforces.
        if(!TextUtils.isEmpty(userInfo.getNickname()) && !isRegister){
            bindingView.userNicknameEdit.setText(userInfo.getNickname());
        }
        if(!TextUtils.isEmpty(userInfo.getRealname())){
            bindingView.userNameEdit.setText(userInfo.getRealname());
        }
        if(!TextUtils.isEmpty(userInfo.getBio())){
            bindingView.userIntroductionEdit.setText(userInfo.getBio());
        }

        // Prefilling happens before the watchers are attached, so setting the initial texts does
        // not enable the button.
        bindingView.saveUserInfoBtn.setEnabled(false);

        bindingView.userNameEdit.addTextChangedListener(textWatcher);
        bindingView.userNicknameEdit.addTextChangedListener(textWatcher);
        bindingView.userIntroductionEdit.addTextChangedListener(textWatcher);

    }

    public void onClick(View view){
        switch (view.getId()){
            case R.id.userInfoSettingBack:
                bindingView.finish();
                break;
            case R.id.saveUserInfoBtn:
                // Only the nickname is trimmed; a whitespace-only nickname counts as empty in
                // registration mode, while the real name and bio are saved exactly as typed.
                String nickname=bindingView.userNicknameEdit.getText().toString().trim();
                if(isRegister && nickname.isEmpty()){
                    GT.toast("请填写昵称");
                    return;
                }
                userInfo.setNickname(nickname);
                userInfo.setRealname(bindingView.userNameEdit.getText().toString());
                userInfo.setBio(bindingView.userIntroductionEdit.getText().toString());
                bindingModel.saveUserInfo(bindingView,userInfo);
                break;
            case R.id.contentView:
                // Tapping the content area hides the soft keyboard for the window holding that
                // view.
                InputMethodManager imm = (InputMethodManager) bindingView.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(),0);
                break;
            default:
                break;
        }
    }

    private TextWatcher textWatcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Any edit in the three fields enables saving, even if the text is edited back to its
            // original, and nothing disables it again.
            bindingView.saveUserInfoBtn.setEnabled(true);
        }
    };

    private UserInfoSettingModel.SaveUserInfoListener saveUserInfoListener=new UserInfoSettingModel.SaveUserInfoListener() {
        @Override
        public void saveSuccess() {
            Toast.makeText(bindingView,"保存成功",Toast.LENGTH_SHORT).show();
            // The edited bean is saved and committed so the stored user info matches what the
            // server accepted.
            MyApplication.getIntense().getSp().save("user_info_key",userInfo);
            MyApplication.getIntense().getSp().commit();
            // Registration completes here: the login event carries true, the home screen opens and
            // this activity closes; in plain edit mode the screen stays open.
            if(isRegister){
                GT.EventBus.getDefault().post(true,"login");
                ActionUtils.goHome(bindingView);
                bindingView.finish();
            }
        }
    };

}

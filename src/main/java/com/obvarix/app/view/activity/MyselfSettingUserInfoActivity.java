/*
 * Profile editing screen with nickname, name and introduction fields and a save button. Clicks on
 * back, save and the content area all go to a UserInfoSettingViewModel, which is built with this
 * activity and a new UserInfoSettingModel. When the screen is opened with the isRegister extra set
 * to true, the system back action is refused.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.UserInfoSettingModel;
import com.obvarix.app.view_model.UserInfoSettingViewModel;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_myself_setting_user_info)
public class MyselfSettingUserInfoActivity extends GT.GT_Activity.AnnotationActivity {
    public View statusBarView;
    public View saveUserInfoBtn;
    public EditText userNicknameEdit;
    public EditText userNameEdit;
    public EditText userIntroductionEdit;
    
    private UserInfoSettingModel bindingModel = new UserInfoSettingModel();
    private UserInfoSettingViewModel viewModel;
    
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        statusBarView = findViewById(R.id.statusBarView);
        saveUserInfoBtn = findViewById(R.id.saveUserInfoBtn);
        userNicknameEdit = findViewById(R.id.userNicknameEdit);
        userNameEdit = findViewById(R.id.userNameEdit);
        userIntroductionEdit = findViewById(R.id.userIntroductionEdit);
        // Built after every lookup, so the edit fields and save button are assigned before the
        // view model receives this activity.
        viewModel = new UserInfoSettingViewModel(this , bindingModel);
    }
    
    @GT.Annotations.GT_Click({R.id.userInfoSettingBack , R.id.saveUserInfoBtn , R.id.contentView})
    public void onClick(View view){
       viewModel.onClick(view);
    }
    
    @Override
    public void onBackPressed() {
        // A missing extra counts as false, so only an explicit true blocks back; the toast asks
        // the user to fill in the profile, and returning before super keeps the activity open.
        if (getIntent().getBooleanExtra("isRegister" , false)){
            GT.toast("请填写资料");
            return;
        }
        super.onBackPressed();
    }
}

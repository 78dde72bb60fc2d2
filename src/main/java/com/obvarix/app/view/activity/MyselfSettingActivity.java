/*
 * Settings screen. initView looks up the status bar spacer, a red-dot indicator and the cache-size
 * text, then builds MyselfSettingViewModel from the activity and a new MyselfSettingModel. Every
 * settings button listed in the click annotation is forwarded to the view model, which decides
 * what each one does.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.MyselfSettingModel;
import com.obvarix.app.view_model.MyselfSettingViewModel;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_myself_setting)
public class MyselfSettingActivity extends GT.GT_Activity.AnnotationActivity {
	
	public  View statusBarView;

	public  View redDot;
	
	public TextView cacheSize;
	
	private  MyselfSettingModel bindingModel = new MyselfSettingModel();
    
    private  MyselfSettingViewModel viewModel;
    
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        statusBarView = findViewById(R.id.statusBarView);
        redDot = findViewById(R.id.redDot);
        cacheSize = (TextView) findViewById(R.id.cacheSize);

        // Created after the red dot and cache-size text are looked up, so both are assigned when
        // the activity is handed over.
        viewModel = new MyselfSettingViewModel(this, bindingModel);
    }

    
    /**
     * This activity only registers the ids; any new settings button must be added to this list and
     * handled in MyselfSettingViewModel.onClick, where each id is dispatched.
     */
    @GT.Annotations.GT_Click({
    	R.id.userInfoBtn,
    	R.id.indexShowBtn,
    	R.id.versionInfoBtn,
    	R.id.userConventionBtn,
    	R.id.blackBtn,
    	R.id.userPrivacyPolicyBtn,
    	R.id.deleteUserInfoBtn,
    	R.id.userPrivacyPolicyBtn,
    	R.id.login_tell_btn,
    	R.id.toyDetailBack,
    	R.id.userConventionBtn,
    	R.id.clearCacheBtn,
    	R.id.deleteUserInfoBtn,
    	R.id.login_tell_btn,
    	R.id.textView47,
    	R.id.checkVersionBtn
    })
    public void OnClick(View v) {
     	viewModel.onClick(v);
    }
}

/*
 * Version information screen: it finds the status bar spacer and the version title text, then
 * builds a VersionSettingViewModel with the activity alone, with no binding model, and forwards
 * back-button clicks to it.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.view_model.VersionSettingViewModel;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_myself_setting_version)
public class MyselfSettingVersionActivity extends GT.GT_Activity.AnnotationActivity {
    public View statusBarView;
    public TextView versionTitleTV;
    
    private VersionSettingViewModel viewModel;
    
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        statusBarView = findViewById(R.id.statusBarView);
        versionTitleTV = findViewById(R.id.versionTitleTV);
        // Created after both lookups, so versionTitleTV is already assigned when the view model
        // gets this activity.
        viewModel = new VersionSettingViewModel(this);
    }
    
    @GT.Annotations.GT_Click(R.id.versionSettingBack)
    public void onClick(View view){
        viewModel.onClick(view);
    }
}

/*
 * Sets up the version screen: it colours the status bar, sizes the spacer view, and shows the
 * installed package's versionName as "Version x"; the back button closes the screen.
 */
package com.obvarix.app.view_model;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.obvarix.app.R;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.MyselfSettingVersionActivity;

public class VersionSettingViewModel {
    private MyselfSettingVersionActivity bindingView;
    public VersionSettingViewModel(MyselfSettingVersionActivity mainActivity){
        bindingView = mainActivity;
        initView();
    }
    protected void initView(){
        ImmersionBar.with(bindingView).statusBarDarkFont(false).init();
        bindingView.statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(bindingView);
        // Any failure, such as NameNotFoundException, is only printed, and the title keeps its
        // layout text.
        try {
            PackageManager packageManager = bindingView.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(bindingView.getPackageName(), 0);
            // 获取应用程序的版本号
            String versionName = packageInfo.versionName;
            bindingView.versionTitleTV.setText("Version " + versionName);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void onClick(View view){
        int id = view.getId();
        // Only the back button is handled; other ids do nothing.
        if (id == R.id.versionSettingBack){
            bindingView.finish();
        }
    }
}

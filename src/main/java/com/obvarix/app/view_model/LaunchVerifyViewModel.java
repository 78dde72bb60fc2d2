/*
 * Sets up the launch-verify screen: status bar styling, a title from the intent, and two tabs.
 * Each tab holds a MyselfLaunchVerifyFragment, the first with verification needed and the second
 * without. Both fragments get the intent's isMyself flag, which defaults to true when it is
 * absent, and the back button finishes the activity.
 */
package com.obvarix.app.view_model;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.obvarix.app.R;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.MyselfLaunchVerifyActivity;
import com.obvarix.app.view.fragment.myself.MyselfLaunchVerifyFragment;

import java.util.ArrayList;
import java.util.List;

public class LaunchVerifyViewModel {

    private MyselfLaunchVerifyActivity bindingView;
    public LaunchVerifyViewModel(MyselfLaunchVerifyActivity bindingActivity) {
        this.bindingView = bindingActivity;
        initView();
    }

    private List<Fragment> fragmentList = new ArrayList<>();

    protected void initView() {
        ImmersionBar.with(bindingView).statusBarDarkFont(false).init();
        bindingView.statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(bindingView);

        boolean isMyself = bindingView.getIntent().getBooleanExtra("isMyself",true);
        bindingView.textView13.setText(bindingView.getIntent().getStringExtra("title"));

        MyselfLaunchVerifyFragment No = new MyselfLaunchVerifyFragment();
        No.setMyself(isMyself);
        No.setNeedVerify(true);
        MyselfLaunchVerifyFragment Yes = new MyselfLaunchVerifyFragment();
        Yes.setNeedVerify(false);
        Yes.setMyself(isMyself);
        fragmentList.add(No);
        fragmentList.add(Yes);
        // Fragment order matches the tab titles, so index 0 is the pending tab and index 1 the
        // reviewed one. The cast holds because the list was created as an ArrayList.
        bindingView.tabLayout.setViewPager(bindingView.contentVP, new String[]{"待评审","已评审"}, bindingView, (ArrayList<Fragment>) fragmentList);
        bindingView.tabLayout.notifyDataSetChanged();
    }

    public void onClick(View view){
        switch (view.getId()){
            case R.id.launchVerifyBack:
                bindingView.finish();
                break;
        }
    }


}

/*
 * Sets up the transaction history screen. It styles the status bar, then fills a tab layout and
 * view pager with two MyselfTransactionFragment pages: the first is built with setDisable(true),
 * the second with setDisable(false).
 */
package com.obvarix.app.view_model;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.obvarix.app.R;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.MyselfTransactionActivity;
import com.obvarix.app.view.fragment.myself.MyselfTransactionFragment;

import java.util.ArrayList;

public class MyselfTransactionViewModel {
    //View
    private MyselfTransactionActivity bindingView;
    //Tab名字
    private String[] tabTitle = {"历史发布", "发布中"};
    private ArrayList<Fragment> fragmentList = new ArrayList<>();

    public MyselfTransactionViewModel(MyselfTransactionActivity bindingView) {
        this.bindingView = bindingView;
        initView();
    }

    protected void initView() {
        ImmersionBar.with(bindingView)
                .statusBarDarkFont(false)
                .init();
        ViewGroup.LayoutParams params = bindingView.statusBarView.getLayoutParams();
        params.height = UtilsConfig.getStatusBarHeight(bindingView);
        MyselfTransactionFragment myselfTransactionFragment0 = new MyselfTransactionFragment();
        myselfTransactionFragment0.setDisable(true);
        MyselfTransactionFragment myselfTransactionFragment1 = new MyselfTransactionFragment();
        myselfTransactionFragment1.setDisable(false);
        // The order of the pages must match tabTitle: index 0 pairs with the history tab and index
        // 1 with the publishing tab.
        fragmentList.add(myselfTransactionFragment0);
        fragmentList.add(myselfTransactionFragment1);
        // Binds the tabs to contentVP using the activity, the titles and this list, so the two
        // must have the same length.
        bindingView.tabLayout.setViewPager(bindingView.contentVP, tabTitle, bindingView, fragmentList);
    }


    /**
     * Only the back button is handled, and it closes the activity.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            //返回
            case R.id.transactionBack:
                bindingView.finish();
                break;
        }
    }
}

/*
 * Transactions screen with a sliding tab strip over a ViewPager. It finds those views and the
 * status bar spacer, then builds a MyselfTransactionViewModel with the activity and forwards
 * back-button clicks to it.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.view_model.MyselfTransactionViewModel;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_myself_transaction)
public class MyselfTransactionActivity extends GT.GT_Activity.AnnotationActivity {
    public View statusBarView;
    public SlidingTabLayout tabLayout;
    public ViewPager contentVP;
    
    private MyselfTransactionViewModel viewModel;
    
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        statusBarView = findViewById(R.id.statusBarView);
        tabLayout = findViewById(R.id.tabLayout);
        contentVP = findViewById(R.id.contentVP);
        // Built after the tab layout and pager are assigned, so both are set when the view model
        // receives this activity.
        viewModel = new MyselfTransactionViewModel(this);
    }
    
    /**
     * The click annotation, not the capital-O method name, routes the back button here.
     */
    @GT.Annotations.GT_Click(R.id.transactionBack)
    public void OnClick(View view){
        viewModel.onClick(view);
    }
}

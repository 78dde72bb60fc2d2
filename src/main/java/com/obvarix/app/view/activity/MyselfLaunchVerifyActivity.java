/*
 * Hosts the launch-verification screen: a tab strip over a ViewPager, under a status bar spacer
 * and a title text. The class carries both the GT activity annotation and a GT_DataBinding
 * annotation for the same layout. Setup and back-button handling are both delegated to
 * LaunchVerifyViewModel.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.gsls.gt.GT;
import com.gsls.gt_databinding.annotation.GT_DataBinding;
import com.obvarix.app.R;
import com.obvarix.app.view_model.LaunchVerifyViewModel;
import com.obvarix.app.widget.MySlidingTabLayout;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_myself_launch_verify)
@GT_DataBinding(setBindingType = "Activity", setLayout = "activity_myself_launch_verify")
public class MyselfLaunchVerifyActivity extends GT.GT_Activity.AnnotationActivity {
	
	public  View statusBarView;
	
	public  TextView textView13;
	
	public  MySlidingTabLayout tabLayout;
	
	public  ViewPager contentVP;
	   
    private  LaunchVerifyViewModel viewModel;
    
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        statusBarView = findViewById(R.id.statusBarView);
        textView13 = (TextView) findViewById(R.id.textView13);
        tabLayout = (MySlidingTabLayout) findViewById(R.id.tabLayout);
        contentVP = (ViewPager) findViewById(R.id.contentVP);

        // Unlike the sibling screens, this view model receives only the activity and no binding
        // model; it is built after the tab strip and pager are looked up.
        viewModel = new LaunchVerifyViewModel(this);
    }

    
    /**
     * The back button's behaviour is defined in LaunchVerifyViewModel.onClick.
     */
    @GT.Annotations.GT_Click({
    	R.id.launchVerifyBack
    })
    public void OnClick(View v) {
     	viewModel.onClick(v);
    }
}

/*
 * Shows the list of users this account follows. initView looks up the status bar spacer, the list
 * and its pull-to-refresh layout, then builds FollowedUserViewModel from the activity and a new
 * FollowedUserModel. Back-button taps are forwarded to that view model's onClick.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvarix.app.R;
import com.obvarix.app.model.FollowedUserModel;
import com.obvarix.app.view_model.FollowedUserViewModel;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_myself_followed_user)
public class MyselfFollowedUserActivity extends GT.GT_Activity.AnnotationActivity {

	public  View statusBarView;
	
	public  RecyclerView followedUserRV;
	
	public  SmartRefreshLayout followedUserSRL;
	
	private  FollowedUserModel bindingModel = new FollowedUserModel();
    
    private  FollowedUserViewModel viewModel;
    
    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        statusBarView = findViewById(R.id.statusBarView);
        followedUserRV = (RecyclerView) findViewById(R.id.followedUserRV);
        followedUserSRL = (SmartRefreshLayout) findViewById(R.id.followedUserSRL);

        // Built only after the three view lookups, so the views are already assigned when the view
        // model receives the activity; OnClick depends on this field being set.
        viewModel = new FollowedUserViewModel(this, bindingModel);
    }

    
    /**
     * Only the back button is bound here; what the tap does is decided in
     * FollowedUserViewModel.onClick.
     */
    @GT.Annotations.GT_Click({
    	R.id.followedUserBack
    })
    public void OnClick(View v) {
     	viewModel.onClick(v);
    }
}

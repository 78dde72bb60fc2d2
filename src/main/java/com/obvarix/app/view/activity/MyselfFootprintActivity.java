/*
 * Shows the user's browsing footprint. It works the same way as the followed-user screen: initView
 * finds the status bar spacer, the list and its refresh layout, then builds FootprintViewModel
 * from the activity and a new FootprintModel. The view model also handles the back-button tap.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvarix.app.R;
import com.obvarix.app.model.FootprintModel;
import com.obvarix.app.view_model.FootprintViewModel;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_myself_footprint)
public class MyselfFootprintActivity extends GT.GT_Activity.AnnotationActivity {

	public  View statusBarView;

	public  RecyclerView footprintRV;

	public  SmartRefreshLayout footprintSRL;

	private  FootprintModel bindingModel = new FootprintModel();

	private  FootprintViewModel viewModel;

	@Override
	protected void initView(@Nullable Bundle savedInstanceState) {
		super.initView(savedInstanceState);
		statusBarView = findViewById(R.id.statusBarView);
		footprintRV = (RecyclerView) findViewById(R.id.footprintRV);
		footprintSRL = (SmartRefreshLayout) findViewById(R.id.footprintSRL);

		// Created after the views are looked up, so they are already assigned when the activity is
		// passed in.
		viewModel = new FootprintViewModel(this, bindingModel);
	}


	/**
	 * The back tap is delegated to FootprintViewModel.onClick rather than handled here.
	 */
	@GT.Annotations.GT_Click({
			R.id.footprintBack
	})
	public void OnClick(View v) {
		viewModel.onClick(v);
	}
}

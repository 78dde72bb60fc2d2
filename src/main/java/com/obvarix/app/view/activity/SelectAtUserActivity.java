/*
 * Picker screen for users to mention: it binds the search box, selected-user strip and result
 * list, and SelectAtUserActivityViewModel, given this activity and a SelectAtUserActivityModel,
 * does the work. RecordAlbumPublishActivity launches it and expects a JSON user array under "data"
 * when the result is OK.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvarix.app.R;
import com.obvarix.app.model.SelectAtUserActivityModel;
import com.obvarix.app.view_model.SelectAtUserActivityViewModel;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_select_at_user)
public class SelectAtUserActivity extends GT.GT_Activity.AnnotationActivity {


    /**
     * Public, so the view model reaches them through the activity it is given.
     */
    public View statusBarView;
    public View selectedLayer;
    public SmartRefreshLayout smartRefreshLayer;
    public EditText searchEditText;
    public RecyclerView selectedRecyclerView;
    public RecyclerView recyclerView;

    private SelectAtUserActivityViewModel viewModel;
    private SelectAtUserActivityModel bindingModel=new SelectAtUserActivityModel();



    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        statusBarView = findViewById(R.id.statusBarView);
        selectedLayer = findViewById(R.id.selectedLayer);
        searchEditText = (EditText) findViewById(R.id.searchEditText);
        smartRefreshLayer = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayer);
        selectedRecyclerView = (RecyclerView) findViewById(R.id.selectedRecyclerView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Created last, after the views and the model it works with are ready.
        viewModel = new SelectAtUserActivityViewModel(this,bindingModel);
    }


    @GT.Annotations.GT_Click({R.id.logoutButton, R.id.confirmButton})
    public void OnClick(View view) {
        // Both the logout and confirm buttons are handled by the view model.
        viewModel.onClick(view);
    }


}

/*
 * Holds the search screen's widgets and hands all of its logic to ShowSearchActivityViewModel.
 * initView first resolves every widget into a public field, then builds the view model with this
 * activity and a ShowSearchActivityModel. Clicks on the registered ids pass straight through, so
 * sorting, loading more and clearing the query all happen in the view model.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.gsls.gt_databinding.annotation.GT_DataBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvarix.app.R;
import com.obvarix.app.model.ShowSearchActivityModel;
import com.obvarix.app.view_model.ShowSearchActivityViewModel;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_show_search)
@GT_DataBinding(setBindingType = "Activity", setLayout = "activity_show_search" )
public class ShowSearchActivity extends GT.GT_Activity.AnnotationActivity {
    private ShowSearchActivityViewModel viewModel;
    /**
     * Created when the field is initialised, so it already exists when initView passes it to the
     * view model.
     */
    private ShowSearchActivityModel bindingModel = new ShowSearchActivityModel();

    /**
     * These fields are public so the view model, which receives this activity, can reach the
     * widgets. Each one stays null until initView runs.
     */
    public View statusBarView;
    public View clearEditText;
    public View loadMore;
    public View emptyLayer;
    public EditText searchEditText;
    public SmartRefreshLayout smartRefreshLayer;
    public RecyclerView userRecyclerView;
    public RecyclerView showRecyclerView;
    public TextView likeButton;
    public TextView timeButton;
    public TextView filter;


    @Override protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        statusBarView = findViewById(R.id.statusBarView);
        clearEditText = findViewById(R.id.clearEditText);
        loadMore = findViewById(R.id.loadMore);
        emptyLayer = findViewById(R.id.emptyLayer);
        searchEditText = findViewById(R.id.searchEditText);
        smartRefreshLayer = findViewById(R.id.smartRefreshLayer);
        userRecyclerView = findViewById(R.id.userRecyclerView);
        showRecyclerView = findViewById(R.id.showRecyclerView);
        likeButton = findViewById(R.id.likeButton);
        timeButton = findViewById(R.id.timeButton);
        filter = findViewById(R.id.filter);


        // The view model is built after every findViewById, so the view fields are already filled
        // in when it receives this activity.
        viewModel = new ShowSearchActivityViewModel(ShowSearchActivity.this, bindingModel);

    }

    /**
     * One handler serves all six ids. Telling them apart is left to the view model, which receives
     * the clicked view.
     */
    @GT.Annotations.GT_Click({R.id.toBack, R.id.filterButton, R.id.loadMore, R.id.clearEditText, R.id.likeButton , R.id.timeButton})
    public void onClick(View v) {
        viewModel.onClick(v);
    }
}

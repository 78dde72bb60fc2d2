/*
 * Looks up the search box, pull-to-refresh layer and list of the topic screen, then passes itself
 * and a fresh model to its view model. It registers no click handlers or bus subscriptions of its
 * own, so any behaviour beyond the lookups comes from the view model.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvarix.app.R;
import com.obvarix.app.model.SelectTopicActivityModel;
import com.obvarix.app.view_model.SelectTopicActivityViewModel;

/**
 * 选择话题和社群
 */
@GT.Annotations.GT_AnnotationActivity(R.layout.activity_select_topic)
public class SelectTopicActivity extends GT.GT_Activity.AnnotationActivity {
    private SelectTopicActivityModel bindingModel = new SelectTopicActivityModel();
    private SelectTopicActivityViewModel viewModel;
    public View statusBarView;
    public EditText searchEditText;
    public SmartRefreshLayout smartRefreshLayer;
    public RecyclerView recyclerView;


    @Override
    protected void initView(Bundle mSavedInstance) {
        super.initView(mSavedInstance);

        statusBarView = findViewById(R.id.statusBarView);
        searchEditText = findViewById(R.id.searchEditText);
        smartRefreshLayer = findViewById(R.id.smartRefreshLayer);
        recyclerView = findViewById(R.id.recyclerView);

        // Built after the lookups, so the public view fields are set by the time the view model
        // gets this activity.
        viewModel = new SelectTopicActivityViewModel(this, bindingModel);
    }
}

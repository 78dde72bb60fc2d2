/*
 * Binds the topic screen: a topic name, result count, tag FlowLayout, sort and filter controls,
 * refresh layer and result list. initView fills the public fields and then builds
 * InformationTopicActivityViewModel with this activity and a new binding model, which drives the
 * screen. Back, sort and filter clicks go to the view model's onClick.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.nex3z.flowlayout.FlowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvarix.app.R;
import com.obvarix.app.model.InformationTopicActivityModel;
import com.obvarix.app.view_model.InformationTopicActivityViewModel;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_information_topic)
public class InformationTopicActivity extends GT.GT_Activity.AnnotationActivity {
    public View statusBarView, emptyLayer;
    public FlowLayout tagFlowlayout;
    public SmartRefreshLayout smartRefreshLayer;
    public TextView resultCount, pageviewButton, timeButton, filter, topicName;
    public RecyclerView showRecyclerView;
    private InformationTopicActivityModel bindingModel = new InformationTopicActivityModel();
    private InformationTopicActivityViewModel viewModel;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        statusBarView = findViewById(R.id.statusBarView);
        emptyLayer = findViewById(R.id.emptyLayer);
        smartRefreshLayer = findViewById(R.id.smartRefreshLayer);
        showRecyclerView = findViewById(R.id.showRecyclerView);
        filter = findViewById(R.id.filter);
        pageviewButton = findViewById(R.id.pageviewButton);
        timeButton = findViewById(R.id.timeButton);
        topicName = findViewById(R.id.topicName);
        resultCount = findViewById(R.id.resultCount);
        tagFlowlayout = findViewById(R.id.tagFlowlayout);
        // Made last, so each field above is assigned before the view model sees this activity.
        viewModel = new InformationTopicActivityViewModel(this,bindingModel);
    }

    /**
     * There is no search box on this screen, so unlike the search screens no clear-text id is
     * bound here.
     */
    @GT.Annotations.GT_Click({R.id.toBack, R.id.pageviewButton, R.id.timeButton, R.id.filterButton})
    public void onClick(View v) {
        viewModel.onClick(v);
    }
}

/*
 * Activity that only wires views. initView puts the list, refresh layout, sort buttons, title,
 * result count and tag flow layout into public fields, then creates ShowTopicActivityViewModel
 * with this activity and its own ShowTopicActivityModel. The four registered click ids go straight
 * to the view model's onClick, which decides what each one does.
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
import com.obvarix.app.model.ShowTopicActivityModel;
import com.obvarix.app.view_model.ShowTopicActivityViewModel;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_information_topic)
public class ShowTopicActivity extends GT.GT_Activity.AnnotationActivity {
    private ShowTopicActivityViewModel viewModel;
    private ShowTopicActivityModel bindingModel = new ShowTopicActivityModel();

    /**
     * These public fields are set in initView and stay null until it runs, which matters to
     * anything that reads them through the activity.
     */
    public View statusBarView;
    public View emptyLayer;
    public SmartRefreshLayout smartRefreshLayer;
    public RecyclerView showRecyclerView;
    public TextView filter;
    public TextView pageviewButton;
    public TextView timeButton;
    public TextView topicName;
    public TextView resultCount;
    public FlowLayout tagFlowlayout;


    @Override protected void initView(Bundle savedInstanceState) {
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

        // The view model is created last, so every field above is set by the time it receives this
        // activity.
        viewModel = new ShowTopicActivityViewModel(ShowTopicActivity.this,bindingModel);
    }

    /**
     * filterButton and toBack have no field here; only their ids are needed for click routing.
     */
    @GT.Annotations.GT_Click({R.id.filterButton,R.id.timeButton,R.id.pageviewButton,R.id.toBack})
    public void onClick(View v){
        viewModel.onClick(v);
    }

}

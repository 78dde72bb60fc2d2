/*
 * Hosts a history-record screen whose layout is bound through the GT annotation and whose views
 * are looked up once in initView. Those views, together with a fresh ToyLifeActivityModel, are
 * handed to ToyLifeHistoryRecordActivityViewModel. Clicks on the four listed ids are passed
 * unchanged to that view model, so the activity holds no screen logic of its own.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvarix.app.R;
import com.obvarix.app.model.ToyLifeActivityModel;
import com.obvarix.app.view_model.ToyLifeHistoryRecordActivityViewModel;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_toy_life_history_record)
public class ToyLifeHistoryRecordActivity extends GT.GT_Activity.AnnotationActivity {
    /**
     * Created together with the activity, before initView runs, so it already exists when it is
     * handed to the view model.
     */
    private ToyLifeActivityModel bindingModel = new ToyLifeActivityModel();
    public View statusBarView;
    public View commentLayer;
    public View emptyLayer;
    public SmartRefreshLayout smartRefreshLayer;
    public RecyclerView commentRecyclerView;
    public ImageView likeSort;
    public ImageView dateSort;
    public TextView switchCommentText;

    private ToyLifeHistoryRecordActivityViewModel viewModel;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        statusBarView = findViewById(R.id.statusBarView);
        commentLayer = findViewById(R.id.commentLayer);
        emptyLayer = findViewById(R.id.emptyLayer);
        smartRefreshLayer = (SmartRefreshLayout)findViewById(R.id.smartRefreshLayer);
        commentRecyclerView = (RecyclerView)findViewById(R.id.commentRecyclerView);
        likeSort = (ImageView) findViewById(R.id.likeSort);
        dateSort = (ImageView) findViewById(R.id.dateSort);
        switchCommentText = (TextView) findViewById(R.id.switchCommentText);
        // Built last, after every view field is assigned, because the view model receives this
        // activity; moving this line up would leave the view fields still null at that moment.
        viewModel = new ToyLifeHistoryRecordActivityViewModel(this, bindingModel);
    }

    /**
     * A new button only reaches the view model if its id is added to this list.
     */
    @GT.Annotations.GT_Click({
            R.id.toBack,
            R.id.dateLayer, R.id.likeLayer, R.id.switchCommentLayer
    })
    public void OnClick(View v) {
        viewModel.onClick(v);
    }
}

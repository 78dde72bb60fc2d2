/*
 * Hosts a history list screen. initView binds a status bar spacer, an empty-state view, a refresh
 * layout and a RecyclerView, then creates a ToyLifeHistoryActivityViewModel from this activity and
 * a new ToyLifeHistoryActivityModel. Only the toBack click is bound, and it goes to the view
 * model.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvarix.app.R;
import com.obvarix.app.model.ToyLifeHistoryActivityModel;
import com.obvarix.app.view_model.ToyLifeHistoryActivityViewModel;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_toy_life_history)
public class ToyLifeHistoryActivity extends GT.GT_Activity.AnnotationActivity {
    public View emptyLayer;
    public RecyclerView recyclerView;
    public SmartRefreshLayout smartRefreshLayer;
    public View statusBarView;
    /**
     * This is set at the end of initView, after the four view fields.
     */
    private ToyLifeHistoryActivityViewModel viewModel;

    private ToyLifeHistoryActivityModel bindingModel = new ToyLifeHistoryActivityModel();

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        statusBarView = findViewById(R.id.statusBarView);
        emptyLayer = findViewById(R.id.emptyLayer);
        smartRefreshLayer = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayer);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // The view model is constructed only after all four view fields are assigned.
        viewModel = new ToyLifeHistoryActivityViewModel(this,bindingModel);
    }

    @GT.Annotations.GT_Click({
        R.id.toBack,
    })
    public void OnClick(View view){
        // Only toBack reaches this method, and it is passed to the view model unchanged.
        viewModel.onClick(view);
    }
}

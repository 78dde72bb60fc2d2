/*
 * Hosts a log-list screen with a category list, a log list and a refresh layout. initView resolves
 * these views and then builds ToyWikiAllLogViewModel from this activity and a new
 * ToyWikiAllLogModel. No click routing is declared here, so any handling, including of addToyBack,
 * is left to the view model.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvarix.app.R;
import com.obvarix.app.model.ToyWikiAllLogModel;
import com.obvarix.app.view_model.ToyWikiAllLogViewModel;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_toy_wiki_all_log)
public class ToyWikiAllLogActivity extends GT.GT_Activity.AnnotationActivity {
    private ToyWikiAllLogModel bindingModel = new ToyWikiAllLogModel();
    public View statusBarView;
    public View addToyBack;
    public RecyclerView categoryRV;
    public RecyclerView logRV;
    public SmartRefreshLayout logSRL;
    private ToyWikiAllLogViewModel viewModel;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        statusBarView = findViewById(R.id.statusBarView);
        addToyBack = findViewById(R.id.addToyBack);
        categoryRV = (RecyclerView)findViewById(R.id.categoryRV);
        logRV = (RecyclerView)findViewById(R.id.logRV);
        logSRL = (SmartRefreshLayout)findViewById(R.id.logSRL);
        // Created after the lookups, so the view model finds every view field already set.
        viewModel = new ToyWikiAllLogViewModel(this, bindingModel);
    }
}

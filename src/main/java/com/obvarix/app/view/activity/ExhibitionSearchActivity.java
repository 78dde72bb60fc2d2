/*
 * Binds the exhibition search screen. The layout named in the annotation is shown, and initView
 * looks up the search box, clear button, sort buttons, filter label, refresh layer and result list
 * into public fields. It then hands this activity and a fresh binding model to
 * ExhibitionSearchActivityViewModel, which drives the screen. Clicks on the back, sort, filter and
 * clear ids are all forwarded through onClick to the view model.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvarix.app.R;
import com.obvarix.app.model.ExhibitionSearchActivityModel;
import com.obvarix.app.view_model.ExhibitionSearchActivityViewModel;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_exhibition_search)
public class ExhibitionSearchActivity extends GT.GT_Activity.AnnotationActivity {
    public View statusBarView, clearEditText, emptyLayer;
    public EditText searchEditText;
    public SmartRefreshLayout smartRefreshLayer;
    public TextView pageviewButton, timeButton, filter;
    public RecyclerView showRecyclerView;
    private ExhibitionSearchActivityModel bindingModel = new ExhibitionSearchActivityModel();
    private ExhibitionSearchActivityViewModel viewModel;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        statusBarView = findViewById(R.id.statusBarView);
        clearEditText = findViewById(R.id.clearEditText);
        emptyLayer = findViewById(R.id.emptyLayer);
        searchEditText = findViewById(R.id.searchEditText);
        smartRefreshLayer = findViewById(R.id.smartRefreshLayer);
        pageviewButton = findViewById(R.id.pageviewButton);
        timeButton = findViewById(R.id.timeButton);
        filter = findViewById(R.id.filter);
        showRecyclerView = findViewById(R.id.showRecyclerView);
        // Created only after every view field is assigned, so the fields are already set when the
        // view model receives this activity.
        viewModel = new ExhibitionSearchActivityViewModel(this, bindingModel);
    }

    @GT.Annotations.GT_Click({R.id.toBack, R.id.pageviewButton, R.id.timeButton, R.id.filterButton, R.id.clearEditText})
    public void onClick(View view) {
        viewModel.onClick(view);
    }
}

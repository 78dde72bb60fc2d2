/*
 * Binds the information search screen. It has the same search box, clear button, sort buttons,
 * filter label and result list as the exhibition search screen, plus a typeName label. initView
 * stores each view in a public field and then creates InformationSearchActivityViewModel with this
 * activity and a new binding model. Back, sort, filter and clear clicks are all forwarded to the
 * view model's onClick.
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
import com.obvarix.app.model.InformationSearchActivityModel;
import com.obvarix.app.view_model.InformationSearchActivityViewModel;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_information_search)
public class InformationSearchActivity extends GT.GT_Activity.AnnotationActivity {
    public View statusBarView, clearEditText, emptyLayer;
    public EditText searchEditText;
    public SmartRefreshLayout smartRefreshLayer;
    public RecyclerView showRecyclerView;
    public TextView typeName, filter, pageviewButton, timeButton;
    private InformationSearchActivityModel bindingModel = new InformationSearchActivityModel();
    private InformationSearchActivityViewModel viewModel;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        statusBarView = findViewById(R.id.statusBarView);
        clearEditText = findViewById(R.id.clearEditText);
        emptyLayer = findViewById(R.id.emptyLayer);
        searchEditText = findViewById(R.id.searchEditText);
        smartRefreshLayer = findViewById(R.id.smartRefreshLayer);
        showRecyclerView = findViewById(R.id.showRecyclerView);
        typeName = findViewById(R.id.typeName);
        filter = findViewById(R.id.filter);
        pageviewButton = findViewById(R.id.pageviewButton);
        timeButton = findViewById(R.id.timeButton);
        // Kept after every lookup, so the view model is handed an activity whose view fields are
        // already filled in.
        viewModel = new InformationSearchActivityViewModel(this, bindingModel);
    }

    @GT.Annotations.GT_Click({R.id.toBack, R.id.pageviewButton, R.id.timeButton, R.id.filterButton, R.id.clearEditText})
    public void onClick(View view) {
        viewModel.onClick(view);
    }
}

/*
 * Search screen that binds the search box, history views and tag flow layout and leaves the rest
 * to SearchProductViewModel, which receives this activity. The back, clear-text and clear-history
 * clicks are forwarded to it.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gsls.gt.GT;
import com.nex3z.flowlayout.FlowLayout;
import com.obvarix.app.R;
import com.obvarix.app.view_model.SearchProductViewModel;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_search_product)
public class SearchProductActivity extends GT.GT_Activity.AnnotationActivity {


    /**
     * Public, so the view model can read them through the activity it receives.
     */
    public View statusBarView;
    public View clearEditText;
    public View clearHistoryBtn;
    public EditText searchEditText;
    public TextView historyTV;
    public FlowLayout tagFlowlayout;

    private SearchProductViewModel viewModel;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        statusBarView = findViewById(R.id.statusBarView);
        clearEditText = findViewById(R.id.clearEditText);
        clearHistoryBtn = findViewById(R.id.clearHistoryBtn);
        searchEditText = (EditText) findViewById(R.id.searchEditText);
        historyTV = (TextView) findViewById(R.id.historyTV);
        tagFlowlayout = (FlowLayout) findViewById(R.id.tagFlowlayout);

        // Built after binding, so the fields are set when the view model receives the activity.
        viewModel = new SearchProductViewModel(this);
    }


    @GT.Annotations.GT_Click({R.id.searchViewBackBtn, R.id.clearEditText, R.id.clearHistoryBtn})
    public void OnClick(View view) {
        viewModel.OnClick(view);
    }
}

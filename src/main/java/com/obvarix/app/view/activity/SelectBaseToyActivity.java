/*
 * Screen for choosing a base toy. It looks up five views and hands itself, with a new model, to a
 * view model that does the work. Three click targets and any String posted on the GT event bus are
 * forwarded unchanged to that view model. The bus registration in initView and the unregister in
 * onDestroy bound the time searchByKey can be called.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvarix.app.R;
import com.obvarix.app.model.SelectBaseModel;
import com.obvarix.app.view_model.SelectBaseToyViewModel;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_select_base_toy)
public class SelectBaseToyActivity extends GT.GT_Activity.AnnotationActivity {
    private SelectBaseModel bindingModel = new SelectBaseModel();
    private SelectBaseToyViewModel viewModel;
    public View statusBarView;
    public TextView searchKeywordTV;
    public View clearTextView;
    public SmartRefreshLayout toyListSRL;
    public RecyclerView baseToyRV;

    @Override
    protected void initView(Bundle mSavedInstance) {
        super.initView(mSavedInstance);
        // Paired with the unregister in onDestroy, so bus delivery stops when the activity is
        // destroyed.
        GT.EventBus.getDefault().register(this);

        statusBarView = findViewById(R.id.statusBarView);
        searchKeywordTV = findViewById(R.id.searchKeywordTV);
        clearTextView = findViewById(R.id.clearTextView);
        toyListSRL = findViewById(R.id.toyListSRL);
        baseToyRV = findViewById(R.id.baseToyRV);

        // Created after the lookups, so the public view fields are already assigned when the view
        // model receives this activity.
        viewModel = new SelectBaseToyViewModel(this, bindingModel);
    }

    @GT.Annotations.GT_Click({R.id.selectToyBackBtn, R.id.searchKeywordTV, R.id.clearTextView})
    public void OnClick(View view) {
        viewModel.OnClick(view);
    }

    /**
     * Receives any String posted on the GT event bus while registered, and passes it straight to
     * the view model's search.
     */
    @GT.EventBus.Subscribe
    public void searchByKey(String searchName) {
        viewModel.searchByKey(searchName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GT.EventBus.getDefault().unregister(this);
    }
}

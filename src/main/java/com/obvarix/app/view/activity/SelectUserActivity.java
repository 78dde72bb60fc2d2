/*
 * Screen for picking users. It looks up its search box, refresh layer and list, then hands itself
 * with a new model to its view model. Clicks on the logout and confirm buttons are routed
 * unchanged to the view model's onClick, so all selection logic sits behind that view model.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvarix.app.R;
import com.obvarix.app.model.SelectUserModel;
import com.obvarix.app.view_model.SelectUserViewModel;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_select_user)
public class SelectUserActivity extends GT.GT_Activity.AnnotationActivity {
    private SelectUserModel bindingModel = new SelectUserModel();
    private SelectUserViewModel viewModel;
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

        // Created after the lookups, so the public fields are set when it receives this activity.
        viewModel = new SelectUserViewModel(this, bindingModel);
    }

    @GT.Annotations.GT_Click({R.id.logoutButton, R.id.confirmButton})
    public void OnClick(View view) {
        viewModel.onClick(view);
    }
}

/*
 * Fans list screen that only looks up its views into public fields. It then passes this activity
 * and a new FansUserModel to FansUserViewModel, which also handles the back tap.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvarix.app.R;
import com.obvarix.app.model.FansUserModel;
import com.obvarix.app.view_model.FansUserViewModel;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_myself_fans_user)
public class MyselfFansUserActivity extends GT.GT_Activity.AnnotationActivity {
    public View statusBarView;
    public RecyclerView fansUserRV;
    public SmartRefreshLayout fansUserSRL;
    private FansUserViewModel viewModel;
    private FansUserModel bindingModel = new FansUserModel();

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        statusBarView = findViewById(R.id.statusBarView);
        fansUserRV = findViewById(R.id.fansUserRV);
        fansUserSRL = findViewById(R.id.fansUserSRL);

        // Built after the three lookups, so the fields are set if the view model reads them from
        // this activity.
        viewModel = new FansUserViewModel(this, bindingModel);
    }

    /**
     * Only the back button is wired, and its view is forwarded unchanged.
     */
    @GT.Annotations.GT_Click({R.id.fansUserBack})
    public void OnClick(View view) {
        viewModel.onClick(view);
    }
}

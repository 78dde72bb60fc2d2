/*
 * Screen listing followed companies: it looks up the status bar spacer, the list and its
 * pull-to-refresh container, then hands itself and a new FollowedCompanyModel to a
 * FollowedCompanyViewModel. Every click on the back button is forwarded to that view model. The
 * activity keeps no logic of its own beyond these lookups.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.gsls.gt_databinding.annotation.GT_DataBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvarix.app.R;
import com.obvarix.app.model.FollowedCompanyModel;
import com.obvarix.app.view_model.FollowedCompanyViewModel;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_myself_setting_followed_company)
@GT_DataBinding(setBindingType = "Activity", setLayout = "activity_myself_setting_followed_company")
public class MyselfSettingFollowedCompanyActivity extends GT.GT_Activity.AnnotationActivity {
    public View statusBarView;
    public RecyclerView followedCompanyRV;
    public SmartRefreshLayout followedCompanySRL;
    
    /**
     * Created once per activity and passed to the view model in initView.
     */
    private FollowedCompanyModel bindingModel = new FollowedCompanyModel();
    private FollowedCompanyViewModel viewModel;
    
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        statusBarView = findViewById(R.id.statusBarView);
        followedCompanyRV = findViewById(R.id.followedCompanyRV);
        followedCompanySRL = findViewById(R.id.followedCompanySRL);
        // Created after the lookups, so the public view fields already hold their views when the
        // view model receives this activity.
        viewModel = new FollowedCompanyViewModel(this , bindingModel);
    }
    
    @GT.Annotations.GT_Click(R.id.followedCompanyBack)
    public void onClick(View view){
        viewModel.onClick(view);
    }
}

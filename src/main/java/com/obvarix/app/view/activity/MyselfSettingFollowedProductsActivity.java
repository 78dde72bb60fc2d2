/*
 * Screen listing followed products, built like the followed-company screen: it finds the status
 * bar spacer, list and refresh layout, then creates a FollowedProductsViewModel with itself and a
 * new FollowedProductsModel. Back-button clicks go straight to the view model.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvarix.app.R;
import com.obvarix.app.model.FollowedProductsModel;
import com.obvarix.app.view_model.FollowedProductsViewModel;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_myself_setting_followed_products)
public class MyselfSettingFollowedProductsActivity extends GT.GT_Activity.AnnotationActivity {
    public View statusBarView;
    public RecyclerView followedProductsRV;
    public SmartRefreshLayout followedProductsSRL;
    
    private FollowedProductsModel bindingModel = new FollowedProductsModel();
    private FollowedProductsViewModel viewModel;
    
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        statusBarView = findViewById(R.id.statusBarView);
        followedProductsRV = findViewById(R.id.followedProductsRV);
        followedProductsSRL = findViewById(R.id.followedProductsSRL);
        // Created last, so the public view fields are already set when the view model gets this
        // activity.
        viewModel = new FollowedProductsViewModel(this , bindingModel);
    }
    
    @GT.Annotations.GT_Click(R.id.followedProductsBack)
    public void onClick(View view){
        viewModel.onClick(view);
    }
}

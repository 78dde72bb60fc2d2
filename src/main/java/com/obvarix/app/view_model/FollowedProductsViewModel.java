/*
 * Backs the followed-products screen. It pages the toys followed by the user whose uid arrives in
 * the Intent, shows them in a four-column staggered grid, and opens a detail screen when an item
 * is tapped. A shared JSON request holds "current" and "size". The initial load, refresh and
 * load-more change it and call getFollowedProductsData. The model callback replaces the grid on
 * page 1 and appends on any later page.
 */
package com.obvarix.app.view_model;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.ToyWikiBigAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.FollowedProductsModel;
import com.obvarix.app.model.entity.index.ToyBean;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.MyselfSettingFollowedProductsActivity;
import com.obvarix.app.view.activity.ToyDetailActivity;

import java.util.List;

public class FollowedProductsViewModel {
    private MyselfSettingFollowedProductsActivity bindingView;
    private FollowedProductsModel bindingModel;

    /**
     * Paging request reused across calls. "current" starts at 1 and "size" is 30.
     */
    private JSONObject requestData = new JSONObject();

    private String uid;

    private ToyWikiBigAdapter toyWikiBigAdapter;



    public FollowedProductsViewModel(MyselfSettingFollowedProductsActivity bindingView, FollowedProductsModel bindingModel) {
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;
        initView();
    }

    protected void initView(){
        ImmersionBar.with(bindingView).statusBarDarkFont(false).init();
        bindingView.statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(bindingView);

        requestData.put("current", 1);
        requestData.put("size", 30);

        Intent intent = bindingView.getIntent();
        // Stays null when the launching Intent carries no "uid" extra, and is forwarded unchanged.
        uid = intent.getStringExtra("uid");

        toyWikiBigAdapter = new ToyWikiBigAdapter(bindingView, new ToyWikiBigAdapter.OnToyProductBigItemListener() {
            @Override
            public void onItemClick(ToyBean bean) {
                // The tapped ToyBean travels to ToyDetailActivity as a Serializable extra under
                // the key "toy". putSerializable only accepts it because ToyBean is Serializable.
                Intent intent = new Intent(bindingView, ToyDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("toy", bean);
                intent.putExtras(bundle);
                bindingView.startActivity(intent);
            }
        });
        toyWikiBigAdapter.setStaggeredGridLayoutManager_V(bindingView.followedProductsRV, 4);
        // The listener is set before the first fetch so its response is delivered.
        bindingModel.setFollowedProductsListener(onFollowedProductsListener);
        bindingModel.getFollowedProductsData(bindingView, requestData, uid);
        bindingView.followedProductsSRL.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes the callback replace the grid contents.
                requestData.put("current", 1);
                requestData.put("size", 30);
                bindingModel.getFollowedProductsData(bindingView, requestData, uid);
            }
        });

        bindingView.followedProductsSRL.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page, for example from 2 to 3. The callback then appends because
                // "current" is no longer 1.
                requestData.put("current", requestData.getInteger("current") + 1);
                requestData.put("size", 30);
                bindingModel.getFollowedProductsData(bindingView, requestData, uid);
            }
        });
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.followedProductsBack:
                bindingView.finish();
                break;
        }
    }


    private FollowedProductsModel.OnFollowedProductsListener onFollowedProductsListener = new FollowedProductsModel.OnFollowedProductsListener() {
        @Override
        public void onFollowedProductsList(List<ToyBean> toyBeans) {
            // The branch relies on "current" still holding the page that was requested. Page 1
            // replaces the items and later pages append.
            if(requestData.getInteger("current") == 1) {
                toyWikiBigAdapter.setBeanList(toyBeans);
            }else{
                toyWikiBigAdapter.setBeanLists(toyBeans);
            }
            // This callback never marks load-more as exhausted. Every load-more gesture therefore
            // requests the next page number.
            if(bindingView.followedProductsSRL.isRefreshing()) bindingView.followedProductsSRL.finishRefresh();
            if(bindingView.followedProductsSRL.isLoading()) bindingView.followedProductsSRL.finishLoadMore();
        }
    };

}

/*
 * Drives the history screen for one toy entity. It reads the entity id from the launching Intent
 * and asks ToyLifeHistoryActivityModel for that entity's history list. The result arrives through
 * the OnToyLifeHistoryListener callback and is handed to a ToyLifeHistoryAdapter. Pull-to-refresh
 * repeats the same request, and load-more is switched off, so the list is fetched without paging.
 */
package com.obvarix.app.view_model;

import android.content.Intent;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.ToyLifeHistoryAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.ToyLifeHistoryActivityModel;
import com.obvarix.app.model.entity.mtm.ToyLifeHistoryBean;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.ToyLifeHistoryActivity;
import com.obvarix.app.view.activity.ToyLifeHistoryRecordActivity;

import java.util.List;

public class ToyLifeHistoryActivityViewModel implements ToyLifeHistoryActivityModel.OnToyLifeHistoryListener {
    private ToyLifeHistoryActivity bindingView;
    private ToyLifeHistoryActivityModel bindingModel;
    private String entityId;
    private ToyLifeHistoryAdapter adapter;

    public ToyLifeHistoryActivityViewModel(ToyLifeHistoryActivity bindingView, ToyLifeHistoryActivityModel bindingModel) {
        super();
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;
        initView();
    }

    protected void initView() {
        ImmersionBar
                .with(bindingView)
                .statusBarDarkFont(false)
                .init();
        bindingView.statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(bindingView);
        // ToyLifeActivity puts the record's entity id under this key, not the life record id.
        entityId = bindingView.getIntent().getStringExtra("id");
        // Registered before the first refresh so the response reaches this object.
        bindingModel.setOnToyLifeHistoryListener(this);
        bindingView.smartRefreshLayer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ToyLifeHistoryActivityViewModel.this.refresh();
            }
        });
        // The history comes in a single request, so the pull-up gesture is disabled.
        bindingView.smartRefreshLayer.setEnableLoadMore(false);
        adapter = new ToyLifeHistoryAdapter(bindingView);
        adapter.setOnToyLifeHistoryItemClickListener(new ToyLifeHistoryAdapter.OnToyLifeHistoryItemClickListener() {
            @Override
            public void onItemClick(int position, ToyLifeHistoryBean bean) {
                // Each history item opens its record screen with the item's id and name.
                bindingView.startActivity(new Intent(bindingView, ToyLifeHistoryRecordActivity.class).putExtra("id", bean.getId())
                        .putExtra("name", bean.getName()));
            }
        });
        adapter.setLinearLayoutManager_V(bindingView.recyclerView);
        refresh();
    }

    public void onClick(View v) {
        if (v.getId() == R.id.toBack) {
            bindingView.finish();
        }
    }

    private void refresh(){
        bindingModel.getToyLifeHistory(this.entityId);
    }

    @Override
    public void onGetToyLifeHistory(List<ToyLifeHistoryBean> beanList) {
        adapter.setBeanList(beanList);

        // An empty result shows the empty layer in place of the list.
        if(beanList.size()>0){
            bindingView.emptyLayer.setVisibility(View.GONE);
            bindingView.recyclerView.setVisibility(View.VISIBLE);
        }
        else{
            bindingView.emptyLayer.setVisibility(View.VISIBLE);
            bindingView.recyclerView.setVisibility(View.GONE);
        }

        // The indicator is stopped only when a pull-to-refresh started the request, not for the
        // first load from initView.
        if (bindingView.smartRefreshLayer.isRefreshing()) {
            bindingView.smartRefreshLayer.finishRefresh();
        }
    }
}

/*
 * Lists the favorite entries of the user whose uid arrives in the intent, one per row in a
 * vertical list, with pull-to-refresh and load-more paging of 6 items. MyselfFavoriteModel fetches
 * each page and calls back onGetToyLife, which drops entries without content, updates the adapter
 * and the empty layer, and ends the refresh state. Tapping a row opens ToyLifeActivity with the
 * item's id. The show and evaluation callbacks do nothing here.
 */
package com.obvarix.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.gsls.gt.GT;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.MyselfToyLifeAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.MyselfFavoriteModel;
import com.obvarix.app.model.entity.detail.ProductEvaluationRecordBean;
import com.obvarix.app.model.entity.myself.FavoriteBean;
import com.obvarix.app.model.entity.show.ShowDetailsBean;
import com.obvarix.app.utils.UtilsConfig;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * 我的玩具生活
 */
@GT.Annotations.GT_AnnotationActivity(R.layout.activity_myself_toy_life)
public class MyselfToyLifeActivity extends GT.GT_Activity.AnnotationActivity implements MyselfFavoriteModel.OnMyselfFavoriteListener {
    private View statusBarView;
    private View emptyLayer;
    private SmartRefreshLayout smartRefreshLayer;
    private RecyclerView recyclerView;
    
    private MyselfToyLifeAdapter adapter;
    /**
     * Taken from the uid extra and sent unchanged with every page request; null if the extra is
     * absent.
     */
    private String uid;
    
    private MyselfFavoriteModel bindingModel = new MyselfFavoriteModel();
    /**
     * Page counter shared by onRefresh, onMore and the adapter update; starts at 1.
     */
    private int page = 1;
    
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        statusBarView = findViewById(R.id.statusBarView);
        emptyLayer = findViewById(R.id.emptyLayer);
        smartRefreshLayer = findViewById(R.id.smartRefreshLayer);
        recyclerView = findViewById(R.id.recyclerView);
        uid = getIntent().getStringExtra("uid");
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        // Pushes content below the status bar, whose text was just set to light.
        statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(this);
        adapter = new MyselfToyLifeAdapter(this);
        adapter.setLinearLayoutManager_V(recyclerView);
        adapter.setOnItemClickListener(new MyselfToyLifeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, JSONObject json) {
                // Only the id from the tapped item's JSON is passed on, under the id extra.
                Intent intent = new Intent(MyselfToyLifeActivity.this ,ToyLifeActivity.class);
                intent.putExtra("id" , json.getString("id"));
                startActivity(intent);
            }
        });
        // Set before the first onRefresh call below, so the first page's result has a receiver.
        bindingModel.setOnMyselfToyLifeListener(this);
        smartRefreshLayer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                MyselfToyLifeActivity.this.onRefresh();
            }
        });
        smartRefreshLayer.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                onMore();
            }
        });
        onRefresh();
    }
    
    private void onRefresh(){
        page = 1;
        bindingModel.getMyFavoriteList(uid , 1 , 6);
    }
    
    private void onMore(){
        // Advanced before the request, so after a refresh the next load-more asks for page 2 with
        // 6 items.
        ++page;
        bindingModel.getMyFavoriteList(uid , page , 6);
    }
    
    @GT.Annotations.GT_Click(R.id.toBack)
    public void onClick(View view){
        if (view.getId() == R.id.toBack){
            finish();
        }
    }
    
    @Override
    public void onGetToyLife(List<FavoriteBean> lists) {
        List<FavoriteBean> favoriteBeans = lists.stream().filter(new Predicate<FavoriteBean>() {
            @Override
            public boolean test(FavoriteBean myFavoriteBean) {
                return myFavoriteBean.getContentObject() != null;
            }
        }).collect(Collectors.toList());
        adapter.setBeanLists(favoriteBeans , page);
        // The empty state follows the adapter's list after the update.
        if (adapter.getBeanList().isEmpty()){
            recyclerView.setVisibility(View.GONE);
            emptyLayer.setVisibility(View.VISIBLE);
        }else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayer.setVisibility(View.GONE);
        }
        // Refresh and load-more share this callback, so whichever one is running is stopped.
        if (smartRefreshLayer.isRefreshing()){
            smartRefreshLayer.finishRefresh();
        }
        if (smartRefreshLayer.isLoading()){
            smartRefreshLayer.finishLoadMore();
        }
        // Uses the raw count before filtering; with pages of 6, any result under 30, such as 6,
        // stops further load-more.
        if (lists.size() < 30){
            smartRefreshLayer.finishLoadMoreWithNoMoreData();
        }
    }
    
    /**
     * Required by the listener; this screen has nothing to show for these results.
     */
    @Override
    public void onShowDetails(ShowDetailsBean showDetailsBean) {
    
    }
    
    @Override
    public void onEvaluationDetails(ProductEvaluationRecordBean productEvaluationRecordBean) {
    
    }
}

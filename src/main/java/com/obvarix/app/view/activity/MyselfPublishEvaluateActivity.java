/*
 * Shows a paged list of the evaluations a given user has published, with pull-to-refresh and
 * load-more. The activity asks MyselfPublishEvaluateActivityModel for a page and receives the
 * results through the model's callback interface, which it implements. The page counter shared by
 * onRefresh, onMore and onGetEvaluateList decides which page is requested and how the adapter
 * stores the rows. Tapping a row asks the model for that item's details, and the onEvaluateDetail
 * callback then opens EvaluateDetailsActivity.
 */
package com.obvarix.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.MyselfPublishEvaluateAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.MyselfPublishEvaluateActivityModel;
import com.obvarix.app.model.entity.detail.ProductEvaluateDetailsBean;
import com.obvarix.app.model.entity.detail.ProductEvaluateRecordBean;
import com.obvarix.app.utils.UtilsConfig;

import java.util.List;

/**
 * 我发布的范评
 */
@GT.Annotations.GT_AnnotationActivity(R.layout.activity_myself_publish_evaluate)
public class MyselfPublishEvaluateActivity extends GT.GT_Activity.AnnotationActivity implements MyselfPublishEvaluateActivityModel.MyselfPublishEvaluateModelCallBack{
    private MyselfPublishEvaluateActivityModel bindingModel = new MyselfPublishEvaluateActivityModel();
    private View statusBarView;
    private SmartRefreshLayout smartRefreshLayer;
    private RecyclerView recyclerView;
    private String uid;
    private MyselfPublishEvaluateAdapter adapter;
    /**
     * Page to request next, starting at 1; reset by refresh and incremented by load-more before
     * each request.
     */
    private int page = 1;
    private View emptyLayer;

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        statusBarView = findViewById(R.id.statusBarView);
        emptyLayer = findViewById(R.id.emptyLayer);
        smartRefreshLayer = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayer);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // If the extra is missing, uid is null and is still sent with every list request.
        uid = getIntent().getStringExtra("uid");
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(this);

        adapter = new MyselfPublishEvaluateAdapter(this, new MyselfPublishEvaluateAdapter.OnEvaluateClickListener() {
            @Override
            public void onItemClick(int position, ProductEvaluateRecordBean bean) {
                // The row's id is sent to the model, and the result comes back later through
                // onEvaluateDetail, not as a return value.
                bindingModel.getEvaluateDetail(MyselfPublishEvaluateActivity.this, bean.getId());
            }
        });
        adapter.setLinearLayoutManager_V(recyclerView);
        // Registered before the first onRefresh below, so results from the initial request have a
        // listener to reach.
        bindingModel.setMyselfPublishEvaluateModelCallBack(this);
        smartRefreshLayer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                MyselfPublishEvaluateActivity.this.onRefresh();
            }
        });
        smartRefreshLayer.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                onMore();
            }
        });
        // Starts the first load by hand, so the list fills without the user having to pull.
        onRefresh();
    }

    private void onRefresh(){
        page = 1;
        // Page 1 is requested again, and onGetEvaluateList passes that 1 to the adapter with the
        // new rows.
        bindingModel.getEvaluateList(uid, page);
    }

    private void onMore(){
        // The counter moves forward before the request, e.g. from 2 to 3, so the response is
        // handed to the adapter with page 3.
        page++;
        bindingModel.getEvaluateList(uid, page);
    }

    @GT.Annotations.GT_Click({
            R.id.toBack,
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toBack:
                finish();
                break;
        }
    }

    @Override
    public void onGetEvaluateList(List<ProductEvaluateRecordBean> evaluateRecordBeans) {
        // The current page is passed along with the batch; whether the list is empty is then
        // judged from the adapter's list after this update, not from the batch alone.
        adapter.setBeanLists(evaluateRecordBeans, page);
        if (adapter.getBeanList().isEmpty()){
            recyclerView.setVisibility(View.GONE);
            emptyLayer.setVisibility(View.VISIBLE);
        }else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayer.setVisibility(View.GONE);
        }
        // One callback serves both refresh and load-more, so each indicator is stopped only if it
        // is the one running.
        if (smartRefreshLayer.isRefreshing()) {
            smartRefreshLayer.finishRefresh();
        }
        if (smartRefreshLayer.isLoading()) {
            smartRefreshLayer.finishLoadMore();
        }
        // A batch of fewer than 30 means the last page: e.g. 12 rows turns load-more off. A full
        // batch of 30 keeps it on, and an empty next page then ends it.
        if (evaluateRecordBeans.size() < 30) {
            smartRefreshLayer.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onEvaluateDetail( ProductEvaluateDetailsBean bean) {
        Intent intent = new Intent(this, EvaluateDetailsActivity.class);
        intent.putExtra("bean", bean);
        startActivity(intent);
    }
}

/*
 * Shows a paged list of the reviews a given user has published. It follows the same refresh and
 * load-more cycle as the published-evaluate screen: a page counter, requests through
 * MyselfPublishEvaluationActivityModel, and results returned via its callback, which this activity
 * implements. A row tap requests details by id, and onEvaluationDetails opens
 * EvaluationDetailsActivity with the returned record.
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
import com.obvarix.app.Adapter.EvaluationAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.MyselfPublishEvaluationActivityModel;
import com.obvarix.app.model.entity.detail.ProductEvaluationRecordBean;
import com.obvarix.app.utils.UtilsConfig;

import java.util.List;

/**
 * 个人发布的评测
 */

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_myself_publish_evaluation)
public class MyselfPublishEvaluationActivity extends GT.GT_Activity.AnnotationActivity implements MyselfPublishEvaluationActivityModel.MyselfPublishEvaluationModelCallBack{
    private MyselfPublishEvaluationActivityModel bindingModel = new MyselfPublishEvaluationActivityModel();
    private View statusBarView;
    private SmartRefreshLayout smartRefreshLayer;
    private RecyclerView recyclerView;
    private String uid;
    private EvaluationAdapter adapter;
    /**
     * Next page to request; refresh sets it back to 1 and load-more increments it before asking.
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

        // A missing "uid" extra gives null, which is still passed to every getEvaluationList call.
        uid = getIntent().getStringExtra("uid");
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(this);

        adapter = new EvaluationAdapter(this);
        // The listener is attached after the adapter is built, rather than passed to its
        // constructor as on the evaluate screen.
        adapter.setOnEvaluationItemClickListener(new EvaluationAdapter.OnEvaluationItemClickListener() {
            @Override
            public void onItemClick(int position, ProductEvaluationRecordBean bean) {
                // The details arrive asynchronously through onEvaluationDetails, not from this
                // call.
                bindingModel.getEvaluationDetails(MyselfPublishEvaluationActivity.this, bean.getId());
            }
        });
        adapter.setLinearLayoutManager_V(recyclerView);
        // Set before the first request at the end of initView, so that request's results are
        // delivered here.
        bindingModel.setMyselfPublishEvaluationModelCallBack(this);
        smartRefreshLayer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                MyselfPublishEvaluationActivity.this.onRefresh();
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
        // After the counter is reset, the first page is fetched again and the adapter receives
        // page 1 with the rows.
        bindingModel.getEvaluationList(uid, page);
    }

    private void onMore(){
        // Incremented before the request, so the response is paired with the page it asked for,
        // e.g. 3 after two pages.
        page++;
        bindingModel.getEvaluationList(uid, page);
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
    public void onGetEvaluationList(List<ProductEvaluationRecordBean> evaluationList) {
        // The adapter gets the page along with the rows; the empty view then depends on the
        // adapter's full list, not only this batch.
        adapter.setBeanLists(evaluationList, page);
        if (adapter.getBeanList().isEmpty()){
            recyclerView.setVisibility(View.GONE);
            emptyLayer.setVisibility(View.VISIBLE);
        }else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayer.setVisibility(View.GONE);
        }
        // The same callback ends both gestures, so only the indicator that is active gets
        // finished.
        if (smartRefreshLayer.isRefreshing()) {
            smartRefreshLayer.finishRefresh();
        }
        if (smartRefreshLayer.isLoading()) {
            smartRefreshLayer.finishLoadMore();
        }
        // Fewer than 30 rows marks the end, e.g. 7 rows disables load-more. A full page of 30
        // leaves it enabled until a short page arrives.
        if (evaluationList.size() < 30) {
            smartRefreshLayer.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onEvaluationDetails(ProductEvaluationRecordBean bean) {
        Intent intent = new Intent(this, EvaluationDetailsActivity.class);
        intent.putExtra("evaluation", bean);
        startActivity(intent);
    }
}

/*
 * Pages through a user's favourites, drops entries with no content object, and shows them in a
 * list with pull-to-refresh and load-more. The page field is shared by onRefresh, onMore and the
 * onGetToyLife callback, which passes it to the adapter with the filtered batch. A tap hands the
 * item's id to the model. Only when onEvaluationDetails delivers the record is
 * EvaluationDetailsActivity started with it.
 */
package com.obvarix.app.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.MyselfEvaluationAdapter;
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
 * Lists a user's favourites of type 18 through MyselfFavoriteModel, 30 per page, for the uid given
 * in the intent.
 * Tapping an item fetches its evaluation details and then opens the detail screen.
 */
@GT.Annotations.GT_AnnotationActivity(R.layout.activity_myself_evaluation)
public class MyselfEvaluationActivity extends GT.GT_Activity.AnnotationActivity implements MyselfFavoriteModel.OnMyselfFavoriteListener {
    private View statusBarView, emptyLayer;
    private SmartRefreshLayout smartRefreshLayer;
    private RecyclerView recyclerView;
    private MyselfEvaluationAdapter adapter;

    private MyselfFavoriteModel bindingModel = new MyselfFavoriteModel();
    private int page = 1;
    /**
     * Read once from the intent and sent unchanged with every page request. It is null if the
     * extra is absent.
     */
    private String uid;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        statusBarView = findViewById(R.id.statusBarView);
        emptyLayer = findViewById(R.id.emptyLayer);
        smartRefreshLayer = findViewById(R.id.smartRefreshLayer);
        recyclerView = findViewById(R.id.recyclerView);
        uid = getIntent().getStringExtra("uid");

        ImmersionBar.with(this).statusBarDarkFont(false).init();
        statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(this);

        adapter = new MyselfEvaluationAdapter(this);
        adapter.setLinearLayoutManager_V(recyclerView);
        // The tap itself opens nothing. The detail screen starts from onEvaluationDetails once the
        // model returns the record for this id.
        adapter.setOnEvaluationItemClickListener(new MyselfEvaluationAdapter.OnEvaluationItemClickListener() {
            @Override
            public void onItemClick(int position, ProductEvaluationRecordBean bean) {
                bindingModel.getEvaluationDetails(MyselfEvaluationActivity.this, bean.getId());
            }
        });
        // Registers this activity for the model's answers. It has to come before the first request
        // at the end of initView.
        bindingModel.setOnMyselfToyLifeListener(this);

        smartRefreshLayer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                MyselfEvaluationActivity.this.onRefresh();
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
        // Page 1 of the type-18 favourites.
        bindingModel.getMyFavoriteList(uid, page, 18);
    }

    private void onMore(){
        // Advanced before the request, so the callback sees the page that was just asked for.
        page++;
        bindingModel.getMyFavoriteList(uid, page, 18);
    }

    @GT.Annotations.GT_Click({
            R.id.toBack
    })
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.toBack:
                finish();
                break;
        }
    }

    @Override
    public void onGetToyLife(List<FavoriteBean> data) {
        // Skip favorites whose content is missing
        List<FavoriteBean> collect = data.stream().filter(new Predicate<FavoriteBean>() {
            @Override
            public boolean test(FavoriteBean bean) {
                return bean.getContentObject() != null;
            }
        }).collect(Collectors.toList());
        // The adapter receives only the filtered entries: a batch of 30 with 4 missing content
        // shows 26 rows.
        adapter.setBeanLists(collect, page);
        // Checks the adapter's list after the update rather than the incoming batch.
        if (adapter.getBeanList().isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyLayer.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayer.setVisibility(View.GONE);
        }
        // Ends whichever of refresh or load-more is active.
        if (smartRefreshLayer.isRefreshing())
            smartRefreshLayer.finishRefresh();
        if (smartRefreshLayer.isLoading())
            smartRefreshLayer.finishLoadMore();

        // Uses the unfiltered size against the page size of 30. The 30-item batch above with 4
        // dropped therefore still leaves load-more on, while 29 returned ends it.
        if (data.size() < 30)
            smartRefreshLayer.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onShowDetails(ShowDetailsBean bean) {
    }

    @Override
    public void onEvaluationDetails(ProductEvaluationRecordBean bean) {
        Intent intent = new Intent(this, EvaluationDetailsActivity.class);
        // The record travels as an intent extra, so its class must be Serializable or Parcelable
        // for putExtra to accept it.
        intent.putExtra("evaluation", bean);
        startActivity(intent);
    }
}

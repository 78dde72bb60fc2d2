/*
 * Shows the user's published show posts in a two-column staggered grid, with pull-to-refresh and
 * load-more. Pages are requested from MyselfPublishShowActivityModel and come back through its
 * listener interface, which this activity implements; a shared page counter links the requests to
 * the adapter updates. A row tap routes on the post's typev. Some types open
 * ToyLifeShowDetails2Activity directly; type 4 first fetches details, and onShowDetails opens
 * EvaluateDetailsActivity only if an evaluate object is present.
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
import com.obvarix.app.Adapter.MyselfPublishShowAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.MyselfPublishShowActivityModel;
import com.obvarix.app.model.entity.mtm.ToyLifeShowBean;
import com.obvarix.app.model.entity.show.ShowDetailsBean;
import com.obvarix.app.utils.UtilsConfig;

import java.util.List;

/**
 * 我发布的晒物
 */
@GT.Annotations.GT_AnnotationActivity(R.layout.activity_myself_publish_show)
public class MyselfPublishShowActivity extends GT.GT_Activity.AnnotationActivity implements MyselfPublishShowActivityModel.OnMyselfPublishShowListener{
    private MyselfPublishShowActivityModel bindingModel = new MyselfPublishShowActivityModel();
    private View statusBarView;
    private SmartRefreshLayout smartRefreshLayer;
    private RecyclerView recyclerView;
    private String uid;
    private MyselfPublishShowAdapter adapter;
    /**
     * Next page number; refresh sets it to 1 and load-more increments it before each request.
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

        // Without a "uid" extra this is null, and it is still passed to every getShowList call.
        uid = getIntent().getStringExtra("uid");
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(this);

        adapter = new MyselfPublishShowAdapter(this);
        adapter.setOnShowItemClickListener(new MyselfPublishShowAdapter.OnShowItemClickListener() {
            @Override
            public void onItemClick(int position, ToyLifeShowBean bean) {
                // This tests bits 0 and 1: typev 2 gives 2&3=2 and opens the detail screen
                // directly, and 5 gives 1 and does too. 4 gives 0 and falls through to the next
                // check. A value such as 8 matches neither branch, so the tap does nothing.
                if ((bean.getTypev() & 3) > 0){
                    startActivity(new Intent(MyselfPublishShowActivity.this, ToyLifeShowDetails2Activity.class).putExtra("toyLifeShowBean", bean));
                } else if (bean.getTypev() == 4) {
                    // Type 4 posts need a detail request first; the result arrives in
                    // onShowDetails.
                    bindingModel.getShowDetails(MyselfPublishShowActivity.this, bean);
                }
            }
        });
        // Two columns of staggered cells, unlike the single vertical list on the other published
        // screens.
        adapter.setStaggeredGridLayoutManager_V(recyclerView, 2);
        // Registered before the first onRefresh, so its results are delivered to this activity.
        bindingModel.setOnMyselfPublishShowListener(this);
        smartRefreshLayer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                MyselfPublishShowActivity.this.onRefresh();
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
        // The first page is requested again; onGetShowList hands the adapter page 1 with the rows.
        bindingModel.getShowList(uid, page);
    }

    private void onMore(){
        // The increment comes before the request, so the adapter is given the page that was just
        // asked for.
        page++;
        bindingModel.getShowList(uid, page);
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
    public void onGetShowList(List<ToyLifeShowBean> showBeans) {
        // The page is passed with the batch, and the empty view is decided from the adapter's list
        // after the update.
        adapter.setBeanLists(showBeans, page);
        if (adapter.getBeanList().isEmpty()){
            recyclerView.setVisibility(View.GONE);
            emptyLayer.setVisibility(View.VISIBLE);
        }else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayer.setVisibility(View.GONE);
        }
        // Refresh and load-more share this callback, so each indicator is finished only when it is
        // running.
        if (smartRefreshLayer.isRefreshing()) {
            smartRefreshLayer.finishRefresh();
        }
        if (smartRefreshLayer.isLoading()) {
            smartRefreshLayer.finishLoadMore();
        }
        // A short batch ends paging: e.g. 20 posts turns load-more off. 30 keeps it on until a
        // later batch comes back under 30.
        if (showBeans.size() < 30) {
            smartRefreshLayer.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onShowDetails(ShowDetailsBean bean) {
        // When the details carry no evaluate object, the tap ends here and nothing opens.
        if (bean.getEvaluate() != null){
            Intent intent = new Intent(this, EvaluateDetailsActivity.class);
            intent.putExtra("bean", bean.getEvaluate());
            intent.putExtra("product", bean.getProduct());
            intent.putExtra("showId", bean.getId());
            startActivity(intent);
        }
    }
}

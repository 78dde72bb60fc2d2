/*
 * Shows a list of users from BlackActivityModel in a vertical list with pull-to-refresh and no
 * paging. An empty view replaces the list when it has no rows. The first load and every pull both
 * call getBlackList, and onGetBlackList replaces the adapter data and stops the refresh animation.
 * A remove tap in the adapter sends the row position and user id to removeBlack. onRemoveBlack
 * then deletes that row locally, without a reload.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.BlackAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.BlackActivityModel;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.utils.UtilsConfig;

import java.util.List;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_black)
public class BlackActivity extends GT.GT_Activity.AnnotationActivity implements BlackActivityModel.OnBlackListener {

    private View statusBarView;

    private View emptyLayer;

    private SmartRefreshLayout smartRefreshLayer;

    private RecyclerView recyclerView;

    private BlackActivityModel bindingModel = new BlackActivityModel();

    private BlackAdapter adapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        statusBarView = findViewById(R.id.statusBarView);

        emptyLayer = findViewById(R.id.emptyLayer);
        smartRefreshLayer = findViewById(R.id.smartRefreshLayer);
        recyclerView = findViewById(R.id.recyclerView);


        ImmersionBar.with(this).statusBarDarkFont(false).init();
        statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(this);

        // Set before the first onRefresh below so the initial result is not lost.
        bindingModel.setOnBlackListener(this);
        adapter = new BlackAdapter(this);
        adapter.setLinearLayoutManager_V(recyclerView);


        adapter.setOnBlackItemRemoveListener(new BlackAdapter.OnBlackItemRemoveListener() {
            @Override
            public void onRemove(int position, UserBean bean) {
                // The position travels through the model and comes back in onRemoveBlack, which
                // deletes that same row.
                bindingModel.removeBlack(position, bean.getId());
            }
        });


        smartRefreshLayer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                BlackActivity.this.onRefresh();
            }
        });

        // The whole list comes from one call, so only pull-to-refresh is enabled.
        smartRefreshLayer.setEnableLoadMore(false);

        // The first load runs without the refresh animation. onGetBlackList calls finishRefresh
        // only while a refresh is actually running.
        onRefresh();


    }

    @GT.Annotations.GT_Click(R.id.toBack)
    public void onClick(View v) {
        if (v.getId() == R.id.toBack) {
            finish();
        }
    }

    private void onRefresh() {
        bindingModel.getBlackList();
    }

    @Override
    public void onGetBlackList(List<UserBean> list) {
        adapter.setBeanList(list);

        // Reads the adapter's list after setBeanList, so both the list view and the empty view
        // reflect what the adapter now holds.
        if (adapter.getBeanList().size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyLayer.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayer.setVisibility(View.GONE);
        }

        if (smartRefreshLayer.isRefreshing()) {
            smartRefreshLayer.finishRefresh();
        }
    }

    @Override
    public void onRemoveBlack(int position) {
        adapter.getBeanList().remove(position);
        adapter.notifyItemRemoved(position);
        // Rebinds the rows after the removed one so their positions are current. With 5 rows,
        // removing position 1 leaves 4, and the range starts at 1 with a count of 3.
        adapter.notifyItemRangeChanged(position, adapter.getBeanList().size() - position);

        // Only the switch to empty is needed here, because a non-empty list is already visible.
        if (adapter.getBeanList().size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyLayer.setVisibility(View.VISIBLE);
        }
    }
}

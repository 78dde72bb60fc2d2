/*
 * Shows manual entries in two lists, a horizontal row of pinned ones and a paged vertical list,
 * and opens the detail screen on a tap in either. Both lists use one model call that takes a page
 * number and a pinned flag. Answers come back through onGetManualList, which routes them by that
 * flag. topPage and listPage track the page for each list: refresh resets both to 1 and requests
 * both, while load-more only advances listPage. Only the answer for the vertical list closes the
 * refresh layout's spinners and stops paging.
 */
package com.obvarix.app.view_model;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.ManualAdapter;
import com.obvarix.app.Adapter.ManualTopAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.CollectModel;
import com.obvarix.app.model.entity.mtm.ManualInfoBean;
import com.obvarix.app.view.activity.ManualDetailsActivity;
import com.obvarix.app.view.fragment.mtm.CollectFragment;

import java.util.List;

public class CollectViewModel implements CollectModel.OnCollectListener,
        ManualTopAdapter.OnItemClickListener,
        ManualAdapter.OnItemClickListener {

    private CollectFragment bindingView;
    private CollectModel bindingModel;
    private ManualTopAdapter manualTopAdapter;
    private ManualAdapter manualAdapter;
    /**
     * Page of the pinned list. It is only ever set to 1 here, so the pinned row never loads later
     * pages.
     */
    private int topPage = 1;
    private int listPage = 1;

    public CollectViewModel(CollectFragment view, CollectModel model) {
        this.bindingView = view;
        this.bindingModel = model;
        initView();
    }

    protected void initView() {
        // The list and the back-to-top button stay hidden until an answer shows there is data.
        bindingView.listRecyclerView.setVisibility(View.GONE);
        bindingView.toTop.setVisibility(View.GONE);
        bindingModel.setOnCollectListener(this);

        // The pinned row stays hidden until an answer holds at least one item.
        bindingView.topLayer.setVisibility(View.GONE);
        manualTopAdapter = new ManualTopAdapter(bindingView.requireContext());
        manualTopAdapter.setOnItemClickListener(this);
        manualTopAdapter.setLinearLayoutManager_H(bindingView.topRecyclerView);

        manualAdapter = new ManualAdapter(bindingView.requireContext());
        manualAdapter.setOnItemClickListener(this);
        manualAdapter.setLinearLayoutManager_V(bindingView.listRecyclerView);

        bindingView.smartRefreshLayer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                CollectViewModel.this.onRefresh();
            }
        });
        bindingView.smartRefreshLayer.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                onMore();
            }
        });

        bindingView.listRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager manager = bindingView.listRecyclerView.getLayoutManager();
                LinearLayoutManager mLayoutManager = (LinearLayoutManager) manager;
                // Back-to-top shows once the first fully visible row is past index 3, for example
                // at 4. At 0 to 3, or at -1 when no row is fully visible, it hides. The cast
                // relies on the list having a linear layout manager.
                int pos = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                if (pos > 3) {
                    bindingView.toTop.setVisibility(View.VISIBLE);
                } else {
                    bindingView.toTop.setVisibility(View.GONE);
                }
            }
        });

        onRefresh();
    }

    public void onClick(View view) {
        if (view.getId() == R.id.toTop) {
            bindingView.listRecyclerView.scrollToPosition(0);
        }
    }


    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // Both page counters are reset to 1 before their requests, so both answers are handled as
        // first pages.
        topPage = 1;
        getManualTop();

        listPage = 1;
        bindingModel.getManualList(listPage, false);
    }

    /**
     * 加载更多
     */
    private void onMore() {
        // The counter is raised before the request, so the answer is handled with the new page
        // number.
        listPage++;
        bindingModel.getManualList(listPage, false);
    }

    /**
     * 获取置顶数据
     */
    private void getManualTop() {
        bindingModel.getManualList(topPage, true);
    }


    /**
     * 数据
     *
     * @param list  数据
     * @param isTop true置顶
     */
    @Override
    public void onGetManualList(List<ManualInfoBean> list, boolean isTop) {
        if (isTop) {
            // The page number is passed along with the data. Visibility then follows the adapter's
            // total count, not the size of this answer.
            manualTopAdapter.setBeanLists(list, topPage);

            if (manualTopAdapter.getBeanList().size() == 0) {
                bindingView.topLayer.setVisibility(View.GONE);
            } else {
                bindingView.topLayer.setVisibility(View.VISIBLE);
            }
        } else {
            manualAdapter.setBeanLists(list, listPage);

            if (manualAdapter.getBeanList().size() == 0) {
                bindingView.listRecyclerView.setVisibility(View.GONE);
                bindingView.toTop.setVisibility(View.GONE);
                bindingView.emptyLayer.setVisibility(View.VISIBLE);
            } else {
                bindingView.listRecyclerView.setVisibility(View.VISIBLE);
                bindingView.emptyLayer.setVisibility(View.GONE);
            }

            // Only answers for the vertical list close the spinners. A pinned answer leaves them
            // as they are.
            if (bindingView.smartRefreshLayer.isRefreshing()) {
                bindingView.smartRefreshLayer.finishRefresh();
            }
            if (bindingView.smartRefreshLayer.isLoading()) {
                bindingView.smartRefreshLayer.finishLoadMore();
            }
            // A page with fewer than 60 items is taken as the last page, and load-more is turned
            // off. For example, 60 items keep load-more on and 59 turn it off.
            if (list.size() < 60) {
                bindingView.smartRefreshLayer.finishLoadMoreWithNoMoreData();
            }
        }
    }

    /**
     * @param position 索引
     * @param info     专计详情
     */
    @Override
    public void onItemClick(int position, ManualInfoBean info) {
        Intent intent = new Intent(bindingView.requireContext(), ManualDetailsActivity.class);
        // The detail screen gets the manual's id and title as extras named "id" and "title".
        intent.putExtra("id", info.getId());
        intent.putExtra("title", info.getTitle());
        bindingView.startActivity(intent);
    }
}

/*
 * Drives the toy-life list screen by wiring two adapters and the pull-to-refresh layout to
 * LifeModel: a horizontal top strip and a vertical main list. Results come back through the
 * OnToyLifeListener callback this class registers on the model. Both lists are fetched with the
 * same getToyLifeList call, told apart by the isTop flag, and each result is routed to its adapter
 * together with the page counter kept here. Refresh resets both counters to 1 and reloads both
 * lists, while load-more only advances the main list. Like taps go to the model and come back
 * through onLike, which updates the tapped row in place.
 */
package com.obvarix.app.view_model;

import android.content.Intent;
import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.ToyLifeAdapter;
import com.obvarix.app.Adapter.ToyLifeTopAdapter;
import com.obvarix.app.model.LifeModel;
import com.obvarix.app.model.entity.mtm.ToyLifeInfoBean;
import com.obvarix.app.view.activity.ToyLifeActivity;
import com.obvarix.app.view.fragment.mtm.LifeFragment;

import java.util.List;

public class LifeViewModel implements LifeModel.OnToyLifeListener {

    private LifeFragment bindingView;
    private LifeModel bindingModel;
    private ToyLifeTopAdapter toyLifeTopAdapter;
    private ToyLifeAdapter toyLifeAdapter;
    /**
     * topPage is only ever set to 1, so the top strip is always loaded as a single first page;
     * listPage grows with each load-more.
     */
    private int topPage = 1;
    private int listPage = 1;

    public LifeViewModel(LifeFragment bindingView, LifeModel bindingModel) {
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;
        initView();
    }

    protected void initView() {
        // Registered before any request is made so that every result reaches onGetToyLifeList.
        bindingModel.setOnToyLifeListener(this);
        // The top strip stays hidden until a non-empty top result arrives.
        bindingView.topLayer.setVisibility(View.GONE);

        toyLifeTopAdapter = new ToyLifeTopAdapter(bindingView.requireContext());
        toyLifeTopAdapter.setOnItemClickListener(new ToyLifeTopAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ToyLifeInfoBean bean) {
                Intent intent = new Intent(bindingView.requireContext(), ToyLifeActivity.class);
                // Both adapters open ToyLifeActivity the same way, passing the tapped item's id as
                // the "id" extra.
                intent.putExtra("id", bean.getId());
                bindingView.startActivity(intent);
            }

            @Override
            public void onRefresh() {
                // An adapter's own refresh request goes through the same full reload as
                // pull-to-refresh.
                LifeViewModel.this.onRefresh();
            }
        });
        toyLifeTopAdapter.setLinearLayoutManager_H(bindingView.topRecyclerView);

        toyLifeAdapter = new ToyLifeAdapter(bindingView.requireContext());
        toyLifeAdapter.setOnItemClickListener(new ToyLifeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ToyLifeInfoBean bean) {
                Intent intent = new Intent(bindingView.requireContext(), ToyLifeActivity.class);
                intent.putExtra("id", bean.getId());
                bindingView.startActivity(intent);
            }

            @Override
            public void onItemLikeClick(int position, ToyLifeInfoBean bean) {
                // The position is handed to the model so that onLike can redraw exactly that row
                // later.
                bindingModel.likeToyLife(bindingView.requireActivity(), bean, position);
            }

            @Override
            public void onRefresh() {
                LifeViewModel.this.onRefresh();
            }
        });
        toyLifeAdapter.setLinearLayoutManager_V(bindingView.listRecyclerView);

        bindingView.smartRefreshLayer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                LifeViewModel.this.onRefresh();
            }
        });

        bindingView.smartRefreshLayer.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                onMore();
            }
        });

        // The first load runs last, after both adapters exist, because the callback writes into
        // them.
        onRefresh();
    }

    private void onRefresh() {
        topPage = 1;
        getToyLifeTop();
        listPage = 1;
        // The list request uses the same model method as the top request, and isTop=false makes
        // the callback route it to the main list.
        bindingModel.getToyLifeList(listPage, false);
    }

    /**
     * Only the main list pages: right after a refresh listPage is 1, so the first load-more asks
     * for page 2.
     */
    private void onMore() {
        listPage += 1;
        bindingModel.getToyLifeList(listPage, false);
    }

    private void getToyLifeTop() {
        bindingModel.getToyLifeList(topPage, true);
    }

    /**
     * Visibility is decided from the adapter's whole list after setBeanLists, not from beanList,
     * so an empty later page leaves a non-empty list on screen.
     */
    @Override
    public void onGetToyLifeList(List<ToyLifeInfoBean> beanList, boolean isTop) {
        if (isTop) {
            toyLifeTopAdapter.setBeanLists(beanList, topPage);
            if (toyLifeTopAdapter.getBeanList().size() == 0) {
                bindingView.topLayer.setVisibility(View.GONE);
            } else {
                bindingView.topLayer.setVisibility(View.VISIBLE);
            }
        } else {
            toyLifeAdapter.setBeanLists(beanList, listPage);

            if (toyLifeAdapter.getBeanList().size() == 0) {
                bindingView.listRecyclerView.setVisibility(View.GONE);
                bindingView.emptyLayer.setVisibility(View.VISIBLE);
            } else {
                bindingView.listRecyclerView.setVisibility(View.VISIBLE);
                bindingView.emptyLayer.setVisibility(View.GONE);
            }

            // The callback does not know whether a refresh or a load-more triggered it, so it
            // checks and ends whichever spinner is running.
            if (bindingView.smartRefreshLayer.isRefreshing()) {
                bindingView.smartRefreshLayer.finishRefresh();
            }
            if (bindingView.smartRefreshLayer.isLoading()) {
                bindingView.smartRefreshLayer.finishLoadMore();
            }
            // A page shorter than 60 items ends paging: 60 rows keep load-more enabled, while 59
            // rows mark it as no more data. This also runs after a refresh.
            if (beanList.size() < 60)
                bindingView.smartRefreshLayer.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onLike(int position, ToyLifeInfoBean bean, int result) {
        // The like flag is flipped locally, and the count comes from the model's result.
        bean.setIslike(!bean.isIslike());
        bean.setLikecount(result);
        // Only the main list's row is redrawn, at the position captured when the like was tapped.
        toyLifeAdapter.notifyItemChanged(position);
    }
}

/*
 * Drives a filter-picking dialog. It loads pages of filter options for the dialog's pattern
 * through the model, shows them in a list adapter, and returns the selected ids through the
 * dialog's confirm listener. The pattern object holds the request state: page, size and keyword.
 * The initial load, pull-to-refresh, load-more and search each change that state and call the same
 * model method. The single model callback then uses the page number to choose between replacing
 * and appending.
 */
package com.obvarix.app.view_model;

import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.ToyWikiFilterListAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.FilterSelectModel;
import com.obvarix.app.model.entity.index.PatternDetailBean;
import com.obvarix.app.model.entity.index.ResponsePattern;
import com.obvarix.app.view.dialog.ToyWikiFilterSelectDialog;

import java.util.ArrayList;
import java.util.List;

public class FilterSelectViewModel {

    private List<PatternDetailBean> patternDetailBeanList = new ArrayList<>();

    /**
     * Request state sent with every call to getFilterDetailList. Pages start at 1 and each page
     * holds 30 items.
     */
    private ResponsePattern pattern;

    private ToyWikiFilterSelectDialog bindingView;

    private FilterSelectModel bindingModel;

    private ToyWikiFilterListAdapter filterListAdapter;

    public FilterSelectViewModel(ToyWikiFilterSelectDialog bindingView, FilterSelectModel bindingModel){
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;
        initView();
    }


    protected void initView(){
        pattern = bindingView.getPattern();
        filterListAdapter = new ToyWikiFilterListAdapter(bindingView.getContext());
        // A column count above one, for example 2, gives a staggered grid with that many columns.
        // A count of 1 or less gives a plain vertical list.
        if(bindingView.getCulItems() > 1)filterListAdapter.setStaggeredGridLayoutManager_V(bindingView.filterRV, bindingView.getCulItems());
        else filterListAdapter.setLinearLayoutManager_V(bindingView.filterRV);
        filterListAdapter.setSelectOne(bindingView.isSelectOne());
        bindingView.filterParentTitle.setText(bindingView.getParentPattern().getTitle());
        // A page size of 30 must match the threshold in onGetFilterList that detects the last
        // page.
        pattern.setPage(1);
        pattern.setSize(30);
        // The listener is registered before the first request, so the response to that request has
        // somewhere to go.
        bindingModel.setModelListener(onFilterSelectModelListener);
        bindingModel.getFilterDetailList(bindingView.getActivity(), pattern);
        bindingView.filterSRl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the callback replace the list instead of appending to
                // it.
                pattern.setPage(1);
                bindingModel.getFilterDetailList(bindingView.getActivity(), pattern);
            }
        });
        bindingView.filterSRl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page moves forward before the request, for example from 1 to 2. The callback
                // then sees a page above 1 and appends the results.
                pattern.setPage(pattern.getPage() + 1);
                bindingModel.getFilterDetailList(bindingView.getActivity(), pattern);
            }
        });
    }



    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.confirmButton:
                List<String> ids = new ArrayList<>();
                List<PatternDetailBean> curDetailBeans = new ArrayList<>();
                // Collects selected beans in list order. For example, five items with the second
                // and fourth selected give two ids and two beans.
                for (PatternDetailBean bean : filterListAdapter.getBeanList()) {
                    if (bean.isSelected()) {
                        ids.add(bean.getId());
                        curDetailBeans.add(bean);
                    }
                }
                // The listener is notified only when something is selected and a listener exists.
                // The dialog closes either way, so confirming with nothing selected just dismisses
                // it.
                if (ids.size() > 0 && bindingView.getConfirmListener() != null)
                    bindingView.getConfirmListener().onConfirmClick(pattern.getFilterTypeId(), ids, bindingView.getParentPattern(), curDetailBeans);
                bindingView.finish();
                break;
            case R.id.filterDialogClose:
                bindingView.finish();
                break;
            case R.id.searchFilterBtn:
                pattern.setPage(1);
                // The keyword stays on the pattern, so later refreshes and load-mores keep
                // filtering by it. Starting again at page 1 makes the results replace the current
                // list.
                pattern.setKeyWord(bindingView.filterNameSearch.getText().toString());
                bindingModel.getFilterDetailList(bindingView.getActivity(), pattern);
                break;
        }
    }


    private FilterSelectModel.OnFilterSelectModelListener onFilterSelectModelListener = new FilterSelectModel.OnFilterSelectModelListener () {
        @Override
        public void onGetFilterList(List<PatternDetailBean> beans) {
            // Page 1 comes from the initial load, a refresh or a search, so the list is replaced.
            // Any later page is appended.
            if(pattern.getPage() == 1){
                filterListAdapter.setBeanList(beans);
            }else{
                filterListAdapter.setBeanLists(beans);
            }
            filterListAdapter.notifyDataSetChanged();
            // Only the gesture that is actually running is finished. A search request, for
            // example, has neither running.
            if(bindingView.filterSRl.isRefreshing()) bindingView.filterSRl.finishRefresh();
            if(bindingView.filterSRl.isLoading()) bindingView.filterSRl.finishLoadMore();
            // A short page, such as 12 items, marks the end. A full page of 30 leaves load-more
            // enabled, so the next page may come back empty.
            if(beans.size() < 30) bindingView.filterSRl.finishLoadMoreWithNoMoreData();
        }
    };
}

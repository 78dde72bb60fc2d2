/*
 * Backs a product-picking dialog that pages toy products from SelectProductDialogModel into a
 * vertical list. One ResponseToy holds the query: mainId "0", 60 per page, the current page and an
 * optional keyword. onRefresh resets the page to 1 and onMore advances it, and both send the query
 * to the model. Replies arrive in onToyProductList, which updates the list, the empty view and the
 * spinners and ends paging on a short page. Confirm passes the adapter's chosen toy to the
 * dialog's callback.
 */
package com.obvarix.app.view_model;

import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.SelectProductAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.SelectProductDialogModel;
import com.obvarix.app.model.entity.index.ResponseToy;
import com.obvarix.app.model.entity.index.ToyBean;
import com.obvarix.app.view.dialog.SelectProductDialog;

import java.util.List;

public class SelectProductDialogViewModel implements SelectProductDialogModel.OnSelectProductListener {

    private SelectProductDialog bindingView;
    private SelectProductDialogModel bindingModel;

    private SelectProductAdapter adapter;
    private ResponseToy responseToy;

    public SelectProductDialogViewModel(SelectProductDialog bindingView, SelectProductDialogModel bindingModel) {
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;
        initView();
    }

    protected void initView() {
        bindingView.emptyLayer.setVisibility(View.GONE);

        adapter = new SelectProductAdapter(bindingView.requireContext());
        adapter.setLinearLayoutManager_V(bindingView.categoryRV);
        bindingView.categorySRL.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The qualified call reaches the outer onRefresh, not the listener's own method of
                // the same name.
                SelectProductDialogViewModel.this.onRefresh();
            }
        });
        bindingView.categorySRL.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                onMore();
            }
        });

        responseToy = new ResponseToy();
        responseToy.setMainId("0");
        // The page size of 60 has to match the short-page check in onToyProductList.
        responseToy.setSize(60);
        // The listener is registered before the first onRefresh so that the first reply is
        // delivered.
        bindingModel.setOnSelectProductListener(this);
        onRefresh();
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.categoryDialogClose) {
            bindingView.dismiss();
        } else if (id == R.id.confirmButton) {
            // Confirming with no toy selected does nothing and keeps the dialog open.
            if (adapter.getSelectToy() == null) {
                return;
            }
            if (bindingView.getOnSelectProductCallback() != null) {
                bindingView.getOnSelectProductCallback().onSelectProduct(adapter.getSelectToy());
            }
            bindingView.dismiss();
        } else if (id == R.id.searchFilterBtn) {
            // Search restarts from page 1 with the trimmed keyword. The progress layer shown here
            // is hidden when the reply arrives.
            responseToy.setKeyWord(bindingView.categorySearch.getText().toString().trim());
            bindingView.progressBarLayer.setVisibility(View.VISIBLE);
            onRefresh();
        }
    }

    private void onRefresh() {
        responseToy.setPage(1);
        // Clears the no-more-data state left by an earlier short page, so load more works again
        // after a refresh or a new search.
        bindingView.categorySRL.setNoMoreData(false);
        bindingModel.getToyProductList(bindingView.requireActivity(),responseToy);
    }

    private void onMore() {
        responseToy.setPage(responseToy.getPage() + 1);
        bindingModel.getToyProductList(bindingView.requireActivity(), responseToy);
    }

    @Override
    public void onToyProductList(List<ToyBean> list) {
        bindingView.progressBarLayer.setVisibility(View.GONE);
        // The page number is passed along with the rows.
        adapter.setBeanLists(list, responseToy.getPage());
        // The empty check uses the adapter's whole list after the update, not just this page's
        // rows.
        if (adapter.getBeanList().size() > 0) {
            bindingView.categoryRV.setVisibility(View.VISIBLE);
            bindingView.emptyLayer.setVisibility(View.GONE);
        } else {
            bindingView.categoryRV.setVisibility(View.GONE);
            bindingView.emptyLayer.setVisibility(View.VISIBLE);
        }

        if (bindingView.categorySRL.isRefreshing()) {
            bindingView.categorySRL.finishRefresh();
        }

        if (bindingView.categorySRL.isLoading()) {
            bindingView.categorySRL.finishLoadMore();
        }

        // A page shorter than the page size means there is no more data
        if (list.size() < 60) {
            bindingView.categorySRL.finishLoadMoreWithNoMoreData();
        }
    }
}

/*
 * Drives one paged show list: refresh reloads page 1, load-more asks for the next page, and the
 * model answers through onGetList, which hands each batch and the current page number to the
 * adapter. Item taps branch on the bean's typev, either opening a details screen directly or
 * requesting show details, whose reply arrives in onShowDetails.
 */
package com.obvarix.app.view_model;

import android.content.Intent;
import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.ShowAdapter;
import com.obvarix.app.model.ShowTypeListFragmentModel;
import com.obvarix.app.model.entity.mtm.ToyLifeShowBean;
import com.obvarix.app.model.entity.show.ShowDetailsBean;
import com.obvarix.app.view.activity.EvaluateDetailsActivity;
import com.obvarix.app.view.activity.ToyLifeShowDetails2Activity;
import com.obvarix.app.view.fragment.show.ShowTypeListFragment;

import java.util.List;

public class ShowTypeListFragmentViewModel implements ShowAdapter.OnShowItemClickListener, ShowTypeListFragmentModel.OnShowListListener {
    private int page = 1;
    private ShowTypeListFragment bindingView;
    private ShowTypeListFragmentModel bindingModel;
    private ShowAdapter showAdapter;

    public ShowTypeListFragmentViewModel(ShowTypeListFragment fragment, ShowTypeListFragmentModel model) {
        bindingView = fragment;
        bindingModel = model;
        initView();
    }

    protected void initView() {
        bindingView.emptyLayer.setVisibility(View.GONE);
        bindingView.recyclerView.setVisibility(View.VISIBLE);
        bindingView.smartRefreshLayer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ShowTypeListFragmentViewModel.this.onRefresh();
            }
        });
        bindingView.smartRefreshLayer.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                onMore();
            }
        });

        showAdapter = new ShowAdapter(bindingView.requireContext(), bindingView.getShowType());
        showAdapter.setOnShowItemClickListener(this);
        showAdapter.setStaggeredGridLayoutManager_V(bindingView.recyclerView, 2);

        // The listener is registered before the first refresh so the initial reply has a receiver.
        bindingModel.setOnShowListListener(this);
        onRefresh();
    }

    private void onRefresh() {
        page = 1;
        bindingModel.getShowList(bindingView.getShowType(), bindingView.getMainType(), page);
    }

    private void onMore() {
        // Incremented before the request, so after the first page the next call asks for page 2;
        // the same value is later passed to setBeanLists.
        page++;
        bindingModel.getShowList(bindingView.getShowType(), bindingView.getMainType(), page);
    }

    @Override
    public void onItemClick(int position, ToyLifeShowBean bean) {
        // Masking with 3 tests the two low bits: typev 1, 2, 3 or 5 opens the details screen
        // directly, exactly 4 (4 & 3 = 0) fetches show details first, and values such as 0 or 8 do
        // nothing.
        if ((bean.getTypev() & 3) > 0) {
            bindingView.startActivity(new Intent(bindingView.requireContext(), ToyLifeShowDetails2Activity.class)
                    .putExtra("toyLifeShowBean", bean));
        } else if (bean.getTypev() == 4) {
            bindingModel.getShowDetails(bindingView.requireActivity(), bean);
        }
    }

    @Override
    public void onGetList(List<ToyLifeShowBean> list) {
        showAdapter.setBeanLists(list,page);
        // Emptiness is judged on the adapter's list after setBeanLists, not on this batch alone.
        if(showAdapter.getBeanList().size() > 0) {
            bindingView.recyclerView.setVisibility(View.VISIBLE);
            bindingView.emptyLayer.setVisibility(View.GONE);
        }else{
            bindingView.recyclerView.setVisibility(View.GONE);
            bindingView.emptyLayer.setVisibility(View.VISIBLE);
        }
        if (bindingView.smartRefreshLayer.isRefreshing())
            bindingView.smartRefreshLayer.finishRefresh();
        if (bindingView.smartRefreshLayer.isLoading())
            bindingView.smartRefreshLayer.finishLoadMore();
        // A batch of fewer than 30 items is taken as the last page; e.g. 12 items stops further
        // load-more, while exactly 30 leaves it enabled.
        if (list.size() < 30)
            bindingView.smartRefreshLayer.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onShowDetails(ShowDetailsBean bean) {
        // Evaluation details open only when the reply carries an evaluation; otherwise the tap has
        // no visible result.
        if (bean.getEvaluate() != null) {
            Intent intent = new Intent(bindingView.getContext(), EvaluateDetailsActivity.class);
            intent.putExtra("bean", bean.getEvaluate());
            intent.putExtra("product", bean.getProduct());
            intent.putExtra("showId", bean.getId());
            bindingView.startActivity(intent);
        }
    }

}

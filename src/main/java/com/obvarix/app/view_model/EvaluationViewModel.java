/*
 * Loads a product's paged list of "inner" evaluations into a vertical list with pull-to-refresh
 * and load-more, and opens a detail screen when a row is tapped. One JSON request and one page
 * counter are shared: refresh sets the page to 1 and load-more raises it. The listener the model
 * calls back hands each batch to the adapter with the current page, and lowers the page when a
 * load-more brings no record list.
 */
package com.obvarix.app.view_model;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.EvaluationAdapter;
import com.obvarix.app.model.EvaluationModel;
import com.obvarix.app.model.entity.detail.ProductEvaluationRecordBean;
import com.obvarix.app.model.entity.detail.RequestEvaluationBean;
import com.obvarix.app.view.activity.EvaluationDetailsActivity;
import com.obvarix.app.view.fragment.toyDetail.ToyDetailEvaluationFragment;

public class EvaluationViewModel {

    /**
     * Page counter copied into the request's "page" before each query; the listener also passes it
     * to the adapter.
     */
    private int page = 1;
    private EvaluationAdapter adapter;
    /**
     * Reused request; productid, size 30 and type are set once in initView, and only the page
     * changes afterwards.
     */
    private JSONObject jsonObject = new JSONObject();

    private EvaluationModel bindingModel;
    private ToyDetailEvaluationFragment bindingView;

    public EvaluationViewModel(ToyDetailEvaluationFragment bindingView, EvaluationModel bindingModel){
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;
        initView();
    }

    protected void initView() {
        // The listener is set before the first request at the end of initView, so that response is
        // delivered here.
        bindingModel.setOnEvaluationListener(onEvaluationListener);

        jsonObject.put("productid", bindingView.getDetailBean().getProductId());
        jsonObject.put("page", page);
        jsonObject.put("size", 30);
        jsonObject.put("type", "inner");

        adapter = new EvaluationAdapter(bindingView.getContext());
        adapter.setOnEvaluationItemClickListener(new EvaluationAdapter.OnEvaluationItemClickListener() {
            @Override
            public void onItemClick(int position, ProductEvaluationRecordBean bean) {
                bindingModel.getEvaluationDetails(bindingView.getActivity(), bean.getId());
            }
        });
        adapter.setLinearLayoutManager_V(bindingView.evaluationRV);

        bindingView.smartRefreshLayer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Inside the anonymous listener a bare onRefresh() would call the listener's own
                // method, so the outer one is named explicitly.
                EvaluationViewModel.this.onRefresh();
            }
        });
        bindingView.smartRefreshLayer.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                onMore();
            }
        });

        // The first load takes the same path as pull-to-refresh, starting at page 1.
        onRefresh();
    }

    public void onRefresh(){
        page = 1;
        jsonObject.put("page", page);
        bindingModel.getEvaluationList(bindingView.getActivity(), jsonObject);
    }

    private void onMore(){
        // The page is raised before the request and lowered again if no record list comes back.
        page++;
        jsonObject.put("page", page);
        bindingModel.getEvaluationList(bindingView.getActivity(), jsonObject);
    }


    /**
     * As a field initializer this runs before the constructor body, so it already exists when
     * initView registers it.
     */
    private final EvaluationModel.OnEvaluationListener onEvaluationListener = new EvaluationModel.OnEvaluationListener() {

        @Override
        public void onEvaluationList(RequestEvaluationBean evaluationBean) {
            // A null record list finishes the refresh and load indicators and returns here,
            // before the empty layer is updated.
            if (evaluationBean.getRecords() == null) {
                if (bindingView.smartRefreshLayer.isRefreshing()) {
                    bindingView.smartRefreshLayer.finishRefresh();
                }
                if (bindingView.smartRefreshLayer.isLoading()) {
                    bindingView.smartRefreshLayer.finishLoadMore();
                    // Page 1 is never lowered; a failed load of page 3 falls back to 2, so the
                    // next load-more asks for 3 again.
                    if (page > 1) {
                        page--;
                    }
                }
                return;
            }

            adapter.setBeanLists(evaluationBean.getRecords(), page);

            // The empty check looks at the adapter's list after this batch is applied, not at the
            // size of the batch alone.
            if (adapter.getBeanList().isEmpty()){
                bindingView.evaluationRV.setVisibility(View.GONE);
                bindingView.emptyLayer.setVisibility(View.VISIBLE);
            }else {
                bindingView.evaluationRV.setVisibility(View.VISIBLE);
                bindingView.emptyLayer.setVisibility(View.GONE);
            }

            if (bindingView.smartRefreshLayer.isRefreshing()){
                bindingView.smartRefreshLayer.finishRefresh();
            }

            if (bindingView.smartRefreshLayer.isLoading()){
                bindingView.smartRefreshLayer.finishLoadMore();
            }

            // Fewer records than the requested 30 means the last page; a batch of 7 stops further
            // load-more.
            if(evaluationBean.getRecords().size() < 30){
                bindingView.smartRefreshLayer.finishLoadMoreWithNoMoreData();
            }
        }

        @Override
        public void onEvaluationDetails(ProductEvaluationRecordBean evaluationRecordBean) {
            Intent intent = new Intent(bindingView.getContext(), EvaluationDetailsActivity.class);
            // The tapped record returned by the model is passed as the "evaluation" extra.
            intent.putExtra("evaluation", evaluationRecordBean);
            bindingView.startActivity(intent);
        }

        @Override
        public void onAddEvaluationCallback(String message) {

        }

        @Override
        public void onLickEvaluationCallback(int position, Integer like) {

        }
    };


    public interface OnEvaluationItemClickListener{
        void onItemClick(int position, ProductEvaluationRecordBean bean);

        void onLikeClick(int position, ProductEvaluationRecordBean bean);
    }

}

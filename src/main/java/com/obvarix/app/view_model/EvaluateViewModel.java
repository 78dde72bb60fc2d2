/*
 * Drives a product's review tab: it builds a list request and a statistics request from the
 * fragment's product id. It then wires a sort spinner, the review list adapter and a
 * pull-to-refresh layout, and sends the first two queries. The model answers through the single
 * callback object. That callback fills the list, fills the score summary, opens a detail screen,
 * or patches one row after a like or reply. requestEvaluateList is shared state: the spinner,
 * refresh and load-more handlers rewrite its page or sort before resending it. The callback reads
 * its current page to choose between replacing and appending.
 */
package com.obvarix.app.view_model;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.DetailEvaluateListAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.EvaluateModel;
import com.obvarix.app.model.entity.detail.EvaluateCountBean;
import com.obvarix.app.model.entity.detail.ProductEvaluateDetailsBean;
import com.obvarix.app.model.entity.detail.ProductEvaluateRecordBean;
import com.obvarix.app.model.entity.detail.RequestEvaluateBean;
import com.obvarix.app.view.activity.EvaluateDetailsActivity;
import com.obvarix.app.view.dialog.ReplyDialog;
import com.obvarix.app.view.dialog.ReportDialog;
import com.obvarix.app.view.fragment.toyDetail.ToyDetailEvaluateFragment;

import java.util.ArrayList;
import java.util.List;

/*   业务逻辑   */
public class EvaluateViewModel {

    /**
     * Created in initView; the like and reply callbacks look rows up in its bean list by the
     * position the click reported.
     */
    private DetailEvaluateListAdapter evaluateListAdapter;
    /**
     * Empty list given to the adapter at construction; later data reaches the adapter through
     * setBeanList and setBeanLists, not through this field.
     */
    private List<ProductEvaluateRecordBean> evaluateBeanList = new ArrayList<>();
    /**
     * Reused list request holding productid, page, size 30, sort and isDesc; page is reset to 1 on
     * refresh or sort change and raised by one on load-more.
     */
    private JSONObject requestEvaluateList;
    /**
     * Statistics request keyed by "id" rather than "productid"; it is sent once, at the end of
     * initView.
     */
    private JSONObject requestEvaluateDetail;

    private ToyDetailEvaluateFragment bindingView;
    private EvaluateModel bindingModel;
    /**
     * Registered with the model in initView before the first queries, so every response from the
     * model lands here.
     */
    private EvaluateModel.EvaluateModelCallBack callBack = new EvaluateModel.EvaluateModelCallBack() {


        /*   获取评论列表   */
        @Override
        public void onGetEvaluateList(RequestEvaluateBean requestEvaluateBean) {
            // Empty state follows the server's total, not the size of this batch, so a later page
            // with no records still keeps the list visible.
            if (requestEvaluateBean.getTotal() == 0){
                bindingView.evaluateRV.setVisibility(View.GONE);
                bindingView.emptyLayer.setVisibility(View.VISIBLE);
            }else {
                bindingView.evaluateRV.setVisibility(View.VISIBLE);
                bindingView.emptyLayer.setVisibility(View.GONE);
            }

            // Page 1 replaces the adapter's rows and later pages append; after two load-mores page
            // is 3, so those records are appended.
            if (requestEvaluateList.getIntValue("page") == 1){
                evaluateListAdapter.setBeanList(requestEvaluateBean.getRecords());
            }else {
                evaluateListAdapter.setBeanLists(requestEvaluateBean.getRecords());
            }

            // The same callback serves refresh, load-more, the spinner and the initial query, so
            // only whichever indicator is running is finished.
            if (bindingView.swipe_refresh_layout.isRefreshing()){
                bindingView.swipe_refresh_layout.finishRefresh();
            }
            if (bindingView.swipe_refresh_layout.isLoading()){
                bindingView.swipe_refresh_layout.finishLoadMore();
            }

            // A batch smaller than the requested size of 30 is taken as the last page; 12 records
            // mark no more data, which the spinner handler clears again.
            if (requestEvaluateBean.getRecords().size() < 30){
                bindingView.swipe_refresh_layout.finishLoadMoreWithNoMoreData();
            }
        }


        /*   获取评论统计   */
        @Override
        public void onGetEvaluateDetail(EvaluateCountBean evaluateCountBean) {
            bindingView.scoreCount.setText(String.format(bindingView.getString(R.string.score_count_user_str), String.valueOf(evaluateCountBean.getUserCount())));

            // A NaN average is shown as 0.0; otherwise it is printed to one decimal, so 4.26
            // becomes "4.3".
            Float score = evaluateCountBean.getAvgScore();
            if (score.isNaN())
                score = 0F;
            bindingView.scoreTV.setText(String.format("%.1f", score));

            int userCount = evaluateCountBean.getUserCount();
            // The count list is read at indexes 1 to 5, so index n holds the number of n-star
            // ratings and index 0 is not used; the list needs at least six entries.
            int scoreCount1 = evaluateCountBean.getScoreCountList().get(1);
            int scoreCount2 = evaluateCountBean.getScoreCountList().get(2);
            int scoreCount3 = evaluateCountBean.getScoreCountList().get(3);
            int scoreCount4 = evaluateCountBean.getScoreCountList().get(4);
            int scoreCount5 = evaluateCountBean.getScoreCountList().get(5);

            // Every bar uses the total user count as its maximum, so each shows a share of users;
            // with 40 users and 10 five-star ratings the five-star bar is a quarter full.
            bindingView.scoreOneProgress.setMax(userCount);
            bindingView.scoreTwoProgress.setMax(userCount);
            bindingView.scoreThreeProgress.setMax(userCount);
            bindingView.scoreFourProgress.setMax(userCount);
            bindingView.scoreFiveProgress.setMax(userCount);

            bindingView.scoreOneProgress.setProgress(scoreCount1);
            bindingView.scoreTwoProgress.setProgress(scoreCount2);
            bindingView.scoreThreeProgress.setProgress(scoreCount3);
            bindingView.scoreFourProgress.setProgress(scoreCount4);
            bindingView.scoreFiveProgress.setProgress(scoreCount5);
        }


        /*   进入评论详情   */
        @Override
        public void onEvaluateDetail(ProductEvaluateDetailsBean evaluateDetailsBean) {
            Intent intent = new Intent(bindingView.getContext(), EvaluateDetailsActivity.class);
            // The detail bean travels as the "bean" extra, so it has to be Serializable or
            // Parcelable for putExtra to accept it.
            intent.putExtra("bean", evaluateDetailsBean);
            bindingView.startActivity(intent);
        }


        /*   点赞评论   */
        @Override
        public void onLikeEvaluate(int position, Integer likecount) {
            // The liked flag is flipped locally while the count comes from the response, and only
            // that one row is redrawn.
            ProductEvaluateRecordBean recordBean = evaluateListAdapter.getBeanList().get(position);
            recordBean.setLiked(!recordBean.isLiked());
            recordBean.setLikecount(likecount);
            evaluateListAdapter.notifyItemChanged(position);
        }


        /*   回复评论   */
        @Override
        public void onReplyEvaluate(int position, String content) {
            // Only the reply count changes, by one; the reply text is not stored in the row.
            ProductEvaluateRecordBean recordBean = evaluateListAdapter.getBeanList().get(position);
            recordBean.setReplycount(recordBean.getReplycount() + 1);
            evaluateListAdapter.notifyItemChanged(position);
        }
    };

    /**
     * initView runs at once, so the fragment's views and its detail bean must already exist when
     * this object is built.
     */
    public EvaluateViewModel(ToyDetailEvaluateFragment fragment, EvaluateModel bindingModel) {
        this.bindingView = fragment;
        this.bindingModel = bindingModel;
        initView();
    }



    protected void initView() {
        requestEvaluateList = new JSONObject();
        requestEvaluateList.put("productid", bindingView.getDetailBean().getProductId());
        requestEvaluateList.put("page", 1);
        requestEvaluateList.put("size", 30);
        requestEvaluateList.put("sort", "date");
        requestEvaluateList.put("isDesc", true);
        requestEvaluateDetail = new JSONObject();
        requestEvaluateDetail.put("id", bindingView.getDetailBean().getProductId());


        /*   评论排序选择   */
        String[] menuArray = bindingView.getResources().getStringArray(R.array.sort_arrays);
        bindingView.spinner.setItems(menuArray);
        // Positions 0 and 1 set the sort key; any other position keeps the previous sort but still
        // reloads.
        bindingView.spinner.setOnItemSelectedListener((view, position, id, item) -> {
            switch (position){
                case 0:  //按评论时间降序
                    requestEvaluateList.put("sort", "date");
                    break;
                case 1: //按评论分值降序
                    requestEvaluateList.put("sort", "score");
                    break;
            }

            // A new sort restarts at page 1 and clears the no-more-data state so that load-more
            // works again.
            requestEvaluateList.put("page", 1);
            bindingView.swipe_refresh_layout.setNoMoreData(false);
            bindingModel.queryEvaluateList(requestEvaluateList);
        });


        /*   评论列表适配器   */
        evaluateListAdapter = new DetailEvaluateListAdapter(bindingView.getActivity(), evaluateBeanList, new DetailEvaluateListAdapter.OnEvaluateClickListener() {
            @Override
            public void onItemClick(int position, ProductEvaluateRecordBean bean) {
                // The model fetches the full review by id and answers through onEvaluateDetail.
                JSONObject request = new JSONObject();
                request.put("id", bean.getId());
                bindingModel.getEvaluateDetail(bindingView.getActivity(), request);
            }

            @Override
            public void onItemReportClick(int position, ProductEvaluateRecordBean bean) {
                ReportDialog dialog = new ReportDialog();
                dialog.setRelationid(bean.getId());
                bindingView.startDialogFragment(dialog);
            }

            @Override
            public void onItemReplyClick(int position, ProductEvaluateRecordBean bean) {
                ReplyDialog dialog = new ReplyDialog();
                dialog.setOnReplyListener(new ReplyDialog.OnReplyListener() {
                    @Override
                    public void onReply(String content) {
                        // An empty reply sends nothing; the position goes with the request so
                        // onReplyEvaluate can bump that row's count.
                        if (!content.isEmpty()) {
                            JSONObject request = new JSONObject();
                            request.put("fromid", bean.getId());
                            request.put("content", content);
                            bindingModel.replayEvaluate(bindingView.getActivity(), request, position);
                        }
                    }
                });
                bindingView.startDialogFragment(dialog);
            }

            @Override
            public void onItemLikeClick(int position, ProductEvaluateRecordBean bean) {
                JSONObject request = new JSONObject();
                request.put("id", bean.getId());
                // "to" carries the wanted new state, the opposite of the current flag.
                request.put("to", !bean.isLiked());
                bindingModel.likeEvaluate(bindingView.getActivity(), request, position);
            }
        });
        evaluateListAdapter.setLinearLayoutManager_V(bindingView.evaluateRV);


        /*   列表刷新和加载   */
        bindingView.swipe_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The request is built before these listeners are set, so the null branch only
                // ends the indicator.
                if (requestEvaluateList != null){
                    requestEvaluateList.put("page", 1);
                    bindingModel.queryEvaluateList(requestEvaluateList);
                }else {
                    bindingView.swipe_refresh_layout.finishRefresh();
                }
            }
        });
        bindingView.swipe_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (requestEvaluateList != null){
                    // The page is raised before the request, for example from 1 to 2.
                    int page = requestEvaluateList.getIntValue("page");
                    requestEvaluateList.put("page", page + 1);
                    bindingModel.queryEvaluateList(requestEvaluateList);
                }else {
                    bindingView.swipe_refresh_layout.finishLoadMoreWithNoMoreData();
                }
            }
        });


        // The fragment and the callback are handed to the model before the two queries below, so
        // their responses have somewhere to go.
        bindingModel.setFragment(bindingView);
        bindingModel.setCallBack(callBack);
        bindingModel.queryEvaluateList(requestEvaluateList);
        bindingModel.queryEvaluateDetail(requestEvaluateDetail);
    }
}

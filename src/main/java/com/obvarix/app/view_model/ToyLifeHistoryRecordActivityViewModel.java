/*
 * Drives a screen listing the posts under one item, whose id and name come from the "id" and
 * "name" intent extras, loaded page by page from ToyLifeActivityModel. Requests start in onRefresh
 * or onMore, which set the shared page counter and send the current sort map. The model answers
 * through the listener methods here, which read that page counter again to decide how the refresh
 * layout finishes. Taps on the sort headers replace the sort map and reload from page one. Adapter
 * callbacks open the details screen and the reply and delete dialogs, and new replies are added to
 * the post's reply list in place rather than by reloading.
 */
package com.obvarix.app.view_model;

import android.content.Intent;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.ToyLifeShowAdapter;
import com.obvarix.app.MyApplication;
import com.obvarix.app.R;
import com.obvarix.app.model.ToyLifeActivityModel;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.model.entity.mtm.ReplyBean;
import com.obvarix.app.model.entity.mtm.ToyLifeInfoBean;
import com.obvarix.app.model.entity.mtm.ToyLifeShowBean;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.ToyLifeHistoryRecordActivity;
import com.obvarix.app.view.activity.ToyLifeShowDetailsActivity;
import com.obvarix.app.view.dialog.MessageDialog;
import com.obvarix.app.view.dialog.ReplyLifeShowDialog;
import com.obvarix.app.view.dialog.ReplyLongClickDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToyLifeHistoryRecordActivityViewModel implements ToyLifeActivityModel.OnToyLifeInfoListener{
    private ToyLifeHistoryRecordActivity bindingView;
    private ToyLifeActivityModel bindingModel;
    private ToyLifeShowAdapter adapter;
    /**
     * One-based page of the latest request; onGetToyLifeShowList reads it when the answer arrives,
     * so it must be set before each request.
     */
    private int page = 1;
    private String oneLifeId;
    private UserBean user;
    private String name;
    /**
     * Holds at most one key, "date" or "like", mapped to "asc" or "desc", because a tap on the
     * other header clears it first; it is sent unchanged with every list request.
     */
    private Map<String , String> sorts = new HashMap<>();
    private boolean isCommentOpen = true;

    public ToyLifeHistoryRecordActivityViewModel(ToyLifeHistoryRecordActivity bindingView, ToyLifeActivityModel bindingModel) {
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;
        initView();
    }

    protected void initView() {
        ImmersionBar.with(bindingView).statusBarDarkFont(false).init();
        bindingView.statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(bindingView);

        // The stored user's id is handed to the adapter below, so it is read before the adapter is
        // built.
        user = MyApplication.getIntense().getSp().query("user_info_key", UserBean.class);
        oneLifeId = bindingView.getIntent().getStringExtra("id");
        name = bindingView.getIntent().getStringExtra("name");
        // Stays hidden until a response leaves the adapter with at least one post.
        bindingView.commentLayer.setVisibility(View.GONE);

        bindingView.smartRefreshLayer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ToyLifeHistoryRecordActivityViewModel.this.onRefresh();
            }
        });
        bindingView.smartRefreshLayer.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                onMore();
            }
        });

        bindingView.commentRecyclerView.setNestedScrollingEnabled(false);
        adapter = new ToyLifeShowAdapter(bindingView,user.getId());
        adapter.setLinearLayoutManager_V(bindingView.commentRecyclerView);
        adapter.setOnItemClickListener(new ToyLifeShowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ToyLifeShowBean item) {
                // The details screen gets a fresh bean carrying only this screen's id and name,
                // plus the tapped post itself.
                ToyLifeInfoBean infoBean = new ToyLifeInfoBean();
                infoBean.setId(oneLifeId);
                infoBean.setName(name);
                Intent intent = new Intent(bindingView, ToyLifeShowDetailsActivity.class);
                intent.putExtra("bean", infoBean);
                intent.putExtra("toyLifeShowBean", item);
                bindingView.startActivity(intent);
            }

            @Override
            public void onReplyItemClick(int position, int replyPosition, ToyLifeShowBean toyLifeShowBean, ReplyBean replyBean) {
                ReplyLifeShowDialog dialog = new ReplyLifeShowDialog(oneLifeId, replyBean);
                dialog.setOnReplyResultCallback(new ReplyLifeShowDialog.OnReplyResultCallback() {
                    @Override
                    public void onReplyResult(ReplyBean bean) {
                        // The new reply is addressed to the account of the reply that was tapped.
                        bean.setToaccount(replyBean.getAccount());
                        List<ReplyBean> replyList = toyLifeShowBean.getReplyList();
                        if (replyList == null) {
                            replyList = new ArrayList<>();
                        }
                        // Inserting at index 0 puts the newest reply first, and the total lives in
                        // its own field, so it is raised by one alongside the list.
                        replyList.add(0, bean);
                        toyLifeShowBean.setReplyList(replyList);
                        toyLifeShowBean.setReplyListTotalSize(toyLifeShowBean.getReplyListTotalSize() + 1);
                        adapter.notifyItemChanged(position);
                    }
                });
                bindingView.startDialogFragment(dialog);
            }

            @Override
            public void onDeleteClick(int position, ToyLifeShowBean bean) {
                MessageDialog dialog = new MessageDialog();
                dialog.setMsg("确认要删除吗？");
                dialog.setOnConfirmClickListener(new MessageDialog.OnConfirmClickListener() {

                    @Override
                    public void onClick() {
                        // The row position captured at tap time goes to the model, which passes it
                        // back to onDeleteToyLifeShow so that same row is removed.
                        bindingModel.deleteToyLife(bindingView, bean.getId(), position);
                    }
                });
                bindingView.startDialogFragment(dialog);
            }

            @Override
            public void onItemLongClick(int position, int replyPosition, ToyLifeShowBean toyLifeShowBean, ReplyBean replyBean) {
                ReplyLongClickDialog dialog = new ReplyLongClickDialog(toyLifeShowBean, replyBean);
                dialog.setOnReplyLongCallback(new ReplyLongClickDialog.OnReplyLongCallback() {
                    @Override
                    public void onReplyResult(ReplyBean bean) {
                        // Same local insert as the reply dialog above: front of the list, total
                        // plus one, and that one row redrawn.
                        bean.setToaccount(replyBean.getAccount());
                        List<ReplyBean> replyList = toyLifeShowBean.getReplyList();
                        if (replyList == null) {
                            replyList = new ArrayList<>();
                        }
                        replyList.add(0, bean);
                        toyLifeShowBean.setReplyList(replyList);
                        toyLifeShowBean.setReplyListTotalSize(toyLifeShowBean.getReplyListTotalSize() + 1);
                        adapter.notifyItemChanged(position);
                    }
                });
                bindingView.startDialogFragment(dialog);
            }
        });

        // Registered before the first request so its answer reaches this class.
        bindingModel.setOnToyLifeInfoListener(this);

        //默认时间降序
        sorts.put("date" , "desc");

        // The first load runs last, after the default sort is set and the adapter exists, because
        // the response handler uses both.
        onRefresh();
    }

    private void onRefresh(){
        // A refresh always restarts at page one with the current sort.
        page = 1;
        bindingModel.getToyLifeShowList(oneLifeId,page,sorts);
    }

    private void onMore(){
        // The page is raised before the request so the response handler sees the page that was
        // asked for.
        page++;
        bindingModel.getToyLifeShowList(oneLifeId,page,sorts);
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.toBack) {
            bindingView.finish();
        }else if(id == R.id.dateLayer){
            //时间筛选
            bindingView.likeSort.setImageResource(R.mipmap.sort_unselect_icon);
            // Trace: from {like: desc}, a tap gives {date: desc}; the next tap gives {date: asc},
            // and the one after that {date: desc} again.
            if(sorts.containsKey("date")){
                if(sorts.get("date").equals("asc")){
                    //降序
                    sorts.put("date" , "desc");
                    bindingView.dateSort.setImageResource(R.mipmap.icon_asc);
                }else {
                    //升序
                    sorts.put("date" , "asc");
                    bindingView.dateSort.setImageResource(R.mipmap.icon_desc);
                }
            }else {
                //降序
                sorts.clear();
                sorts.put("date" , "desc");
                bindingView.dateSort.setImageResource(R.mipmap.icon_asc);
            }
            // Any change of sort reloads from page one.
            onRefresh();
        }else if(id == R.id.likeLayer){
            //点赞筛选
            bindingView.dateSort.setImageResource(R.mipmap.sort_unselect_icon);
            if(sorts.containsKey("like")){
                if(sorts.get("like").equals("asc")){
                    //降序
                    sorts.put("like" , "desc");
                    bindingView.likeSort.setImageResource(R.mipmap.icon_asc);
                }else {
                    //升序
                    sorts.put("like" , "asc");
                    bindingView.likeSort.setImageResource(R.mipmap.icon_desc);
                }
            }else {
                //降序
                sorts.clear();
                sorts.put("like" , "desc");
                bindingView.likeSort.setImageResource(R.mipmap.icon_asc);
            }
            onRefresh();
        }else if(id == R.id.switchCommentLayer){
            // The flag only changes how the adapter shows comments and the label text; nothing is
            // reloaded.
            isCommentOpen =! isCommentOpen;
            adapter.setCommentOpen(isCommentOpen);
            if(isCommentOpen){
                bindingView.switchCommentText.setText("关闭评论");
            }else {
                bindingView.switchCommentText.setText("打开评论");
            }
        }
    }

    @Override
    public void onGetToyLifeInfo(ToyLifeInfoBean bean) {

    }

    @Override
    public void onLikeToyLife(int position) {

    }

    @Override
    public void onFavoriteToyLife() {

    }

    @Override
    public void onGetToyLifeShowList(List<ToyLifeShowBean> beanList) {
        // The batch goes to the adapter with the current page, and the empty state is then judged
        // on the adapter's whole list, not on this batch.
        adapter.setBeanLists(beanList,page);
        if(adapter.getBeanList().size() > 0){
            bindingView.commentLayer.setVisibility(View.VISIBLE);
            bindingView.emptyLayer.setVisibility(View.GONE);
        }else {
            bindingView.commentLayer.setVisibility(View.GONE);
            bindingView.emptyLayer.setVisibility(View.VISIBLE);
        }
        if(bindingView.smartRefreshLayer.isRefreshing()){
            bindingView.smartRefreshLayer.finishRefresh();
        }
        // Reset on page one before the check below, so a refresh after reaching the end lets
        // load-more work again, while a short first page still ends it.
        if(page == 1){
            bindingView.smartRefreshLayer.setNoMoreData(false);
        }
        // A batch under 60 is taken as the last one: 60 items leaves load-more enabled, 45 marks
        // no more data.
        if(beanList.size() < 60){
            bindingView.smartRefreshLayer.finishLoadMoreWithNoMoreData();
        }else {
            bindingView.smartRefreshLayer.finishLoadMore();
        }
    }

    @Override
    public void onDeleteToyLifeShow(int position) {
        // Removes the row straight from the adapter's list, animates that row out and rebinds the
        // rows below it, whose click handlers hold their positions.
        adapter.getBeanList().remove(position);
        adapter.notifyItemRemoved(position);
        // Trace: with 10 rows, deleting position 3 leaves 9, so rows 3 to 8 (6 rows) are rebound.
        adapter.notifyItemRangeChanged(position, adapter.getBeanList().size() - position);
    }
}

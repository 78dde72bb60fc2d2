/*
 * Drives the screen that shows one product evaluation and its reply thread, linking the activity's
 * views to EvaluateDetailsModel. The constructor reads the evaluation, an optional product and an
 * optional showId from the starting Intent. It then fills the header views, wires the reply list
 * and the refresh and load-more handlers, and asks the model for the first page of replies. Clicks
 * go through onClick, which sends follow and like requests to the model or opens dialogs. The
 * model answers through the callback methods, which update the shared bean and redraw the matching
 * views. One PageReplyParam holds the page and evaluation id and is reused by every reply-list
 * request.
 */
package com.obvarix.app.view_model;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.EvaluateDetailsImageAdapter;
import com.obvarix.app.Adapter.ToyLifeShowReplyAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.EvaluateDetailsModel;
import com.obvarix.app.model.entity.ResponsePageBean;
import com.obvarix.app.model.entity.ShareBean;
import com.obvarix.app.model.entity.detail.ProductEvaluateDetailsBean;
import com.obvarix.app.model.entity.index.PageReplyParam;
import com.obvarix.app.model.entity.index.ToyBean;
import com.obvarix.app.model.entity.mtm.ReplyBean;
import com.obvarix.app.model.entity.mtm.ToyLifeShowBean;
import com.obvarix.app.utils.ActionUtils;
import com.obvarix.app.utils.GlideAllRoundTransform;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.EvaluateDetailsActivity;
import com.obvarix.app.view.activity.ToyDetailActivity;
import com.obvarix.app.view.dialog.ReplyLifeShowDialog;
import com.obvarix.app.view.dialog.ReplyLongClickDialog;
import com.obvarix.app.view.dialog.ReportDialog;
import com.obvarix.app.view.dialog.SharePanelDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EvaluateDetailsViewModel implements EvaluateDetailsModel.EvaluateDetailsModelCallBack {

    private EvaluateDetailsModel bindingModel;
    private EvaluateDetailsActivity bindingView;
    /**
     * The evaluation shown on screen, taken from the Intent. The follow and like callbacks change
     * it in place, so later clicks read the updated state.
     */
    private ProductEvaluateDetailsBean bean;
    private ToyLifeShowReplyAdapter adapter;
    /**
     * Paging state shared by the first load, pull-to-refresh, load-more and onReplyEvaluate.
     * onGetReplyList reads its page to tell the adapter which page the records belong to.
     */
    private PageReplyParam param = new PageReplyParam();
    private ToyBean product;
    private String showId;
    /**
     * The like state that was last requested. It is kept here because onLikeEvaluate receives only
     * the new count.
     */
    private boolean likeTo;

    public ProductEvaluateDetailsBean getBean() {
        return bean;
    }

    public EvaluateDetailsViewModel(EvaluateDetailsActivity bindingView, EvaluateDetailsModel bindingModel) {
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;
        initView();
    }

    protected void initView() {
        ImmersionBar.with(bindingView).statusBarDarkFont(false).init();
        bindingView.statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(bindingView);
        // bean is dereferenced below with no null check, so the starting Intent must carry it.
        // product and showId may be absent.
        bean = (ProductEvaluateDetailsBean) bindingView.getIntent().getSerializableExtra("bean");
        product = (ToyBean) bindingView.getIntent().getSerializableExtra("product");
        showId = bindingView.getIntent().getStringExtra("showId");

        // Without a showId there is nothing to build the share link from, so the share button is
        // hidden.
        if (showId == null) {
            bindingView.shareButton.setVisibility(View.GONE);
        }
        if (product != null) {
            bindingView.toProduct.setVisibility(View.VISIBLE);
            Glide.with(bindingView).load(product.getCoverURL())
                    .placeholder(R.mipmap.load_image_icon).error(R.mipmap.error_image_icon)
                    .transform(new GlideAllRoundTransform(8))
                    .into(bindingView.logo);
            bindingView.productName.setText(product.getShowName() + "");
        }
        // The callback is registered before the first getReplyList request at the end of this
        // method, so that response reaches onGetReplyList.
        bindingModel.setCallBack(this);
        Glide.with(bindingView).load(getBean().getAccount().getAvatar())
                .placeholder(R.mipmap.load_image_icon)
                .error(R.mipmap.error_image_icon)
                .into(bindingView.evaluateUserAvatar);
        bindingView.evaluateUserAvatar.setOnClickListener(v ->
                ActionUtils.goUserDetails(bindingView, getBean().getAccount().getNickname(), getBean().getAccount().getId()));
        bindingView.evaluateUserName.setText(getBean().getAccount().getNickname() + "");
        bindingView.evaluateDate.setText(new SimpleDateFormat("yyyy-MM-dd").format(getBean().getCreatedate()));
        bindingView.ratingBar.setRating(getBean().getScore());
        // An account that is already followed gets the "un_enable" background and the followed
        // label. onFollowUser repeats the same mapping.
        bindingView.followButton.setBackgroundResource(getBean().isIsfollow() ? R.drawable.login_login_btn_un_enable_bg : R.drawable.login_login_btn_enable_bg);
        bindingView.followButton.setText(getBean().isIsfollow() ? "已关注" : "关注");
        bindingView.evaluateContent.setText(getBean().getContent() + "");
        bindingView.likeCount.setText(String.valueOf(getBean().getLikecount()));
        bindingView.likeIcon.setImageResource(getBean().isLiked() ? R.drawable.detail_evaluate_list_like_icon_full : R.drawable.detail_evaluate_list_like_icon);
        bindingView.replayMessageCount.setText(String.valueOf(getBean().getReplycount()));
        new EvaluateDetailsImageAdapter(bindingView, getBean().getImgs()).setStaggeredGridLayoutManager_V(bindingView.imageLV, 3);
        // This local bean shadows the field. this.bean is the evaluation, and the adapter only
        // needs its id and uid wrapped in a ToyLifeShowBean.
        ToyLifeShowBean bean = new ToyLifeShowBean();
        bean.setId(this.bean.getId());
        bean.setUid(this.bean.getUid());
        adapter = new ToyLifeShowReplyAdapter(bindingView, bean);
        adapter.setLinearLayoutManager_V(bindingView.replyLV);
        adapter.setOnItemClickListener(new ToyLifeShowReplyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pPosition, ToyLifeShowBean toyLifeShowBean, ReplyBean replyBean) {
                ReplyLifeShowDialog dialog = new ReplyLifeShowDialog(getBean().getId(), replyBean);
                dialog.setReplayType(replyBean.getReplay_type());
                dialog.setOnReplyResultCallback(new ReplyLifeShowDialog.OnReplyResultCallback() {
                    @Override
                    public void onReplyResult(ReplyBean bean) {
                        // The new nested reply is addressed to the author of the reply that was
                        // tapped. It is put first in that item's reply list, which is created if
                        // it was null.
                        bean.setToaccount(replyBean.getAccount());
                        List<ReplyBean> replyList = adapter.getBeanList().get(pPosition).getReplyList();
                        if (replyList == null) {
                            replyList = new ArrayList<>();
                        }
                        replyList.add(0, bean);
                        adapter.getBeanList().get(pPosition).setReplyList(replyList);
                        // The stored total grows by one along with the inserted reply, e.g. 3
                        // becomes 4. Only that row is redrawn.
                        adapter.getBeanList().get(pPosition).setReplyListTotalSize(adapter.getBeanList().get(pPosition).getReplyListTotalSize() + 1);
                        adapter.notifyItemChanged(pPosition);
                    }
                });
                bindingView.startDialogFragment(dialog);
            }

            @Override
            public void onItemLongClick(int pPosition, ToyLifeShowBean toyLifeShowBean, ReplyBean replyBean) {
                ReplyLongClickDialog dialog = new ReplyLongClickDialog(toyLifeShowBean, replyBean);
                dialog.setReplayType(replyBean.getReplay_type());
                dialog.setOnReplyLongCallback(new ReplyLongClickDialog.OnReplyLongCallback() {
                    @Override
                    public void onReplyResult(ReplyBean bean) {
                        // Same update as the tap-reply path: the new nested reply goes first under
                        // the long-pressed item and its total grows by one.
                        bean.setToaccount(replyBean.getAccount());
                        List<ReplyBean> replyList = adapter.getBeanList().get(pPosition).getReplyList();
                        if (replyList == null) {
                            replyList = new ArrayList<>();
                        }
                        replyList.add(0, bean);
                        adapter.getBeanList().get(pPosition).setReplyList(replyList);
                        adapter.getBeanList().get(pPosition).setReplyListTotalSize(adapter.getBeanList().get(pPosition).getReplyListTotalSize() + 1);
                        adapter.notifyItemChanged(pPosition);
                    }
                });
                bindingView.startDialogFragment(dialog);
            }
        });
        adapter.setShowMoreComment(true);
        bindingView.swipe_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 1. onGetReplyList then stops the refresh animation.
                if (param != null) {
                    param.setPage(1);
                    bindingModel.getReplyList(param);
                } else {
                    bindingView.swipe_refresh_layout.finishRefresh();
                }
            }
        });

        bindingView.swipe_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (param != null) {
                    // Load-more asks for the page after the current one, e.g. page 2 becomes 3. A
                    // short page in onGetReplyList ends paging.
                    param.setPage(param.getPage() + 1);
                    bindingModel.getReplyList(param);
                } else {
                    bindingView.swipe_refresh_layout.finishLoadMoreWithNoMoreData();
                }
            }
        });
        // The first load uses page 1 and the evaluation id as the parent the replies belong to.
        param.setPage(1);
        param.setFromid(getBean().getId());
        bindingModel.getReplyList(param);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.companyDetailBack:
                bindingView.finish();
                break;
            case R.id.goToHome:
                ActionUtils.goHome(bindingView);
                break;
            // The request asks for the opposite of the current follow state. The button changes
            // only when onFollowUser reports the server's result.
            case R.id.followButton:
                JSONObject object = new JSONObject();
                object.put("id", getBean().getAccount().getId());
                object.put("to", !getBean().isIsfollow());
                bindingModel.followUser(object);
                break;
            case R.id.reportLayer:
                ReportDialog dialog = new ReportDialog();
                dialog.setRelationid(getBean().getId());
                bindingView.startDialogFragment(dialog);
                break;
            // A top-level reply to the evaluation, reply type 1.
            case R.id.replyLayer:
                if (bean == null) {
                    return;
                }
                ReplyLifeShowDialog dialog1 = new ReplyLifeShowDialog(bean.getId());
                dialog1.setReplayType(1);
                dialog1.setOnReplyResultCallback(new ReplyLifeShowDialog.OnReplyResultCallback() {
                    @Override
                    public void onReplyResult(ReplyBean bean) {
                        // The new reply is added at the front of the list without refetching.
                        adapter.getBeanList().add(0, bean);
                        adapter.notifyDataSetChanged();
                        // The counter text is assumed to be an integer, as set by initView and
                        // onGetReplyList. For example, "4" becomes 5, and both the "评论(5)" header
                        // and the counter show 5.
                        int count = Integer.parseInt(bindingView.replayMessageCount.getText().toString());
                        count = count + 1;
                        bindingView.count.setText(String.format(Locale.getDefault(), "评论(%d)", count));
                        bindingView.replayMessageCount.setText(String.valueOf(count));
                    }
                });
                bindingView.startDialogFragment(dialog1);
                break;
            case R.id.imageButton:
                if (bean == null) {
                    return;
                }
                // The share link is built from showId and takes the first image, if there is one.
                SharePanelDialog dialog2 = new SharePanelDialog(new ShareBean("https://share.example/wjbk/sbx/mainPj?id=" + showId, bean.getAccount().getNickname() + "的评价", bean.getImgs().isEmpty() ? "" : bean.getImgs().get(0), bean.getContent()));
                dialog2.setWechatMini(false);
                bindingView.startDialogFragment(dialog2);
                break;
            // product is passed as-is. This button is only shown when product was present in the
            // Intent.
            case R.id.toProduct:
                Bundle bundle = new Bundle();
                bundle.putSerializable("toy", product);
                bindingView.startActivity(new Intent(bindingView, ToyDetailActivity.class).putExtras(bundle));
                break;
            case R.id.likeLayer:
                JSONObject object1 = new JSONObject();
                object1.put("id", getBean().getId());
                // likeTo is set before the request so onLikeEvaluate can apply it. A second tap
                // before the answer overwrites it with the value toggled from the unchanged bean.
                likeTo = !getBean().isLiked();
                object1.put("to", likeTo);
                bindingModel.likeEvaluate(object1);
                break;
        }
    }

    @Override
    public void onFollowUser(Boolean isFollow) {
        // The server's follow result is stored in the bean, so the next followButton click
        // requests the opposite of this value.
        getBean().setIsfollow(isFollow);
        bindingView.followButton.setBackgroundResource(getBean().isIsfollow() ? R.drawable.login_login_btn_un_enable_bg : R.drawable.login_login_btn_enable_bg);
        bindingView.followButton.setText(getBean().isIsfollow() ? "已关注" : "关注");
    }

    @Override
    public void onLikeEvaluate(Integer likeCount) {
        getBean().setLikecount(likeCount);
        // The server returns only the new count. Liked is set locally to the state that was
        // requested.
        getBean().setLiked(likeTo);
        bindingView.likeCount.setText(String.valueOf(getBean().getLikecount()));
        bindingView.likeIcon.setImageResource(getBean().isLiked() ? R.drawable.detail_evaluate_list_like_icon_full : R.drawable.detail_evaluate_list_like_icon);
    }

    @Override
    public void onReplyEvaluate(String replyId) {
        // After a reply is posted, the list reloads from page 1. This resets any pages loaded by
        // load-more.
        param.setPage(1);
        bindingModel.getReplyList(param);
    }

    @Override
    public void onGetReplyList(ResponsePageBean<ReplyBean> beans) {
        // The server's total overwrites any count that was raised locally in the replyLayer
        // handler.
        bindingView.count.setText(String.format(Locale.getDefault(), "评论(%d)", beans.getTotal()));
        bindingView.replayMessageCount.setText(String.valueOf(beans.getTotal()));
        // The records are handed over together with the page they were requested for.
        adapter.setBeanLists(beans.getRecords(), param.getPage());
        // Only the animation that is running is stopped, since this one handler serves the first
        // load, refresh and load-more alike.
        if (bindingView.swipe_refresh_layout.isRefreshing()) {
            bindingView.swipe_refresh_layout.finishRefresh();
        }
        if (bindingView.swipe_refresh_layout.isLoading()) {
            bindingView.swipe_refresh_layout.finishLoadMore();
        }
        // A page with fewer than 30 records is taken as the last one. With 12 records no more
        // loading is offered, while a full 30 keeps load-more enabled.
        if (beans.getRecords().size() < 30) {
            bindingView.swipe_refresh_layout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onLikeReply(int position, Integer likeCount) {

    }
}

/*
 * Drives the screen for one toy's life record. It reads the record id from the launching Intent
 * and asks ToyLifeActivityModel for two things: the record's info and a sorted, paged list of
 * posts. The results come back through the OnToyLifeInfoListener callbacks this class implements.
 * Info results are kept in bean and drawn by initInfo, and list pages go to a ToyLifeShowAdapter
 * along with the current page number. Like, favorite, delete and reply actions start from click
 * handlers, and their callbacks patch bean or the adapter in place rather than reloading. The page
 * counter and sort map are shared by onClick, onRefresh and onMore, so every list request carries
 * the current sort order.
 */
package com.obvarix.app.view_model;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.ToyFavoriteLogoAdapter;
import com.obvarix.app.Adapter.ToyLifeShowAdapter;
import com.obvarix.app.Adapter.ToyPartLogoAdapter;
import com.obvarix.app.MyApplication;
import com.obvarix.app.R;
import com.obvarix.app.model.ToyLifeActivityModel;
import com.obvarix.app.model.entity.ShareBean;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.model.entity.mtm.EntityInfoBean;
import com.obvarix.app.model.entity.mtm.ReplyBean;
import com.obvarix.app.model.entity.mtm.ToyLifeInfoBean;
import com.obvarix.app.model.entity.mtm.ToyLifeShowBean;
import com.obvarix.app.utils.CornerTransform;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.ToyLifeActivity;
import com.obvarix.app.view.activity.ToyLifeHistoryActivity;
import com.obvarix.app.view.activity.ToyLifeShowDetailsActivity;
import com.obvarix.app.view.activity.ToyLifeShowPublishActivity;
import com.obvarix.app.view.activity.TraceabilityActivity;
import com.obvarix.app.view.dialog.MessageDialog;
import com.obvarix.app.view.dialog.ReplyLifeShowDialog;
import com.obvarix.app.view.dialog.ReplyLongClickDialog;
import com.obvarix.app.view.dialog.SharePanelDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class ToyLifeActivityViewModel implements ToyLifeActivityModel.OnToyLifeInfoListener {
    private ToyLifeActivity bindingView;
    private ToyLifeActivityModel bindingModel;
    private UserBean user;
    /**
     * Null until the first onGetToyLifeInfo callback, so every click case that reads it returns
     * early before then.
     */
    private ToyLifeInfoBean bean;
    private String id;
    private ToyLifeShowAdapter adapter;
    /**
     * One-based page number of the post list: onRefresh resets it to 1 and onMore advances it
     * before asking for the next page.
     */
    private int page = 1;
    /**
     * Holds a single key, "date" or "like", mapped to "asc" or "desc"; onClick keeps it at one
     * entry by clearing it when the key changes, and the whole map is sent with each list request.
     */
    private Map<String, String> sorts = new HashMap<>();
    /**
     * Mirrors the open/closed comment state last pushed to the adapter; starts open to match the
     * "关闭评论" label that the toggle shows while open.
     */
    private boolean isCommentOpen = true;

    /**
     * Everything, including the first network load, starts here, so the activity's views must
     * already be bound when this view model is constructed.
     */
    public ToyLifeActivityViewModel(ToyLifeActivity bindingView, ToyLifeActivityModel bindingModel) {
        super();
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;
        initView();
    }

    protected void initView() {
        ImmersionBar
                .with(bindingView)
                .statusBarDarkFont(false)
                .init();
        // Sizes the placeholder view under the transparent status bar to the real status bar
        // height.
        bindingView.statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(bindingView);
        // The stored login user; its id is handed to the adapter and compared with the record
        // owner in initInfo to choose which action bar to show.
        user = MyApplication.getIntense().getSp().query("user_info_key", UserBean.class);
        this.id = bindingView.getIntent().getStringExtra("id");
        // Both action layers and the post list stay hidden until the info and list callbacks
        // decide what to show.
        bindingView.myselfLayer.setVisibility(View.GONE);
        bindingView.otherLayer.setVisibility(View.GONE);
        bindingView.commentLayer.setVisibility(View.GONE);
        bindingView.smartRefreshLayer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ToyLifeActivityViewModel.this.onRefresh();
            }
        });
        bindingView.smartRefreshLayer.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                ToyLifeActivityViewModel.this.onMore();
            }
        });
        bindingView.toTop.setVisibility(View.GONE);
        // With nested scrolling off, the list scrolls as part of the outer NestedScrollView, whose
        // scroll position drives the back-to-top button below.
        bindingView.commentRecyclerView.setNestedScrollingEnabled(false);

        bindingView.nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The back-to-top button shows only while the page is scrolled away from the very
                // top.
                if (scrollY <= 0) {
                    bindingView.toTop.setVisibility(View.GONE);
                } else {
                    bindingView.toTop.setVisibility(View.VISIBLE);
                }
            }
        });
        // Built before the first onRefresh because onGetToyLifeShowList writes into it.
        adapter = new ToyLifeShowAdapter(bindingView, user.getId());
        adapter.setLinearLayoutManager_V(bindingView.commentRecyclerView);
        adapter.setOnItemClickListener(new ToyLifeShowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ToyLifeShowBean bean) {
                Intent intent = new Intent(bindingView, ToyLifeShowDetailsActivity.class);
                // The detail screen gets both the record info and the tapped post, so it can work
                // without fetching the record again.
                intent.putExtra("bean",ToyLifeActivityViewModel.this.bean);
                intent.putExtra("toyLifeShowBean",bean);
                bindingView.startActivity(intent);
            }

            @Override
            public void onReplyItemClick(int position, int replyPosition, ToyLifeShowBean toyLifeShowBean, ReplyBean replyBean) {
                // The reply dialog is keyed by the record id and the reply being answered.
                ReplyLifeShowDialog dialog = new ReplyLifeShowDialog(ToyLifeActivityViewModel.this.bean.getId(), replyBean);
                dialog.setOnReplyResultCallback(new ReplyLifeShowDialog.OnReplyResultCallback() {
                    @Override
                    public void onReplyResult(ReplyBean resultBean) {
                        // The new reply is shown without a reload: it is addressed to the
                        // replied-to account, put at the front of the post's reply list (a list is
                        // created if the post had none), the total goes up by one (for example 3
                        // to 4), and only that row is redrawn.
                        resultBean.setToaccount(replyBean.getAccount());
                        List<ReplyBean> replyList = toyLifeShowBean.getReplyList();
                        if (replyList == null) replyList = new ArrayList<>();
                        replyList.add(0, resultBean);
                        toyLifeShowBean.setReplyList(replyList);
                        toyLifeShowBean.setReplyListTotalSize(toyLifeShowBean.getReplyListTotalSize() + 1);
                        adapter.notifyItemChanged(position);
                    }
                });
                bindingView.startDialogFragment(dialog);
            }

            @Override
            public void onDeleteClick(int position, ToyLifeShowBean bean) {
                MessageDialog messageDialog = new MessageDialog();
                messageDialog.setMsg("确认要删除吗？");
                messageDialog.setOnConfirmClickListener(new MessageDialog.OnConfirmClickListener() {
                    @Override
                    public void onClick() {
                        // The row position travels with the delete request, so onDeleteToyLifeShow
                        // knows which row to remove once the server confirms.
                        bindingModel.deleteToyLife(bindingView, bean.getId(), position);
                    }
                });
                bindingView.startDialogFragment(messageDialog);
            }

            @Override
            public void onItemLongClick(int position, int replyPosition, ToyLifeShowBean toyLifeShowBean, ReplyBean replyBean) {
                // The long-press dialog reuses the same local insertion as a normal reply when it
                // produces a new reply.
                ReplyLongClickDialog dialog = new ReplyLongClickDialog(toyLifeShowBean, replyBean);
                dialog.setOnReplyLongCallback(new ReplyLongClickDialog.OnReplyLongCallback() {
                    @Override
                    public void onReplyResult(ReplyBean resultBean) {
                        resultBean.setToaccount(replyBean.getAccount());
                        List<ReplyBean> replyList = toyLifeShowBean.getReplyList();
                        if (replyList == null) replyList = new ArrayList<>();
                        replyList.add(0, resultBean);
                        toyLifeShowBean.setReplyList(replyList);
                        toyLifeShowBean.setReplyListTotalSize(toyLifeShowBean.getReplyListTotalSize() + 1);
                        adapter.notifyItemChanged(position);
                    }
                });
                bindingView.startDialogFragment(dialog);
            }
        });
        // Registered before the first onRefresh so that the first info and list responses reach
        // this object.
        bindingModel.setOnToyLifeInfoListener(this);
        // The default sort applied to the first load.
        sorts.put("date", "desc");
        onRefresh();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toBack:
                bindingView.finish();
                break;
            case R.id.toTop:
                bindingView.nestedScrollView.scrollTo(0, 0);
                break;
            case R.id.favoriteButton:
                if (bean == null) return;
                // Sends the opposite of the current favorite flag; the local flag and icon change
                // only when onFavoriteToyLife confirms.
                bindingModel.favoriteToyLife(bindingView, this.bean.getId(), !this.bean.isIsfavorite());
                break;
            case R.id.logo:
                if (bean == null) return;
                // Opens the traceability screen for the toy entity behind this record, flagged as
                // opened from the life screen.
                bindingView.startActivity(new Intent(bindingView, TraceabilityActivity.class).putExtra("id", this.bean.getEntityid()).putExtra("isFromLife", true));
                break;
            case R.id.shareButton:
            case R.id.shareButton2:
                if (bean == null) return;
                // The share card is built from the record id, avatar, name and post count, so it
                // needs bean to be loaded.
                SharePanelDialog dialog = new SharePanelDialog(new ShareBean("https://app.sample.example/life/main?id=" + this.id,
                        "玩具一生记录空间", this.bean.getAvatar(),
                        this.bean.getName() + "\r\n" + this.bean.getShowcount() + "条记录"));
                dialog.setWechatMini(false);
                bindingView.startDialogFragment(dialog);
                break;
            case R.id.likeButton:
            case R.id.likeButton2:
                if (bean == null) return;
                // Like works the same way as favorite: it requests the inverse state, and
                // onLikeToyLife applies it.
                bindingModel.likeToyLife(bindingView, this.bean.getId(), !this.bean.isIslike());
                break;
            case R.id.addButton:
                if (bean == null) return;
                // The publish screen gets this record's id and uses the record name as its title.
                Intent intent = new Intent(bindingView, ToyLifeShowPublishActivity.class).
                        putExtra("id", this.id).
                        putExtra("title", bean.getName());
                bindingView.startActivity(intent);
                break;
            case R.id.dateLayer:
                // Tapping the date header first resets the like arrow. If date is already the
                // active key, it flips between asc and desc; otherwise the map is cleared and date
                // starts at desc. For example, {like:asc} becomes {date:desc}, and a second tap
                // makes it {date:asc}. Either way the list reloads from page 1.
                bindingView.likeSort.setImageResource(R.mipmap.sort_unselect_icon);
                if (sorts.containsKey("date")) {
                    if (Objects.equals(sorts.get("date"), "asc")) {
                        sorts.put("date", "desc");
                        bindingView.dateSort.setImageResource(R.mipmap.icon_asc);
                    } else {
                        sorts.put("date", "asc");
                        bindingView.dateSort.setImageResource(R.mipmap.icon_desc);
                    }
                } else {
                    sorts.clear();
                    sorts.put("date", "desc");
                    bindingView.dateSort.setImageResource(R.mipmap.icon_asc);
                }
                onRefresh();
                break;
            case R.id.likeLayer:
                // Mirror of the date case for the like key: the date arrow is reset, an active
                // like key flips direction, and an inactive one replaces the map starting at desc.
                bindingView.dateSort.setImageResource(R.mipmap.sort_unselect_icon);
                if (sorts.containsKey("like")) {
                    if (Objects.equals(sorts.get("like"), "asc")) {
                        sorts.put("like", "desc");
                        bindingView.likeSort.setImageResource(R.mipmap.icon_asc);
                    } else {
                        sorts.put("like", "asc");
                        bindingView.likeSort.setImageResource(R.mipmap.icon_desc);
                    }
                } else {
                    sorts.clear();
                    sorts.put("like", "desc");
                    bindingView.likeSort.setImageResource(R.mipmap.icon_asc);
                }
                onRefresh();
                break;
            case R.id.toHistory:
                if (bean == null) return;
                bindingView.startActivity(new Intent(bindingView, ToyLifeHistoryActivity.class).putExtra("id", this.bean.getEntityid()));
                break;
            case R.id.switchCommentLayer:
                // Only the adapter and the toggle label change; no data is reloaded.
                isCommentOpen = !isCommentOpen;
                adapter.setCommentOpen(isCommentOpen);
                if (isCommentOpen) {
                    bindingView.switchCommentText.setText("关闭评论");
                } else {
                    bindingView.switchCommentText.setText("打开评论");
                }
                break;
        }
    }


    /**
     * A refresh reloads the header info as well as page 1, so counts and like/favorite state are
     * brought up to date together with the list.
     */
    private void onRefresh() {
        this.page = 1;
        bindingModel.getToyLifeInfo(this.id);
        bindingModel.getToyLifeShowList(this.id, this.page, this.sorts);
    }

    private void onMore() {
        // The page advances before the request, so after a first load and one pull-up the request
        // is for page 2.
        this.page++;
        bindingModel.getToyLifeShowList(this.id, this.page, this.sorts);
    }

    @SuppressLint("SetTextI18n")
    private void initInfo() {
        // Owners see the owner action layer and everyone else sees the visitor layer.
        if (user.getId().equals(bean.getUid())) {
            bindingView.myselfLayer.setVisibility(View.VISIBLE);
        } else {
            bindingView.otherLayer.setVisibility(View.VISIBLE);
        }

        bindingView.title.setText(bean.getName() + "");
        bindingView.likeIcon.setImageResource(bean.isIslike() ? R.mipmap.life_icon_good_full : R.mipmap.life_icon_good);
        bindingView.likeCount.setText(bean.getLikecount() + "");
        bindingView.likeButton2.setImageResource(bean.isIslike() ? R.mipmap.life_good_full_bg : R.mipmap.life_good_bg);
        bindingView.favoriteButton.setImageResource(bean.isIsfavorite() ? R.mipmap.life_collect_full_bg : R.mipmap.life_collect_bg);
        if (bean.getAvatar() != null) {
            Glide.with(bindingView)
                    .load(bean.getAvatar())
                    .placeholder(R.mipmap.load_image_icon)
                    .error(R.mipmap.error_image_icon)
                    .centerCrop()
                    .transform(new CornerTransform(bindingView, 4 * Resources.getSystem().getDisplayMetrics().density))
                    .into(bindingView.logo);
        }

        // The summary text holds a bind-date line and a recording-start line only when each date
        // is present, and always ends with the post-count sentence.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        StringBuffer stringBuffer = new StringBuffer();
        if (bean.getBinddate() != null) {
            stringBuffer.append(format.format(bean.getBinddate())).append("，我被接回家；\n");
        }
        if (bean.getBeginrecorddate() != null) {
            stringBuffer.append(format.format(bean.getBeginrecorddate())).append("，我一生中的点滴开始被记录；\n");
        }
        stringBuffer.append(String.format(Locale.getDefault(), "截至目前，我的一生，有%d次记录。", bean.getShowcount()));
        bindingView.record.setText(stringBuffer.toString());

        // An empty or missing favorite list shows the hint text in place of the avatar row.
        if (bean.getFavoriteList() != null && !bean.getFavoriteList().isEmpty()) {
            bindingView.favoriteHintText.setVisibility(View.GONE);
            bindingView.favoriteRecyclerView.setVisibility(View.VISIBLE);
            ToyFavoriteLogoAdapter favoriteLogoAdapter = new ToyFavoriteLogoAdapter(bindingView, bean.getFavoriteList());
            favoriteLogoAdapter.setLinearLayoutManager_H(bindingView.favoriteRecyclerView);
        } else {
            bindingView.favoriteHintText.setVisibility(View.VISIBLE);
            bindingView.favoriteRecyclerView.setVisibility(View.GONE);
        }
        // Parts work the same way, and tapping a part opens its own traceability screen by the
        // part's id.
        if (bean.getParts() != null && !bean.getParts().isEmpty()) {
            bindingView.partHintText.setVisibility(View.GONE);
            bindingView.partRecyclerView.setVisibility(View.VISIBLE);
            final ToyPartLogoAdapter adapter = new ToyPartLogoAdapter(bindingView, bean.getParts());
            adapter.setLinearLayoutManager_H(bindingView.partRecyclerView);
            adapter.setOnItemClickListener(new ToyPartLogoAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, EntityInfoBean part) {
                    bindingView.startActivity(new Intent(bindingView, TraceabilityActivity.class).putExtra("id", part.getId()).putExtra("isFromLife", true));
                }
            });
        } else {
            bindingView.partHintText.setVisibility(View.VISIBLE);
            bindingView.partRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetToyLifeInfo(ToyLifeInfoBean bean) {
        // Called after each refresh, so initInfo redraws the header from the latest info every
        // time.
        this.bean = bean;
        initInfo();
    }

    @Override
    public void onLikeToyLife(int count) {
        // The server returns only the new count, so the like flag is flipped locally to match the
        // request sent from onClick.
        bean.setIslike(!bean.isIslike());
        bean.setLikecount(count);
        bindingView.likeIcon.setImageResource(bean.isIslike() ? R.mipmap.life_icon_good_full : R.mipmap.life_icon_good);
        bindingView.likeCount.setText(bean.getLikecount() + "");
        bindingView.likeButton2.setImageResource(bean.isIslike() ? R.mipmap.life_good_full_bg : R.mipmap.life_good_bg);
    }

    @Override
    public void onFavoriteToyLife() {
        // The favorite flag is flipped locally because this callback carries no state.
        bean.setIsfavorite(!bean.isIsfavorite());
        bindingView.favoriteButton.setImageResource(bean.isIsfavorite() ? R.mipmap.life_collect_full_bg : R.mipmap.life_collect_bg);
    }

    @Override
    public void onDeleteToyLifeShow(int position) {
        // The row is removed locally without reloading the list. The rows below it are rebound,
        // because their click handlers hold their positions.
        adapter.getBeanList().remove(position);
        // The deleted row is removed from the adapter's list first, so the range count below is
        // taken from the shortened list. For example, deleting row 2 of 5 rebinds 2 rows.
        adapter.notifyItemRemoved(position);
        adapter.notifyItemRangeChanged(position, adapter.getBeanList().size() - position);
    }

    @Override
    public void onGetToyLifeShowList(List<ToyLifeShowBean> beanList) {
        // The page number goes with the data, and the empty state is judged on the adapter's whole
        // list after the update rather than on this page alone.
        adapter.setBeanLists(beanList, page);
        if (adapter.getBeanList().size() > 0) {
            bindingView.commentLayer.setVisibility(View.VISIBLE);
            bindingView.emptyLayer.setVisibility(View.GONE);
        } else {
            bindingView.commentLayer.setVisibility(View.GONE);
            bindingView.emptyLayer.setVisibility(View.VISIBLE);
        }

        // The refresh indicator is stopped only if a pull-to-refresh is actually running; the
        // first load from initView starts none.
        if (bindingView.smartRefreshLayer.isRefreshing()) {
            bindingView.smartRefreshLayer.finishRefresh();
        }

        // fewer items than a full page means there is nothing more to load
        if (beanList.size() < 60) {
            bindingView.smartRefreshLayer.finishLoadMoreWithNoMoreData();
        } else if (bindingView.smartRefreshLayer.isLoading()) {
            bindingView.smartRefreshLayer.finishLoadMore();
        }
    }
}

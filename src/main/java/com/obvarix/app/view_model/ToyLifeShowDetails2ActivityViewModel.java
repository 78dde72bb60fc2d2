/*
 * Drives the detail screen for one show post and its reply list. It reads the post summary from
 * the launching intent, fills the header at once and asks the model for full details. The model
 * answers through the listener methods here. onShowDetails stores the details, fills the rest of
 * the screen and starts loading page 1 of replies. Button and refresh handlers do nothing until
 * those details exist. The page counter is shared between refresh, load-more and onGetReplyList,
 * and the like, favorite and follow results update both the stored details and the visible
 * controls.
 */
package com.obvarix.app.view_model;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.bumptech.glide.Glide;
import com.flyjingfish.openimagelib.OpenImage;
import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.flyjingfish.openimagelib.enums.MediaType;
import com.flyjingfish.openimagelib.listener.OnSelectMediaListener;
import com.gsls.gt.GT;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.ToyLifeShowReplyAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.ToyLifeShowDetails2ActivityModel;
import com.obvarix.app.model.entity.ResponsePageBean;
import com.obvarix.app.model.entity.ShareBean;
import com.obvarix.app.model.entity.mtm.ReplyBean;
import com.obvarix.app.model.entity.mtm.ToyLifeShowBean;
import com.obvarix.app.model.entity.show.ShowDetailsBean;
import com.obvarix.app.model.entity.viewholder.LocalImageHolderView;
import com.obvarix.app.utils.ActionUtils;
import com.obvarix.app.utils.TopicAndCallString;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.ToyDetailActivity;
import com.obvarix.app.view.activity.ToyLifeActivity;
import com.obvarix.app.view.activity.ToyLifeShowDetails2Activity;
import com.obvarix.app.view.dialog.ReplyLifeShowDialog;
import com.obvarix.app.view.dialog.ReplyLongClickDialog;
import com.obvarix.app.view.dialog.ReportDialog;
import com.obvarix.app.view.dialog.SharePanelDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class ToyLifeShowDetails2ActivityViewModel implements ToyLifeShowDetails2ActivityModel.OnToyLifeShowListener {
    /**
     * The activity that owns every view touched here; dialogs and new screens are started through
     * it.
     */
    private ToyLifeShowDetails2Activity bindingView;
    /**
     * Does the network work; its results come back through the OnToyLifeShowListener methods of
     * this class, registered in initView.
     */
    private ToyLifeShowDetails2ActivityModel bindingModel;

    /**
     * Stays null until onShowDetails runs, which is why click, refresh and load-more handlers
     * check it first.
     */
    private ShowDetailsBean showDetailsBean;
    /**
     * Summary passed in the intent; used for the header before the details arrive and handed to
     * the reply adapter.
     */
    private ToyLifeShowBean toyLifeShowBean;
    /**
     * The reply page number last requested. It is set to 1 on refresh and raised by one on
     * load-more, and onGetReplyList passes it to the adapter with the records.
     */
    private int page = 1;
    private ToyLifeShowReplyAdapter adapter;
    private boolean isFromId;
    /**
     * Formats creation times to minute precision in the device's default locale, for both the
     * intent summary and the loaded details.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Everything, including the details request, starts from the constructor through initView, so
     * the model must be ready to call before this object is built.
     */
    public ToyLifeShowDetails2ActivityViewModel(ToyLifeShowDetails2Activity bindingView, ToyLifeShowDetails2ActivityModel bindingModel) {
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;
        initView();
    }

    protected void initView() {
        ImmersionBar.with(bindingView).statusBarDarkFont(false).init();
        // Sizes the placeholder view to the status bar height so content starts below the bar that
        // ImmersionBar configured just above.
        bindingView.statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(bindingView);
        // The intent must carry this extra; the avatar, nickname and date lines below dereference
        // it without a null check.
        toyLifeShowBean = (ToyLifeShowBean) bindingView.getIntent().getSerializableExtra("toyLifeShowBean");
        isFromId = bindingView.getIntent().getBooleanExtra("isFromId",false);
        // Registers before getShowDetails is called at the end of this method, so the details
        // result has a receiver.
        bindingModel.setOnToyLifeShowListener(this);
        Glide.with(bindingView).load(toyLifeShowBean.getAccount().getAvatar()).placeholder(R.mipmap.load_image_icon).error(R.mipmap.error_image_icon).circleCrop().into(bindingView.head);
        bindingView.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionUtils.goUserDetails(bindingView,toyLifeShowBean.getAccount().getNickname(),toyLifeShowBean.getAccount().getId());
            }
        });
        bindingView.nickname.setText(toyLifeShowBean.getAccount().getNickname() + "");
        // Temporary date from the intent summary; initDetailsView overwrites it with the loaded
        // value.
        bindingView.date.setText(sdf.format(toyLifeShowBean.getCreatedate()));

        bindingView.smartRefreshLayer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ToyLifeShowDetails2ActivityViewModel.this.onRefresh();
            }
        });
        bindingView.smartRefreshLayer.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                ToyLifeShowDetails2ActivityViewModel.this.onMore();
            }
        });
        // Nested scrolling is turned off on the reply list; the refresh layout's load-more drives
        // further paging.
        bindingView.recyclerView.setNestedScrollingEnabled(false);
        adapter = new ToyLifeShowReplyAdapter(bindingView,toyLifeShowBean);
        adapter.setLinearLayoutManager_V(bindingView.recyclerView);
        adapter.setOnItemClickListener(new ToyLifeShowReplyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pPosition, ToyLifeShowBean pToyLifeShowBean, ReplyBean pReplyBean) {
                ReplyLifeShowDialog replyLifeShowDialog = new ReplyLifeShowDialog(showDetailsBean.getFromid(), pReplyBean);
                replyLifeShowDialog.setReplayType(pReplyBean.getReplay_type());
                replyLifeShowDialog.setOnReplyResultCallback(new ReplyLifeShowDialog.OnReplyResultCallback() {
                    @Override
                    public void onReplyResult(ReplyBean pReplyBean2) {
                        // Marks the new sub-reply as answering the author of the reply that was
                        // tapped, before it is shown.
                        pReplyBean2.setToaccount(pReplyBean.getAccount());
                        List<ReplyBean> replyBeans = adapter.getBeanList().get(pPosition).getReplyList();
                        // A row with no sub-replies yet has a null list, so a new one is created
                        // before inserting.
                        if (replyBeans == null) {
                            replyBeans = new ArrayList<>();
                        }
                        // The new sub-reply goes first in the nested list, and the row's total
                        // count rises by one. For example, a row showing 3 replies then shows 4.
                        // Only that row is redrawn.
                        replyBeans.add(0, pReplyBean2);
                        adapter.getBeanList().get(pPosition).setReplyList(replyBeans);
                        adapter.getBeanList().get(pPosition).setReplyListTotalSize(adapter.getBeanList().get(pPosition).getReplyListTotalSize() + 1);
                        adapter.notifyItemChanged(pPosition);
                    }
                });
                bindingView.startDialogFragment(replyLifeShowDialog);

            }

            @Override
            public void onItemLongClick(int pPosition, ToyLifeShowBean pToyLifeShowBean, ReplyBean pReplyBean) {
                ReplyLongClickDialog replyLongClickDialog = new ReplyLongClickDialog(pToyLifeShowBean, pReplyBean);
                replyLongClickDialog.setReplayType(pReplyBean.getReplay_type());
                replyLongClickDialog.setOnReplyLongCallback(new ReplyLongClickDialog.OnReplyLongCallback() {
                    @Override
                    public void onReplyResult(ReplyBean pReplyBean2) {
                        pReplyBean2.setToaccount(pReplyBean.getAccount());
                        List<ReplyBean> replyBeans = adapter.getBeanList().get(pPosition).getReplyList();
                        if (replyBeans == null) {
                            replyBeans = new ArrayList<>();
                        }
                        replyBeans.add(0, pReplyBean2);
                        adapter.getBeanList().get(pPosition).setReplyList(replyBeans);
                        adapter.getBeanList().get(pPosition).setReplyListTotalSize(adapter.getBeanList().get(pPosition).getReplyListTotalSize() + 1);
                        adapter.notifyItemChanged(pPosition);
                    }
                });
                bindingView.startDialogFragment(replyLongClickDialog);
            }


        });
        adapter.setShowMoreComment(true);
        // Asynchronous; the result arrives in onShowDetails, and isFromId is forwarded unchanged.
        bindingModel.getShowDetails(bindingView, toyLifeShowBean, isFromId);
    }

    /**
     * Routes the screen's button clicks by view id. Every action except back returns early while
     * the details are still loading.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toBack:
                bindingView.finish();
                break;
            case R.id.moreButton:
                if (showDetailsBean == null) {
                    return;
                }
                ReportDialog reportDialog = new ReportDialog();
                reportDialog.setRelationid(showDetailsBean.getId());
                reportDialog.setReportType("show");
                bindingView.startDialogFragment(reportDialog);
                break;
            // The w button opens the life page for the post's linked item by id. initDetailsView
            // hides this button for type 1 posts.
            case R.id.w:
                if (showDetailsBean == null) {
                    return;
                }
                Intent intent = new Intent(bindingView, ToyLifeActivity.class);
                intent.putExtra("id", showDetailsBean.getToyOneLifeInfo().getId());
                bindingView.startActivity(intent);
                break;
            case R.id.followButton:
                if (showDetailsBean == null) {
                    return;
                }
                // Requests the opposite of the current follow state. onFollowUser then stores the
                // returned state and restyles the button.
                bindingModel.followUser(showDetailsBean.getAccount().getId(), !showDetailsBean.getAccount().isIsfollow());
                break;
            case R.id.replyButton:
                if (showDetailsBean == null) {
                    return;
                }
                // Top-level reply to the post, sent with the post's source id and reply type.
                ReplyLifeShowDialog replyLifeShowDialog = new ReplyLifeShowDialog(showDetailsBean.getFromid());
                replyLifeShowDialog.setReplayType(showDetailsBean.getReplay_type());
                replyLifeShowDialog.setOnReplyResultCallback(new ReplyLifeShowDialog.OnReplyResultCallback() {
                    @Override
                    public void onReplyResult(ReplyBean pReplyBean) {
                        // The new reply goes to the top of the list. The list is shown and the
                        // empty placeholder hidden, because it may have been empty before.
                        adapter.getBeanList().add(0, pReplyBean);
                        adapter.notifyDataSetChanged();
                        bindingView.recyclerView.setVisibility(View.VISIBLE);
                        bindingView.emptyLayer.setVisibility(View.GONE);
                    }
                });
                bindingView.startDialogFragment(replyLifeShowDialog);
                break;
            case R.id.likeButton:
                if (showDetailsBean == null) {
                    return;
                }
                // Sends the inverted like state; onLikeToyLifeShow flips the stored flag and takes
                // the count from the result.
                bindingModel.likeToyLifeShow(bindingView, showDetailsBean.getId(), !showDetailsBean.isIsliked());
                break;
            case R.id.favoriteButton:
                if (showDetailsBean == null) {
                    return;
                }
                bindingModel.favoriteShow(bindingView, showDetailsBean.getId(), !showDetailsBean.isIsfav());
                break;
            case R.id.share2Button:
                if (showDetailsBean == null) {
                    return;
                }
                // The share path and description depend on typev. Type 1 uses the content only,
                // type 2 puts the title and content on separate lines. Any other type leaves both
                // empty, so the share link ends at the base path.
                String path = "";
                String desc= "";
                if (showDetailsBean.getTypev() == 1){
                    path = "sbx/mainSbx?id=" + showDetailsBean.getId();
                    desc = showDetailsBean.getContent();
                }else if (showDetailsBean.getTypev() == 2){
                    path = "sbx/mainWjys?id=" + showDetailsBean.getId();
                    desc = showDetailsBean.getTitle()+"\n" + showDetailsBean.getContent();
                }

                // The share image is the first entry of the comma-separated image list, so
                // "a.jpg,b.jpg" gives "a.jpg". With no images it is an empty string.
                SharePanelDialog sharePanelDialog = new SharePanelDialog(new ShareBean("https://app.share-host.example/wjbk/" + path, showDetailsBean.getAccount().getNickname() + "的秀一波", showDetailsBean.getImgs() == null ? "" : showDetailsBean.getImgs().split(",")[0], desc));
                sharePanelDialog.setWechatMini(false);
                sharePanelDialog.setOnShareListener(new SharePanelDialog.OnShareListener() {
                    @Override
                    public void onSuccess() {
                        // Only a successful share is reported to the model; onShareShow then shows
                        // the confirmation toast.
                        bindingModel.shareShow(bindingView, showDetailsBean.getId());
                    }
                });
                bindingView.startDialogFragment(sharePanelDialog);
                break;
        }
    }

    /**
     * Reloads replies from page 1. Without details there is no source id to query, so the refresh
     * spinner is stopped at once instead of waiting for a response.
     */
    private void onRefresh() {
        if (showDetailsBean == null) {
            bindingView.smartRefreshLayer.finishRefresh();
            return;
        }
        page = 1;
        bindingModel.getReplyList(bindingView, showDetailsBean.getFromid(), page,showDetailsBean.getReplay_type());
    }

    /**
     * The page number is raised before the request, so onGetReplyList sees the new page. Without
     * details the load-more indicator is stopped immediately.
     */
    private void onMore() {
        if (showDetailsBean == null) {
            bindingView.smartRefreshLayer.finishLoadMore();
            return;
        }
        page += 1;
        bindingModel.getReplyList(bindingView, showDetailsBean.getFromid(), page,showDetailsBean.getReplay_type());
    }


    /**
     * Fills every detail-dependent view from showDetailsBean. It is called once from onShowDetails
     * and expects the bean and its account to be non-null.
     */
    private void initDetailsView() {
        bindingView.date.setText(sdf.format(showDetailsBean.getCreatedate()));
        // The city label is shown only for a non-empty value; otherwise it is removed from the
        // layout.
        if (!TextUtils.isEmpty(showDetailsBean.getAccount().getLastcity())) {
            bindingView.address.setText(showDetailsBean.getAccount().getLastcity());
            bindingView.address.setVisibility(View.VISIBLE);
        } else {
            bindingView.address.setVisibility(View.GONE);
        }
        // Follow button style is chosen from the account's follow flag; onFollowUser repeats the
        // same two branches after a change.
        if (showDetailsBean.getAccount().isIsfollow()) {
            bindingView.followButton.setText("已关注");
            bindingView.followButton.setTextColor(Color.parseColor("#5B6064"));
            bindingView.followButton.setBackgroundResource(R.mipmap.show_follow_bg);
        } else {
            bindingView.followButton.setText("关注");
            bindingView.followButton.setTextColor(Color.parseColor("#56ECE3"));
            bindingView.followButton.setBackgroundResource(R.mipmap.show_unfollow_bg);
        }

        // Product row choice: a type 2 post with life info shows the avatar, name and moment
        // count, and its w button leads to the life page. A type 1 post with a product hides the
        // count and w button and opens the product detail on row tap. Anything else hides the row.
        if (showDetailsBean.getTypev() == 2 && showDetailsBean.getToyOneLifeInfo() != null) {
            bindingView.productLayer.setVisibility(View.VISIBLE);
            Glide.with(bindingView).load(showDetailsBean.getToyOneLifeInfo().getAvatar()).placeholder(R.mipmap.load_image_icon).error(R.mipmap.error_image_icon).circleCrop().into(bindingView.logo);
            bindingView.productName.setText(showDetailsBean.getToyOneLifeInfo().getName());
            bindingView.showCount.setText(String.format(Locale.getDefault(), "%d个瞬间", showDetailsBean.getToyOneLifeInfo().getShowcount()));
        } else if (showDetailsBean.getTypev() == 1 && showDetailsBean.getProduct()!=null) {
            bindingView.productLayer.setVisibility(View.VISIBLE);
            Glide.with(bindingView).load(showDetailsBean.getProduct().getCoverURL()).placeholder(R.mipmap.load_image_icon).error(R.mipmap.error_image_icon).circleCrop().into(bindingView.logo);
            bindingView.productName.setText(showDetailsBean.getProduct().getShowName());
            bindingView.showCount.setVisibility(View.GONE);
            bindingView.w.setVisibility(View.GONE);
            bindingView.productLayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(bindingView, ToyDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The product object itself travels to the detail screen as the serializable
                    // extra "toy".
                    bundle.putSerializable("toy", showDetailsBean.getProduct());
                    intent.putExtras(bundle);
                    bindingView.startActivity(intent);
                }
            });
        }else {
            bindingView.productLayer.setVisibility(View.GONE);
        }


        // A missing or empty title is hidden for every post type.
        if (showDetailsBean.getTitle() != null && !showDetailsBean.getTitle().isEmpty()) {
            if (showDetailsBean.getTypev() == 1) {
                //类型1不显示标题
                bindingView.showTitle.setVisibility(View.GONE);
            } else {
                bindingView.showTitle.setText(showDetailsBean.getTitle() + "");
            }
        } else {
            bindingView.showTitle.setVisibility(View.GONE);
        }

        bindingView.likeIcon.setImageResource(showDetailsBean.isIsliked() ? R.mipmap.life_icon_good_full : R.mipmap.life_icon_good);
        bindingView.likeCount.setText(String.valueOf(showDetailsBean.getLikecount()));
        bindingView.favoriteIcon.setImageResource(showDetailsBean.isIsfav() ? R.mipmap.show_icon_favorite : R.mipmap.show_icon_unfavorite);
        bindingView.favoriteCount.setText(String.valueOf(showDetailsBean.getFavcount()));

        // The link movement method makes the clickable topic and mention spans respond to taps. A
        // highlight colour of 0 stops the tapped span from being highlighted.
        bindingView.content.setMovementMethod(LinkMovementMethod.getInstance());
        bindingView.content.setHighlightColor(0);
        if (showDetailsBean.getContent() != null) {
            // TopicAndCallString turns the content into text with clickable parts and passes the
            // tapped text, marker included, to onTextClick.
            bindingView.content.setText(TopicAndCallString.create(showDetailsBean.getContent(), new TopicAndCallString.OnTextClickListener() {
                @Override
                public void onTextClick(String pText) {
                    //点击了话题
                    if (pText.startsWith("#")) {
                        if (showDetailsBean.getTopicsMaps() != null) {
                            // The leading marker is dropped to get the lookup key, so "#abc" looks
                            // up "abc"; navigation happens only when a non-empty id is found.
                            String keyWord = pText.substring(1);
                            String id = showDetailsBean.getTopicsMaps().get(keyWord);
                            if (StringUtils.isNoneEmpty(id)) {
                                ActionUtils.goShowTopic(bindingView, keyWord, id);
                            }
                        }
                    }
                    //点击了用户
                    else if (pText.startsWith("@")) {
                        if (showDetailsBean.getCallusersMaps() != null) {
                            // Mentions are looked up the same way, but goUserDetails is called
                            // with whatever id the map returns.
                            String keyWord = pText.substring(1);
                            String id = showDetailsBean.getCallusersMaps().get(keyWord);
                            ActionUtils.goUserDetails(bindingView, keyWord, id);
                        }
                    }
                }
            }));
        } else bindingView.content.setText("");

        // The image banner appears only when the image string is non-empty.
        if (showDetailsBean.getImgs() != null && !showDetailsBean.getImgs().isEmpty()) {
            bindingView.convenientBanner.setVisibility(View.VISIBLE);
            initBannerView();
        } else bindingView.convenientBanner.setVisibility(View.GONE);
    }

    /**
     * Sets up the image carousel and its position label. The low-resolution list feeds the banner
     * and the HD list feeds the full-screen viewer, so both strings are expected to list the same
     * images in the same order. imgsHD must be non-null here.
     */
    private void initBannerView() {
        final List<String> list = Arrays.asList(showDetailsBean.getImgs().split(","));
        List<String> listHD = Arrays.asList(showDetailsBean.getImgsHD().split(","));
        // The label starts at the first image: with "a,b,c" it reads "1/3".
        bindingView.count.setText(String.format(Locale.getDefault(), "%d/%d", 1, list.size()));
        bindingView.convenientBanner.setPages(new CBViewHolderCreator() {
                    @Override
                    public LocalImageHolderView createHolder(View itemView) {
                        return new LocalImageHolderView(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.banner_item_layout;
                    }
                }, list).setPageIndicator(new int[]{R.drawable.banner_indicator_un_fousced, R.drawable.banner_indicator_fousced})
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {

                        // Opens the full-screen viewer on the HD images at the tapped position,
                        // with a download option.
                        OpenImage.with(bindingView).setNoneClickView().setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP,true)
                                .setImageUrlList(listHD,MediaType.IMAGE)
                                .setShowDownload().setOnSelectMediaListener(new OnSelectMediaListener() {
                                    @Override
                                    public void onSelect(OpenImageUrl openImageUrl, int position) {
                                        // When the viewer moves to another image, the banner jumps
                                        // to the same index without animation, so closing the
                                        // viewer shows the matching image.
                                        bindingView.convenientBanner.setCurrentItem(position, false);
                                    }
                                }).setWechatExitFillInEffect(true)
                                .setClickPosition(position)
                                .show();
                    }
                }).setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int state) {

            }

            @Override
            public void onPageSelected(int index) {
                // Banner indices start at 0, so index 1 of three images shows "2/3".
                bindingView.count.setText(String.format(Locale.getDefault(), "%d/%d", index + 1, list.size()));
            }
        }).startTurning();
    }

    @Override
    public void onFollowUser(Boolean pIsfollow) {
        showDetailsBean.getAccount().setIsfollow(pIsfollow);

        if (showDetailsBean.getAccount().isIsfollow()) {
            bindingView.followButton.setText("已关注");
            bindingView.followButton.setTextColor(Color.parseColor("#5B6064"));
            bindingView.followButton.setBackgroundResource(R.mipmap.show_follow_bg);
        } else {
            bindingView.followButton.setText("关注");
            bindingView.followButton.setTextColor(Color.parseColor("#56ECE3"));
            bindingView.followButton.setBackgroundResource(R.mipmap.show_unfollow_bg);
        }
    }

    @Override
    public void onLikeToyLifeShow(int pLikeCount) {
        showDetailsBean.setIsliked(!showDetailsBean.isIsliked());
        showDetailsBean.setLikecount(pLikeCount);
        bindingView.likeIcon.setImageResource(showDetailsBean.isIsliked() ? R.mipmap.life_icon_good_full : R.mipmap.life_icon_good);
        bindingView.likeCount.setText(String.valueOf(showDetailsBean.getLikecount()));

    }

    @Override
    public void onFavoriteLifeShow(int pFavCount) {
        showDetailsBean.setIsfav(!showDetailsBean.isIsfav());
        showDetailsBean.setFavcount(pFavCount);
        bindingView.favoriteIcon.setImageResource(showDetailsBean.isIsfav() ? R.mipmap.show_icon_favorite : R.mipmap.show_icon_unfavorite);
        bindingView.favoriteCount.setText(String.valueOf(showDetailsBean.getFavcount()));

    }

    @Override
    public void onShareShow(String sMsg) {
        GT.toast("分享成功");
    }


    @Override
    public void onShowDetails(ShowDetailsBean pShowDetailsBean) {
        showDetailsBean = pShowDetailsBean;
        initDetailsView();
        onRefresh();
    }

    @Override
    public void onGetReplyList(ResponsePageBean<ReplyBean> responsePageBean) {
        adapter.setBeanLists(responsePageBean.getRecords(), page);
        if (adapter.getBeanList().size() > 0) {
            bindingView.recyclerView.setVisibility(View.VISIBLE);
            bindingView.emptyLayer.setVisibility(View.GONE);
        } else {
            bindingView.recyclerView.setVisibility(View.GONE);
            bindingView.emptyLayer.setVisibility(View.VISIBLE);
        }
        // The refresh spinner is stopped only if a pull-to-refresh is running; a load-more
        // response leaves it alone.
        if(bindingView.smartRefreshLayer.isRefreshing()){
            bindingView.smartRefreshLayer.finishRefresh();
        }
        // A response with fewer than 60 records ends paging: 59 records shows the no-more-data
        // state, while 60 ends only the current load-more so another page can be requested.
        if (responsePageBean.getRecords().size()<60)bindingView.smartRefreshLayer.finishLoadMoreWithNoMoreData();
        else bindingView.smartRefreshLayer.finishLoadMore();
    }




}

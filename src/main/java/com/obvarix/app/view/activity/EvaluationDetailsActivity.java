/*
 * Shows one product evaluation record, passed in through the intent, with a paged list of replies
 * beneath it. loadData reads the record, wires the pull-to-refresh and load-more listeners and the
 * reply adapter, fills one of two layouts chosen by the record's showstyle, then requests reply
 * page 1. The model answers through onGetReplyList, onLickEvaluationCallback and
 * onFavEvaluationCallback, which update the record and the views. The page field is shared by the
 * request methods and the reply callback, so the adapter learns which page the last request asked
 * for. Replies posted through dialogs are inserted at the head of the local lists without
 * refetching.
 */
package com.obvarix.app.view.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionScene;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.bumptech.glide.Glide;
import com.flyjingfish.openimagelib.OpenImage;
import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.flyjingfish.openimagelib.enums.MediaType;
import com.flyjingfish.openimagelib.listener.OnSelectMediaListener;
import com.gsls.gt.GT;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.InformationContentAdapter;
import com.obvarix.app.Adapter.ToyLifeShowReplyAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.EvaluationDetailsActivityModel;
import com.obvarix.app.model.entity.ResponsePageBean;
import com.obvarix.app.model.entity.detail.ProductEvaluationRecordBean;
import com.obvarix.app.model.entity.index.ToyBean;
import com.obvarix.app.model.entity.information.ContentBean;
import com.obvarix.app.model.entity.mtm.ReplyBean;
import com.obvarix.app.model.entity.mtm.ToyLifeShowBean;
import com.obvarix.app.model.entity.viewholder.information.InformationContentImageHolder;
import com.obvarix.app.motion.NestedScrollViewMotionLayout;
import com.obvarix.app.utils.TopicAndCallString;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.dialog.ReplyLifeShowDialog;
import com.obvarix.app.view.dialog.ReplyLongClickDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

// 测评详情
@SuppressWarnings("all")
@GT.Annotations.GT_AnnotationActivity(R.layout.activity_evaluation_details)
public class EvaluationDetailsActivity extends GT.GT_Activity.AnnotationActivity implements EvaluationDetailsActivityModel.OnEvaluationDetailsListener, InformationContentAdapter.OnInformationContentListener {

    /**
     * Sends reply-list, like and favorite requests; its results come back through the listener
     * registered in loadData.
     */
    private EvaluationDetailsActivityModel bindingModel = new EvaluationDetailsActivityModel();

    /**
     * The evaluation read from the "evaluation" extra; it is dereferenced right away in loadData,
     * so a missing extra ends in a NullPointerException there.
     */
    private ProductEvaluationRecordBean bean;

    // 状态栏
    public View statusBarView;
    public TextView title;
    public SmartRefreshLayout smartRefreshLayer;
    public TextView likeCount;
    public TextView favoriteCount;

    // 横版布局
    public View hLayer;
    public View hProductLayer;
    public TextView hProductName;
    public View hImageLayer;
    public TextView hNickname;
    public TextView hTitle;
    public TextView hContent;
    public TextView hStartDate;
    public TextView hPageviews;
    public View hEmptyLayer;
    public RecyclerView hRecyclerView;
    public ImageView hHead;

    // 竖版布局
    public View vLayer;
    public View vProductLayer;
    public TextView vProductName;
    public TextView vNickname;
    public TextView vTitle;
    public RecyclerView vContentRecyclerView;
    public TextView vStartDate;
    public TextView vPageviews;
    public View vEmptyLayer;
    public RecyclerView vRecyclerView;
    public ImageView vHead;

    public NestedScrollViewMotionLayout motionLayout;
    public ConvenientBanner hConvenientBanner;
    public TextView hCount;

    public ImageView likeIcon;
    public ImageView favoriteIcon;

    /**
     * One-based reply page; onRefresh resets it to 1, onMore increments it, and onGetReplyList
     * passes it on to the adapter.
     */
    private int page = 1;

    /**
     * Formats the creation date to minute precision, year-month-day then hour:minute, for both
     * layouts.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Carries only the evaluation id as fromid; the reply adapter is built around it.
     */
    private ToyLifeShowBean toyLifeShowBean;
    private ToyLifeShowReplyAdapter adapter;

    /**
     * Caches every view into the public fields; loadData and all helper methods read these fields,
     * so this must run before loadData.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        statusBarView = findViewById(R.id.statusBarView);

        hLayer = findViewById(R.id.hLayer);
        vLayer = findViewById(R.id.vLayer);

        hProductLayer = findViewById(R.id.hProductLayer);
        hImageLayer = findViewById(R.id.hImageLayer);
        vProductLayer = findViewById(R.id.vProductLayer);
        hEmptyLayer = findViewById(R.id.hEmptyLayer);
        vEmptyLayer = findViewById(R.id.vEmptyLayer);

        title = findViewById(R.id.title);
        likeCount = findViewById(R.id.likeCount);
        favoriteCount = findViewById(R.id.favoriteCount);

        hNickname = findViewById(R.id.hNickname);
        hProductName = findViewById(R.id.hProductName);
        hTitle = findViewById(R.id.hTitle);
        hContent = findViewById(R.id.hContent);
        hStartDate = findViewById(R.id.hStartDate);
        hPageviews = findViewById(R.id.hPageviews);
        hCount = findViewById(R.id.hCount);

        vNickname = findViewById(R.id.vNickname);
        vProductName = findViewById(R.id.vProductName);
        vTitle = findViewById(R.id.vTitle);
        vStartDate = findViewById(R.id.vStartDate);
        vPageviews = findViewById(R.id.vPageviews);

        smartRefreshLayer = findViewById(R.id.smartRefreshLayer);

        hRecyclerView = findViewById(R.id.hRecyclerView);
        vRecyclerView = findViewById(R.id.vRecyclerView);
        vContentRecyclerView = findViewById(R.id.vContentRecyclerView);

        likeIcon = findViewById(R.id.likeIcon);
        favoriteIcon = findViewById(R.id.favoriteIcon);

        hHead = findViewById(R.id.hHead);
        vHead = findViewById(R.id.vHead);

        motionLayout = findViewById(R.id.motionLayout);
        hConvenientBanner = findViewById(R.id.hConvenientBanner);
    }

    @Override
    public void loadData() {
        super.loadData();
        // The cast needs the extra to be a ProductEvaluationRecordBean; any other serializable
        // type throws ClassCastException.
        bean = (ProductEvaluationRecordBean) getIntent().getSerializableExtra("evaluation");

        bindingModel.setOnEvaluationDetailsListener(this);
        // Turns off dark status bar text so light icons show over the screen's header.
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        // 初始化状态栏高度
        statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(this);

        toyLifeShowBean = new ToyLifeShowBean();
        toyLifeShowBean.setFromid(bean.getId());

        title.setText(bean.getProductname());
        smartRefreshLayer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The qualifier is required: inside the anonymous listener an unqualified
                // onRefresh() resolves to the listener's own onRefresh(RefreshLayout), which takes
                // an argument.
                EvaluationDetailsActivity.this.onRefresh();
            }
        });
        smartRefreshLayer.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                onMore();
            }
        });
        // Both reply lists have nested scrolling disabled so they do not take part in nested
        // scrolling with the surrounding scroll parent.
        hRecyclerView.setNestedScrollingEnabled(false);
        vRecyclerView.setNestedScrollingEnabled(false);

        // The adapter must exist before initDetailsView, which attaches it to whichever reply list
        // the chosen layout uses.
        adapter = new ToyLifeShowReplyAdapter(this, toyLifeShowBean);
        adapter.setOnItemClickListener(new ToyLifeShowReplyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pPosition, ToyLifeShowBean bean, ReplyBean replyBean) {
                // 点击或布局的时候 都可以继续回复
                ReplyLifeShowDialog dialog = new ReplyLifeShowDialog(bean.getFromid(), replyBean);
                // A nested reply keeps the type of the reply it answers.
                dialog.setReplayType(replyBean.getReplay_type());
                dialog.setOnReplyResultCallback(new ReplyLifeShowDialog.OnReplyResultCallback() {
                    @Override
                    public void onReplyResult(ReplyBean newReply) {
                        // The new reply is addressed to the author of the reply that was tapped.
                        newReply.setToaccount(replyBean.getAccount());
                        List<ReplyBean> replyBeans = adapter.getBeanList().get(pPosition).getReplyList();
                        // An item with no replies yet has a null list, so a fresh one is created
                        // and later stored back with setReplyList.
                        if (replyBeans == null) {
                            replyBeans = new ArrayList<>();
                        }
                        replyBeans.add(0, newReply);
                        adapter.getBeanList().get(pPosition).setReplyList(replyBeans);
                        // The displayed total grows by one, e.g. 3 becomes 4, and
                        // notifyItemChanged redraws only that row.
                        adapter.getBeanList().get(pPosition).setReplyListTotalSize(adapter.getBeanList().get(pPosition).getReplyListTotalSize() + 1);
                        adapter.notifyItemChanged(pPosition);
                    }
                });
                startDialogFragment(dialog);
            }

            @Override
            public void onItemLongClick(int pPosition, ToyLifeShowBean bean, ReplyBean replyBean) {
                // When the item has no uid, the tapped reply's uid is used so the long-click
                // dialog has one to work with.
                if (bean.getUid() == null) {
                    bean.setUid(replyBean.getUid());
                }
                ReplyLongClickDialog dialog = new ReplyLongClickDialog(bean, replyBean);
                dialog.setReplayType(replyBean.getReplay_type());
                dialog.setOnReplyLongCallback(new ReplyLongClickDialog.OnReplyLongCallback() {
                    @Override
                    public void onReplyResult(ReplyBean newReply) {
                        // Same head insertion and count update as the tap path above.
                        newReply.setToaccount(replyBean.getAccount());
                        List<ReplyBean> replyBeans = adapter.getBeanList().get(pPosition).getReplyList();
                        if (replyBeans == null) {
                            replyBeans = new ArrayList<>();
                        }
                        replyBeans.add(0, newReply);
                        adapter.getBeanList().get(pPosition).setReplyList(replyBeans);
                        adapter.getBeanList().get(pPosition).setReplyListTotalSize(adapter.getBeanList().get(pPosition).getReplyListTotalSize() + 1);
                        adapter.notifyItemChanged(pPosition);
                    }
                });
                startDialogFragment(dialog);
            }
        });
        adapter.setShowMoreComment(true);

        // Fills the details before the first request so the adapter is attached to a list when
        // replies arrive.
        initDetailsView();
        onRefresh();
    }

    /**
     * Pull-to-refresh and the first load both restart at page 1.
     */
    private void onRefresh() {
        page = 1;
        bindingModel.getReplyList(this, bean.getId(), page);
    }

    private void onMore() {
        // The counter moves before the request, so page 1 becomes 2 and onGetReplyList sees 2.
        page++;
        bindingModel.getReplyList(this, bean.getId(), page);
    }

    private void initDetailsView() {
        // showstyle 0 selects the horizontal layout with the image banner; any other value selects
        // the vertical layout. The same test is repeated wherever a reply list or empty view is
        // toggled.
        if (bean.getShowstyle() == 0) {
            hLayer.setVisibility(View.VISIBLE);
            vLayer.setVisibility(View.GONE);
            initHDetailsView();
        } else {
            vLayer.setVisibility(View.VISIBLE);
            hLayer.setVisibility(View.GONE);
            initVDetailsView();
        }
        // Icons and counts reflect the record as it arrived; the model callbacks refresh them
        // later.
        likeIcon.setImageResource(bean.isLiked() ? R.mipmap.life_icon_good_full : R.mipmap.life_icon_good);
        likeCount.setText(String.valueOf(bean.getLikecount()));
        favoriteIcon.setImageResource(bean.isFavorited() ? R.mipmap.show_icon_favorite : R.mipmap.show_icon_unfavorite);
        favoriteCount.setText(String.valueOf(bean.getFavcount()));
    }

    private void initHDetailsView() {
        // Without an account both the avatar and nickname are hidden.
        if (bean.getAccount() != null) {
            Glide.with(this).load(bean.getAccount().getAvatar())
                    .placeholder(R.mipmap.load_image_icon)
                    .error(R.mipmap.error_image_icon)
                    .circleCrop()
                    .into(hHead);
            hNickname.setText(bean.getAccount().getNickname());
        } else {
            hHead.setVisibility(View.GONE);
            hNickname.setVisibility(View.GONE);
        }
        // A record with no product id hides the product row; the click handler checks the id again
        // before navigating.
        if (bean.getProductid() != null) {
            hProductLayer.setVisibility(View.VISIBLE);
            hProductName.setText(bean.getProductname());
            hProductName.setPaintFlags(hProductName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            hProductLayer.setVisibility(View.GONE);
        }
        // Concatenation turns the title into a String, with null becoming the text "null".
        hTitle.setText(bean.getTitle() + "");
        // LinkMovementMethod lets the clickable spans built by setContent receive taps, and the
        // transparent highlight hides the pressed-span color.
        hContent.setMovementMethod(LinkMovementMethod.getInstance());
        hContent.setHighlightColor(Color.TRANSPARENT);
        initMotion();
        // The banner fills hContent with the text paired with its first image.
        initBannerView();
        // The prefix reads "posted at" before the formatted date.
        hStartDate.setText("发表于" + sdf.format(bean.getCreatedate()));

        adapter.setLinearLayoutManager_V(hRecyclerView);
    }

    /**
     * Makes the image area square at the start of the motion and a third of the screen width at
     * the end. For a 1080 px wide screen the start height is 1080 and the end height is 360.
     * System display metrics are used, not this window's.
     */
    private void initMotion() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int width = metrics.widthPixels;
        int w1 = metrics.widthPixels / 3;
        hImageLayer.getLayoutParams().height = width;
        hImageLayer.setMinimumHeight(w1);
        hImageLayer.requestLayout();

        // The runtime layout params alone are not enough, since the MotionLayout applies its
        // constraint sets, so both sets are patched with the same heights.
        final MotionScene motionScene = motionLayout.getScene();

        final int[] constraintSets = motionScene.getConstraintSetIds();
        for (int i = 0; i < constraintSets.length; i++) {
            // Each set is looked up by its resource name; ids other than start and end are read
            // but left unchanged.
            ConstraintSet constraintSet = motionScene.getConstraintSet(this, getResources().getResourceName(constraintSets[i]));
            if (constraintSets[i] == R.id.start) {
                constraintSet.constrainHeight(R.id.hImageLayer, width);
            }
            if (constraintSets[i] == R.id.end) {
                constraintSet.constrainHeight(R.id.hImageLayer, w1);
            }
        }
    }

    /**
     * Turns the text into spans whose taps are routed to onTopicAndCallClick.
     */
    private void setContent(TextView textView, String content) {
        textView.setText(TopicAndCallString.create(content, new TopicAndCallString.OnTextClickListener() {
            @Override
            public void onTextClick(String text) {
                onTopicAndCallClick(text);
            }
        }));
    }

    // 设置内容和图片集
    private void initBannerView() {
        // Flattens the content blocks into one banner page per image, with list and contentList
        // kept at matching indexes. A block with two images followed by a block with one gives
        // three pages, the first two sharing the first block's text.
        List<String> list = new ArrayList<>();
        List<Map<String, String>> contentList = new ArrayList<>();
        if (bean.getContentList() != null) bean.getContentList().forEach(new Consumer<ContentBean>() {
            @Override
            public void accept(ContentBean contentBean) {
                contentBean.getImglist().forEach(new Consumer<String>() {
                    @Override
                    public void accept(String s) {
                        list.add(s);
                        Map<String, String> map = new HashMap<>();
                        map.put("content", contentBean.getContent());
                        map.put("image", s);
                        contentList.add(map);
                    }
                });
            }
        });
        // Only with at least one image is hContent filled; otherwise it keeps no text.
        if (contentList.size() > 0) {
            setContent(hContent, contentList.get(0).get("content"));
        }
        // The counter starts on the first image, e.g. 1/3 for three images.
        hCount.setText(String.format(Locale.getDefault(), "%d/%d", 1, list.size()));
        hConvenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new InformationContentImageHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.banner_information;
            }
        }, list)
                .setPageIndicator(new int[]{R.drawable.banner_indicator_un_fousced, R.drawable.banner_indicator_fousced})
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Opens a full-screen viewer over all banner images, starting at the
                        // tapped one; as the user swipes there, onSelect moves the banner to the
                        // same image without animation.
                        OpenImage
                                .with(EvaluationDetailsActivity.this)
                                .setNoneClickView()
                                .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                                .setImageUrlList(list, MediaType.IMAGE)
                                .setShowDownload()
                                .setOnSelectMediaListener(new OnSelectMediaListener() {
                                    @Override
                                    public void onSelect(OpenImageUrl openImageUrl, int position) {
                                        hConvenientBanner.setCurrentItem(position, false);
                                    }
                                })
                                .setWechatExitFillInEffect(true)
                                .setClickPosition(position)
                                .show();
                    }
                })
                .setOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Adds 1 for the one-based counter and swaps hContent to the text paired
                        // with the newly shown image.
                        hCount.setText(String.format(Locale.getDefault(), "%d/%d", position + 1, list.size()));
                        setContent(hContent, contentList.get(position).get("content"));
                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                    }
                })
                .startTurning();
    }

    /**
     * The vertical layout shows the content blocks in their own list instead of a banner; header
     * and product rows follow the same rules as the horizontal layout.
     */
    private void initVDetailsView() {
        if (bean.getAccount() != null) {
            Glide.with(this).load(bean.getAccount().getAvatar())
                    .placeholder(R.mipmap.load_image_icon)
                    .error(R.mipmap.error_image_icon)
                    .circleCrop()
                    .into(vHead);
            vNickname.setText(bean.getAccount().getNickname());
        } else {
            vHead.setVisibility(View.GONE);
            vNickname.setVisibility(View.GONE);
        }
        if (bean.getProductid() != null) {
            vProductLayer.setVisibility(View.VISIBLE);
            vProductName.setText(bean.getProductname());
            vProductName.setPaintFlags(vProductName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            vProductLayer.setVisibility(View.GONE);
        }
        vTitle.setText(bean.getTitle() + "");

        if (bean.getContentList() != null) {
            vContentRecyclerView.setNestedScrollingEnabled(false);
            // Taps on topic or mention text inside the blocks come back to this activity's
            // onTopicAndCallClick.
            InformationContentAdapter contentAdapter = new InformationContentAdapter(this, bean.getContentList());
            contentAdapter.setLinearLayoutManager_V(vContentRecyclerView);
            contentAdapter.setOnInformationContentListener(this);
        } else {
            // With no content blocks the content list is hidden.
            vContentRecyclerView.setVisibility(View.GONE);
        }
        vStartDate.setText("发表于" + sdf.format(bean.getCreatedate()));

        adapter.setLinearLayoutManager_V(vRecyclerView);
    }

    /**
     * Clicks on these ids are bound through the annotation; the product rows of both layouts share
     * one case.
     */
    @GT.Annotations.GT_Click(value = {R.id.toBack, R.id.likeButton, R.id.replyButton, R.id.favoriteButton, R.id.replyButton, R.id.hProductLayer, R.id.vProductLayer})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.toBack:
                finish();
                break;
            case R.id.likeButton:
                // 点赞测评
                bindingModel.likeEvaluation(bean.getId(), !bean.isLiked());
                break;
            case R.id.favoriteButton:
                // 收藏测评
                bindingModel.favEvaluation(bean.getId(), !bean.isFavorited());
                break;
            case R.id.hProductLayer:
            case R.id.vProductLayer:
                // 跳转玩具详情
                if (bean.getProductid() != null) {
                    ToyBean toy = new ToyBean();
                    toy.setId(bean.getProductid());
                    toy.setShowName(bean.getProductname());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("toy", toy);
                    startActivity(new Intent(this, ToyDetailActivity.class).putExtras(bundle));
                }
                break;
            case R.id.replyButton:
                // 回复
                ReplyLifeShowDialog dialog = new ReplyLifeShowDialog(bean.getId());
                dialog.setReplayType(2);
                dialog.setOnReplyResultCallback(new ReplyLifeShowDialog.OnReplyResultCallback() {
                    @Override
                    public void onReplyResult(ReplyBean bean) {
                        // The new reply goes first and the whole list is redrawn; the list is
                        // shown and the empty view hidden because this may be the first reply.
                        adapter.getBeanList().add(0, bean);
                        adapter.notifyDataSetChanged();
                        // The callback parameter shadows the field, so the record is reached
                        // through the qualified this.
                        if (EvaluationDetailsActivity.this.bean.getShowstyle() == 0) {
                            hRecyclerView.setVisibility(View.VISIBLE);
                            hEmptyLayer.setVisibility(View.GONE);
                        } else {
                            vRecyclerView.setVisibility(View.VISIBLE);
                            vEmptyLayer.setVisibility(View.GONE);
                        }
                    }
                });
                startDialogFragment(dialog);
                break;
        }
    }

    @Override
    public void onLickEvaluationCallback(int likeCount, boolean liked) {
        // Stores the values reported by the model so later toggles send the opposite of the
        // confirmed state.
        bean.setLiked(liked);
        bean.setLikecount(likeCount);
        likeIcon.setImageResource(bean.isLiked() ? R.mipmap.life_icon_good_full : R.mipmap.life_icon_good);
        this.likeCount.setText(String.valueOf(bean.getLikecount()));
    }

    @Override
    public void onFavEvaluationCallback(int favCount, boolean faved) {
        bean.setFavorited(faved);
        bean.setFavcount(favCount);
        favoriteIcon.setImageResource(bean.isFavorited() ? R.mipmap.show_icon_favorite : R.mipmap.show_icon_unfavorite);
        this.favoriteCount.setText(String.valueOf(bean.getFavcount()));
    }

    @Override
    public void onGetReplyList(ResponsePageBean<ReplyBean> bean) {
        // The adapter receives the page number with the records, so it can tell a page-1 result
        // from a later page.
        adapter.setBeanLists(bean.getRecords(), page);
        if (adapter.getBeanList().size() > 0) {
            if (this.bean.getShowstyle() == 0) {
                hRecyclerView.setVisibility(View.VISIBLE);
                hEmptyLayer.setVisibility(View.GONE);
            } else {
                vRecyclerView.setVisibility(View.VISIBLE);
                vEmptyLayer.setVisibility(View.GONE);
            }
        } else {
            if (this.bean.getShowstyle() == 0) {
                hRecyclerView.setVisibility(View.GONE);
                hEmptyLayer.setVisibility(View.VISIBLE);
            } else {
                vRecyclerView.setVisibility(View.GONE);
                vEmptyLayer.setVisibility(View.VISIBLE);
            }
        }
        // Only an active refresh is finished; a load-more is ended by the size check below.
        if (smartRefreshLayer.isRefreshing()) {
            smartRefreshLayer.finishRefresh();
        }
        // A page with fewer than 60 records is treated as the last one, e.g. 45 records stops
        // further loading; exactly 60 allows another request, which may return none.
        if (bean.getRecords().size() < 60) {
            smartRefreshLayer.finishLoadMoreWithNoMoreData();
        } else {
            smartRefreshLayer.finishLoadMore();
        }
    }

    /**
     * Taps on topic and mention spans from both layouts arrive here and are not acted on.
     */
    @Override
    public void onTopicAndCallClick(String text) {

    }
}

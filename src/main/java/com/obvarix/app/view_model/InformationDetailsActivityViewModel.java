/*
 * Drives a details screen for an item handed over in the launching intent. The constructor runs
 * initView, which reads the item, wires the refresh layout and the reply adapter, and asks the
 * model for details. The model answers through onInformationDetails, which stores the result,
 * builds one of two layouts and then loads the first page of replies. Later model callbacks update
 * the like and favorite counters and the reply list. The item from the intent, the fetched details
 * (null until they arrive), the reply page number and one reply adapter shared by both layouts are
 * the state that every step reads.
 */
package com.obvarix.app.view_model;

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
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.InformationContentAdapter;
import com.obvarix.app.Adapter.ToyLifeShowReplyAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.InformationDetailsActivityModel;
import com.obvarix.app.model.entity.ResponsePageBean;
import com.obvarix.app.model.entity.index.ToyBean;
import com.obvarix.app.model.entity.information.ContentBean;
import com.obvarix.app.model.entity.information.InformationBean;
import com.obvarix.app.model.entity.information.InformationDetailsBean;
import com.obvarix.app.model.entity.mtm.ReplyBean;
import com.obvarix.app.model.entity.mtm.ToyLifeShowBean;
import com.obvarix.app.model.entity.viewholder.information.InformationContentImageHolder;
import com.obvarix.app.utils.ActionUtils;
import com.obvarix.app.utils.TopicAndCallString;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.InformationDetailsActivity;
import com.obvarix.app.view.activity.ToyDetailActivity;
import com.obvarix.app.view.dialog.ReplyLifeShowDialog;
import com.obvarix.app.view.dialog.ReplyLongClickDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

import org.apache.commons.lang3.StringUtils;

/**
 * Implements both listener interfaces so the model and the vertical content adapter can call back
 * into this one object.
 */
public class InformationDetailsActivityViewModel implements InformationDetailsActivityModel.OnInformationDetailsListener, InformationContentAdapter.OnInformationContentListener {

    /**
     * The activity whose views are read and written throughout; it also hosts dialogs and starts
     * other activities.
     */
    private InformationDetailsActivity bindingView;
    private InformationDetailsActivityModel bindingModel;
    /**
     * Created once in initView and attached later to whichever reply list the chosen layout uses.
     */
    private ToyLifeShowReplyAdapter adapter;

    /**
     * Read from the intent extra in initView; the intent must carry it, because its id and typev
     * are used at once and in most later steps.
     */
    private InformationBean informationBean;
    /**
     * Stays null until onInformationDetails runs; onRefresh, onMore and most click branches check
     * it before using it.
     */
    private InformationDetailsBean informationDetailsBean;
    /**
     * Carrier passed to the reply adapter; its fromid is the item id and its uid is filled in once
     * the details name an account.
     */
    private ToyLifeShowBean toyLifeShowBean;
    /**
     * Page number for reply requests, starting at 1; onRefresh resets it to 1, onMore raises it,
     * and onGetReplyList hands it to the adapter with each result.
     */
    private int page = 1;
    /**
     * Formats the creation date to minute precision, as year-month-day then hour:minute.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Runs initView straight away, so the activity's views must already be bound when this object
     * is built.
     */
    public InformationDetailsActivityViewModel(InformationDetailsActivity bindingView, InformationDetailsActivityModel bindingModel) {
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;
        initView();
    }

    /**
     * Sets up the screen and starts the details request; the title shown here is provisional and
     * initDetailsView may replace it.
     */
    protected void initView() {
        ImmersionBar.with(bindingView).statusBarDarkFont(false).init();
        // Sizes the spacer view to the status bar height so the content starts below the status
        // bar.
        bindingView.statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(bindingView);

        informationBean = (InformationBean) bindingView.getIntent().getSerializableExtra("informationBean");
        toyLifeShowBean = new ToyLifeShowBean();
        toyLifeShowBean.setFromid(informationBean.getId());

        // typev 1 titles with the company name, and typev 3 or 4 with the name; any other value
        // leaves the title alone until details arrive.
        if (informationBean.getTypev() == 1 && informationBean.getCompanyname() != null) {
            bindingView.title.setText(informationBean.getCompanyname());
        } else if ((informationBean.getTypev() == 3 || informationBean.getTypev() == 4) && informationBean.getName() != null) {
            bindingView.title.setText(informationBean.getName());
        }

        // Registered before the fetch below so the model's answer has a listener.
        bindingModel.setOnInformationDetailsListener(this);

        bindingView.smartRefreshLayer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                InformationDetailsActivityViewModel.this.onRefresh();
            }
        });
        bindingView.smartRefreshLayer.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                onMore();
            }
        });
        // Pull-to-refresh is turned off, so only load-more gestures reach this object; onRefresh
        // is still called directly once details arrive.
        bindingView.smartRefreshLayer.setEnableRefresh(false);

        bindingView.hRecyclerView.setNestedScrollingEnabled(false);
        // Both reply lists give up nested scrolling, so they scroll along with their parent.
        bindingView.vRecyclerView.setNestedScrollingEnabled(false);
        adapter = new ToyLifeShowReplyAdapter(bindingView, toyLifeShowBean);
        adapter.setOnItemClickListener(new ToyLifeShowReplyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pPosition, ToyLifeShowBean bean, ReplyBean replyBean) {
                ReplyLifeShowDialog dialog = new ReplyLifeShowDialog(bean.getFromid(), replyBean);
                dialog.setReplayType(replyBean.getReplay_type());
                dialog.setOnReplyResultCallback(new ReplyLifeShowDialog.OnReplyResultCallback() {
                    @Override
                    public void onReplyResult(ReplyBean newReply) {
                        // Marks the new reply as answering the account of the reply that was
                        // tapped.
                        newReply.setToaccount(replyBean.getAccount());
                        List<ReplyBean> beans = adapter.getBeanList().get(pPosition).getReplyList();
                        // A row with no loaded replies yet gets a fresh list, so the insert below
                        // cannot hit a null list.
                        if (beans == null) {
                            beans = new ArrayList<>();
                        }
                        beans.add(0, newReply);
                        adapter.getBeanList().get(pPosition).setReplyList(beans);
                        // The total is kept apart from the loaded list and is raised by one, e.g.
                        // 4 becomes 5.
                        adapter.getBeanList().get(pPosition).setReplyListTotalSize(adapter.getBeanList().get(pPosition).getReplyListTotalSize() + 1);
                        adapter.notifyItemChanged(pPosition);
                    }
                });
                bindingView.startDialogFragment(dialog);
            }

            @Override
            public void onItemLongClick(int pPosition, ToyLifeShowBean bean, ReplyBean replyBean) {
                // The dialog needs a user id on the bean; when the row has none, the replying
                // user's id is borrowed.
                if (bean.getUid() == null) {
                    bean.setUid(replyBean.getUid());
                }
                ReplyLongClickDialog dialog = new ReplyLongClickDialog(bean, replyBean);
                dialog.setReplayType(replyBean.getReplay_type());
                // A result from the long-press dialog is inserted at the front of the row in the
                // same way as the tap path.
                dialog.setOnReplyLongCallback(new ReplyLongClickDialog.OnReplyLongCallback() {
                    @Override
                    public void onReplyResult(ReplyBean newReply) {
                        newReply.setToaccount(replyBean.getAccount());
                        List<ReplyBean> beans = adapter.getBeanList().get(pPosition).getReplyList();
                        if (beans == null) {
                            beans = new ArrayList<>();
                        }
                        beans.add(0, newReply);
                        adapter.getBeanList().get(pPosition).setReplyList(beans);
                        adapter.getBeanList().get(pPosition).setReplyListTotalSize(adapter.getBeanList().get(pPosition).getReplyListTotalSize() + 1);
                        adapter.notifyItemChanged(pPosition);
                    }
                });
                bindingView.startDialogFragment(dialog);
            }
        });
        // Tells the reply adapter to show its more-comments option.
        adapter.setShowMoreComment(true);
        // Starts the details request; the result comes back in onInformationDetails.
        bindingModel.getInformationDetails(informationBean);
    }

    /**
     * Without details it closes the refresh indicator and retries the details fetch; with details
     * it resets to page 1 and asks for replies with reply type typev plus 6, e.g. typev 3 gives 9.
     */
    private void onRefresh() {
        if (informationDetailsBean == null) {
            bindingView.smartRefreshLayer.finishRefresh();
            bindingModel.getInformationDetails(informationBean);
        } else {
            page = 1;
            bindingModel.getReplyList(bindingView, informationDetailsBean.getId(), page, (informationBean.getTypev() + 6));
        }
    }

    /**
     * Without details it only ends the load-more animation; otherwise it asks for the next page,
     * e.g. page 1 becomes 2, with the same reply type.
     */
    private void onMore() {
        if (informationDetailsBean == null) {
            bindingView.smartRefreshLayer.finishLoadMore();
        } else {
            page += 1;
            bindingModel.getReplyList(bindingView, informationDetailsBean.getId(), page, (informationBean.getTypev() + 6));
        }
    }

    /**
     * Replaces the provisional title with the fetched values, then picks the layout: showstyle 0
     * shows the horizontal one and any other value the vertical one.
     */
    private void initDetailsView() {
        if (informationBean.getTypev() == 1 && informationDetailsBean.getCompanyname() != null) {
            bindingView.title.setText(informationDetailsBean.getCompanyname());
        } else if ((informationBean.getTypev() == 3 || informationBean.getTypev() == 4) && informationDetailsBean.getName() != null) {
            bindingView.title.setText(informationDetailsBean.getName());
        }

        if (informationDetailsBean.getShowstyle() == 0) {
            bindingView.hLayer.setVisibility(View.VISIBLE);
            bindingView.vLayer.setVisibility(View.GONE);
            initHDetailsView();
        } else {
            bindingView.vLayer.setVisibility(View.VISIBLE);
            bindingView.hLayer.setVisibility(View.GONE);
            initVDetailsView();
        }
        // Like and favorite icons and counts come from the fetched state; onLikeInformation and
        // onFavInformation redraw them the same way.
        bindingView.likeIcon.setImageResource(informationDetailsBean.isIslike() ? R.mipmap.life_icon_good_full : R.mipmap.life_icon_good);
        bindingView.likeCount.setText(String.valueOf(informationDetailsBean.getLikecount()));
        bindingView.favoriteIcon.setImageResource(informationDetailsBean.isIsfav() ? R.mipmap.show_icon_favorite : R.mipmap.show_icon_unfavorite);
        bindingView.favoriteCount.setText(String.valueOf(informationDetailsBean.getFavcount()));
    }

    /**
     * Builds the horizontal layout: author row, product link, title, optional body, collapsing
     * image banner, date, view count and the reply list.
     */
    private void initHDetailsView() {
        // When there is no account, the avatar and nickname are hidden instead of left empty.
        if (informationDetailsBean.getAccount() != null) {
            Glide.with(bindingView).load(informationDetailsBean.getAccount().getAvatar())
                    .placeholder(R.mipmap.load_image_icon)
                    .error(R.mipmap.error_image_icon)
                    .circleCrop()
                    .into(bindingView.hHead);
            bindingView.hHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The account is read again at tap time, so this uses whatever details object
                    // is stored then.
                    ActionUtils.goUserDetails(bindingView, informationDetailsBean.getAccount().getNickname(), informationDetailsBean.getAccount().getId());
                }
            });
            bindingView.hNickname.setText(informationDetailsBean.getAccount().getNickname());
        } else {
            bindingView.hHead.setVisibility(View.GONE);
            bindingView.hNickname.setVisibility(View.GONE);
        }

        // The product row shows only when a product id is present; the underline flag is OR'd in
        // so existing paint flags are kept.
        if (informationDetailsBean.getProductid() != null) {
            bindingView.hProductLayer.setVisibility(View.VISIBLE);
            bindingView.hProductName.setText(informationDetailsBean.getProductname());
            bindingView.hProductName.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG | bindingView.hProductName.getPaintFlags());
        } else {
            bindingView.hProductLayer.setVisibility(View.GONE);
        }

        bindingView.hTitle.setText("" + informationDetailsBean.getTitle());
        // LinkMovementMethod lets the clickable topic and mention spans receive taps, and the
        // transparent highlight keeps a pressed span from getting a colored background.
        bindingView.hContent.setMovementMethod(LinkMovementMethod.getInstance());
        bindingView.hContent.setHighlightColor(Color.TRANSPARENT);

        // Only typev 4 takes its body from the details content; for other types initBannerView
        // sets the body from the first banner entry.
        if (informationBean.getTypev() == 4) {
            if (informationDetailsBean.getContent() != null) {
                setContent(bindingView.hContent, informationDetailsBean.getContent());
            } else {
                bindingView.hContent.setText("");
            }
        }
        // Sizes the image area and its motion states before the banner fills it.
        initMotion();

        initBannerView();

        bindingView.hStartDate.setText("发表于" + sdf.format(informationDetailsBean.getCreatedate()));
        bindingView.hPageviews.setText(informationDetailsBean.getPageviews() + "浏览");
        // The horizontal layout's reply list is the one the shared reply adapter drives.
        adapter.setLinearLayoutManager_V(bindingView.hRecyclerView);
    }

    /**
     * Makes the image area square at full screen width in the start state and one third of that
     * width tall in the end state, e.g. 1080 px wide gives 1080 then 360.
     */
    private void initMotion() {
        DisplayMetrics mDisplayMetrics = Resources.getSystem().getDisplayMetrics();
        int width = mDisplayMetrics.widthPixels;
        int height = mDisplayMetrics.widthPixels / 3;
        bindingView.hImageLayer.getLayoutParams().height = width;
        // The minimum height equals the collapsed height, so the area never shrinks below the end
        // state.
        bindingView.hImageLayer.setMinimumHeight(height);
        bindingView.hImageLayer.requestLayout();

        // Nested scrolling is on here while the reply lists have it off.
        bindingView.motionLayout.setNestedScrollingEnabled(true);
        MotionScene motionScene = bindingView.motionLayout.getScene();
        int[] constraintSetIds = motionScene.getConstraintSetIds();
        // Each constraint set in the scene is looked up by resource name; only the sets with ids
        // start and end get a new height, and any others are left as they are.
        for (int k = 0; k < constraintSetIds.length; k++) {
            ConstraintSet con = motionScene.getConstraintSet(bindingView, bindingView.getResources().getResourceName(constraintSetIds[k]));
            if (constraintSetIds[k] == R.id.start) {
                con.constrainHeight(R.id.hImageLayer, width);
            }
            if (constraintSetIds[k] == R.id.end) {
                con.constrainHeight(R.id.hImageLayer, height);
            }
        }
    }

    /**
     * Wraps the text so topic and mention tokens become clickable, and routes each click to
     * onTopicAndCallClick.
     */
    private void setContent(TextView textView, String content) {
        textView.setText(TopicAndCallString.create(content, new TopicAndCallString.OnTextClickListener() {
            @Override
            public void onTextClick(String text) {
                onTopicAndCallClick(text);
            }
        }));
    }

    /**
     * Builds the banner's image list and, for types other than 4, a list of text entries that
     * lines up with it index by index.
     */
    private void initBannerView() {
        List<String> list = new ArrayList<>();
        List<Map<String, String>> contentList = new ArrayList<>();

        if (informationBean.getTypev() == 4) {
            // typev 4 splits the comma-separated image field, e.g. two names joined by a comma
            // give two pages; the text list stays empty.
            list.addAll(Arrays.asList(informationDetailsBean.getImgs().split(",")));
        } else {
            // Other types flatten every content block's images and store the block's text with
            // each image, e.g. block A with 2 images and block B with 1 give 3 pages with texts A,
            // A and B.
            informationDetailsBean.getContentList().forEach(new Consumer<ContentBean>() {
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

            // The first page's text becomes the initial body.
            if (contentList.size() > 0) {
                setContent(bindingView.hContent, contentList.get(0).get("content"));
            }
        }
        // The counter starts at 1 over the total, e.g. 3 images give 1/3.
        bindingView.hCount.setText(String.format(Locale.getDefault(), "%d/%d", 1, list.size()));

        // Pages use InformationContentImageHolder on the banner_information layout; the indicator
        // drawables are given in unselected, selected order.
        bindingView.hConvenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new InformationContentImageHolder(itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.banner_information;
            }
        }, list).setPageIndicator(new int[]{R.drawable.banner_indicator_un_fousced, R.drawable.banner_indicator_fousced})
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Opens a full-screen viewer on the same image list at the tapped page;
                        // choosing another image there moves the banner to it without animation.
                        OpenImage.with(bindingView).setNoneClickView()
                                .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)//点击View的scaleType如果异步ImageView没有设置，可以选择设置
                                .setImageUrlList(list, MediaType.IMAGE)
                                .setShowDownload()
                                .setOnSelectMediaListener(new OnSelectMediaListener() {
                                    @Override
                                    public void onSelect(OpenImageUrl openImageUrl, int clickPosition) {
                                        bindingView.hConvenientBanner.setCurrentItem(clickPosition, false);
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
                        // The counter is 1-based, so page index 2 of 3 shows 3/3.
                        bindingView.hCount.setText(String.format(Locale.getDefault(), "%d/%d", position + 1, list.size()));
                        // For types other than 4 the body follows the page through the aligned
                        // text list.
                        if (informationBean.getTypev() != 4) {
                            setContent(bindingView.hContent, contentList.get(position).get("content"));
                        }
                    }

                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int state) {

                    }
                }).startTurning();
    }

    /**
     * Builds the vertical layout: the same author, product, title, date and count fields, with the
     * body shown as a list of content blocks.
     */
    private void initVDetailsView() {
        if (informationDetailsBean.getAccount() != null) {
            Glide.with(bindingView).load(informationDetailsBean.getAccount().getAvatar())
                    .placeholder(R.mipmap.load_image_icon)
                    .error(R.mipmap.error_image_icon)
                    .circleCrop()
                    .into(bindingView.vHead);
            bindingView.vHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActionUtils.goUserDetails(bindingView, informationDetailsBean.getAccount().getNickname(), informationDetailsBean.getAccount().getId());
                }
            });
            bindingView.vNickname.setText(informationDetailsBean.getAccount().getNickname());
        } else {
            bindingView.vHead.setVisibility(View.GONE);
            bindingView.vNickname.setVisibility(View.GONE);
        }

        if (informationDetailsBean.getProductid() != null) {
            bindingView.vProductLayer.setVisibility(View.VISIBLE);
            bindingView.vProductName.setText(informationDetailsBean.getProductname());
            bindingView.vProductName.setPaintFlags(bindingView.vProductName.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            bindingView.vProductLayer.setVisibility(View.GONE);
        }

        bindingView.vTitle.setText("" + informationDetailsBean.getTitle());
        if (informationDetailsBean.getContentList() != null) {
            bindingView.vContentRecyclerView.setNestedScrollingEnabled(false);
            // The content adapter gets this object as its listener, so topic and mention taps
            // inside blocks reach onTopicAndCallClick; a null content list hides the list instead.
            InformationContentAdapter informationContentAdapter = new InformationContentAdapter(bindingView, informationDetailsBean.getContentList());
            informationContentAdapter.setLinearLayoutManager_V(bindingView.vContentRecyclerView);
            informationContentAdapter.setOnInformationContentListener(this);
        } else {
            bindingView.vContentRecyclerView.setVisibility(View.GONE);
        }

        bindingView.vStartDate.setText("发表于" + sdf.format(informationDetailsBean.getCreatedate()));
        bindingView.vPageviews.setText(informationDetailsBean.getPageviews() + "浏览");
        // The vertical layout's reply list is the one the shared reply adapter drives.
        adapter.setLinearLayoutManager_V(bindingView.vRecyclerView);
    }

    /**
     * Dispatches taps by view id; share, like, favorite and reply do nothing until details have
     * loaded.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toBack:
                bindingView.finish();
                break;
            case R.id.shareButton:
                if (informationDetailsBean == null) {
                    return;
                }
                bindingModel.shareInformationDetails(informationDetailsBean);
                break;
            case R.id.likeButton:
                if (informationDetailsBean == null) {
                    return;
                }
                bindingModel.likeInformationDetails(informationDetailsBean);
                break;
            case R.id.favoriteButton:
                if (informationDetailsBean == null) {
                    return;
                }
                bindingModel.favInformationDetails(informationDetailsBean);
                break;
            case R.id.replyButton:
                if (informationDetailsBean == null) {
                    return;
                }
                // A top-level reply uses reply type typev plus 6, the same value used for paging.
                ReplyLifeShowDialog dialog = new ReplyLifeShowDialog(informationDetailsBean.getId());
                dialog.setReplayType(informationBean.getTypev() + 6);
                dialog.setOnReplyResultCallback(new ReplyLifeShowDialog.OnReplyResultCallback() {
                    @Override
                    public void onReplyResult(ReplyBean holder) {
                        // The new reply goes first and the whole list is redrawn; the list then
                        // has at least one entry, so the current layout's empty placeholder is
                        // hidden.
                        adapter.getBeanList().add(0, holder);
                        adapter.notifyDataSetChanged();
                        if (informationDetailsBean.getShowstyle() == 0) {
                            bindingView.hRecyclerView.setVisibility(View.VISIBLE);
                            bindingView.hEmptyLayer.setVisibility(View.GONE);
                        } else {
                            bindingView.vRecyclerView.setVisibility(View.VISIBLE);
                            bindingView.vEmptyLayer.setVisibility(View.GONE);
                        }
                    }
                });
                bindingView.startDialogFragment(dialog);
                break;
            case R.id.hProductLayer:
            case R.id.vProductLayer:
                // A product tap opens the product screen with a bean carrying only the product id
                // and name under the toy extra.
                if (informationDetailsBean.getProductid() != null) {
                    ToyBean bean = new ToyBean();
                    bean.setId(informationDetailsBean.getProductid());
                    bean.setShowName(informationDetailsBean.getProductname());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("toy", bean);
                    bindingView.startActivity(new Intent(bindingView, ToyDetailActivity.class).putExtras(bundle));
                }
                break;
        }
    }

    /************************************************* 界面回调 **************************************************/
    @Override
    public void onInformationDetails(InformationDetailsBean bean) {
        // Stores the details and copies typev from the intent item, because later code branches on
        // it.
        informationDetailsBean = bean;
        informationDetailsBean.setTypev(informationBean.getTypev());
        if (informationDetailsBean.getAccount() != null) {
            // Gives the reply carrier the author's id so reply dialogs know the owner.
            toyLifeShowBean.setUid(informationDetailsBean.getAccount().getId());
        }
        // typev 5 is titled only here, from the fetched company name.
        if (informationBean.getTypev() == 5 && informationDetailsBean.getCompanyname() != null) {
            bindingView.title.setText(informationDetailsBean.getCompanyname());
        }

        // Builds the views first, then onRefresh, which now finds details and requests reply page
        // 1.
        initDetailsView();
        onRefresh();
    }

    @Override
    public void onLikeInformation(boolean islike, Integer likecount) {
        informationDetailsBean.setIslike(islike);
        // The count is stored as a string built from the integer, then shown again through
        // String.valueOf.
        informationDetailsBean.setLikecount(likecount + "");
        bindingView.likeIcon.setImageResource(informationDetailsBean.isIslike() ? R.mipmap.life_icon_good_full : R.mipmap.life_icon_good);
        bindingView.likeCount.setText(String.valueOf(informationDetailsBean.getLikecount()));
    }

    @Override
    public void onFavInformation(boolean isfav, Integer favcount) {
        informationDetailsBean.setIsfav(isfav);
        // Same pattern as likes: store the state and count, then redraw the icon and number.
        informationDetailsBean.setFavcount(favcount + "");
        bindingView.favoriteIcon.setImageResource(informationDetailsBean.isIsfav() ? R.mipmap.show_icon_favorite : R.mipmap.show_icon_unfavorite);
        bindingView.favoriteCount.setText(String.valueOf(informationDetailsBean.getFavcount()));
    }

    @Override
    public void onShareInformation() {
        // Only shows a toast; the counters are not changed.
        GT.toast("分享成功");
    }

    @Override
    public void onGetReplyList(ResponsePageBean<ReplyBean> bean) {
        // The adapter gets the records along with the current page; the adapter's total size after
        // that decides between the list and the empty placeholder.
        adapter.setBeanLists(bean.getRecords(), page);
        if (adapter.getBeanList().size() > 0) {
            if (informationDetailsBean.getShowstyle() == 0) {
                bindingView.hRecyclerView.setVisibility(View.VISIBLE);
                bindingView.hEmptyLayer.setVisibility(View.GONE);
            } else {
                bindingView.vRecyclerView.setVisibility(View.VISIBLE);
                bindingView.vEmptyLayer.setVisibility(View.GONE);
            }
        } else {
            if (informationDetailsBean.getShowstyle() == 0) {
                bindingView.hRecyclerView.setVisibility(View.GONE);
                bindingView.hEmptyLayer.setVisibility(View.VISIBLE);
            } else {
                bindingView.vRecyclerView.setVisibility(View.GONE);
                bindingView.vEmptyLayer.setVisibility(View.VISIBLE);
            }
        }

        // Closes the refresh indicator only when one is running, so load-more results leave it
        // alone.
        if (bindingView.smartRefreshLayer.isRefreshing()) {
            bindingView.smartRefreshLayer.finishRefresh();
        }
        // Fewer than 60 records mark the end of the data, e.g. 25 records stop further loads; 60
        // or more only end the current load-more so the next page can be asked for.
        if (bean.getRecords().size() < 60) {
            bindingView.smartRefreshLayer.finishLoadMoreWithNoMoreData();
        } else if (bindingView.smartRefreshLayer.isLoading()) {
            bindingView.smartRefreshLayer.finishLoadMore();
        }
    }

    @Override
    public void onTopicAndCallClick(String text) {
        if (text.startsWith("#")) {
            if (informationDetailsBean.getTopicsMaps() == null) {
                return;
            }
            String value = text.substring(1);
            String id = informationDetailsBean.getTopicsMaps().get(value);
            if (StringUtils.isNoneEmpty(id)) {
                ActionUtils.goInformationTopic(bindingView, value, id);
            }
        } else if (text.startsWith("@")) {
            // A @ token navigates to the user with whatever id the map gives; a null map returns
            // early, and text with neither marker is ignored.
            if (informationDetailsBean.getCallusersMaps() == null) {
                return;
            }
            String value = text.substring(1);
            String id = informationDetailsBean.getCallusersMaps().get(value);
            ActionUtils.goUserDetails(bindingView, value, id);
        }
    }
}

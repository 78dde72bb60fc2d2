/*
 * Runs the details screen for one toy life show post. It reads the post and its owner info from
 * the launching intent, fills the header, turns the post text into tappable topic and mention
 * links, and shows any images in a banner. Replies are loaded one page at a time. The view model
 * registers itself as the model's listener, so like results come back through onLikeToyLifeShow
 * and reply pages through onGetReplyList. The page field links each request to its result:
 * onRefresh resets it to 1, onMore advances it, and onGetReplyList hands it to the adapter with
 * the records. Replies posted from dialogs are inserted into the adapter's list locally, without a
 * new fetch.
 */
package com.obvarix.app.view_model;

import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.flyjingfish.openimagelib.OpenImage;
import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.flyjingfish.openimagelib.enums.MediaType;
import com.flyjingfish.openimagelib.listener.OnSelectMediaListener;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.ToyLifeShowReplyAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.ToyLifeShowDetailsActivityModel;
import com.obvarix.app.model.entity.ResponsePageBean;
import com.obvarix.app.model.entity.mtm.ReplyBean;
import com.obvarix.app.model.entity.mtm.ToyLifeInfoBean;
import com.obvarix.app.model.entity.mtm.ToyLifeShowBean;
import com.obvarix.app.model.entity.viewholder.LocalImageHolderView;
import com.obvarix.app.utils.ActionUtils;
import com.obvarix.app.utils.TopicAndCallString;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.ToyLifeShowDetailsActivity;
import com.obvarix.app.view.dialog.ReplyLifeShowDialog;
import com.obvarix.app.view.dialog.ReplyLongClickDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * Sits between the activity, which owns the views, and the model, which runs the requests and
 * reports results back through OnToyLifeShowListener.
 */
public class ToyLifeShowDetailsActivityViewModel implements ToyLifeShowDetailsActivityModel.OnToyLifeShowListener  {

    private ToyLifeShowDetailsActivity bindingView;
    private ToyLifeInfoBean bean;
    private ToyLifeShowReplyAdapter adapter;
    private ToyLifeShowDetailsActivityModel bindingModel;
    /**
     * The post shown on this screen; its id is used for every reply request, and its like state is
     * changed in place when a like result arrives.
     */
    private ToyLifeShowBean toyLifeShowBean;
    /**
     * Number of the last reply page requested, starting at 1; onGetReplyList assumes each response
     * belongs to the most recent request.
     */
    private int page = 1;

    /**
     * initView runs at once, so the activity's views and intent extras must be ready before this
     * object is built.
     */
    public ToyLifeShowDetailsActivityViewModel(ToyLifeShowDetailsActivity bindingView,  ToyLifeShowDetailsActivityModel bindingModel) {
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;
        initView();
    }
    protected void initView() {
        ImmersionBar.with(bindingView).statusBarDarkFont(false)
                .init();
        // Sizes the spacer view to the status bar height, so the content starts below the bar that
        // ImmersionBar has set up.
        bindingView.statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(bindingView);
        // Both extras are needed: the code below reads bean and toyLifeShowBean without checking
        // for null.
        bean = (ToyLifeInfoBean) bindingView.getIntent().getSerializableExtra("bean");
        toyLifeShowBean = (ToyLifeShowBean) bindingView.getIntent().getSerializableExtra("toyLifeShowBean");

        // Registering must come before the first onRefresh at the end of this method, or the first
        // reply page's result would have no receiver.
        bindingModel.setOnToyLifeShowListener(this);

        bindingView.title.setText(""+bean.getName());
        bindingView.name.setText(""+bean.getName());
        // A null or empty title hides the view instead of leaving a blank line.
        if (toyLifeShowBean.getTitle()!=null&&!toyLifeShowBean.getTitle().isEmpty()){
            bindingView.showTitle.setText(""+toyLifeShowBean.getTitle());
        }else {
            bindingView.showTitle.setVisibility(View.GONE);
        }
        bindingView.likeIcon.setImageResource(toyLifeShowBean.isLiked() ? R.mipmap.life_icon_good_full : R.mipmap.life_icon_good);
        bindingView.likeCount.setText(String.valueOf(toyLifeShowBean.getLikecount()));

        // LinkMovementMethod makes the clickable spans respond to taps, and the transparent
        // highlight hides the tint shown on press.
        bindingView.content.setMovementMethod(LinkMovementMethod.getInstance());
        bindingView.content.setHighlightColor(Color.TRANSPARENT);
        if (toyLifeShowBean.getContent()!=null){
            // The click key keeps its leading marker; for example "#toys" becomes the key "toys",
            // which is looked up in the topics map to find the topic id.
            bindingView.content.setText(TopicAndCallString.create(toyLifeShowBean.getContent(), new TopicAndCallString.OnTextClickListener() {
                @Override
                public void onTextClick(String pClickKey) {
                    if (pClickKey.startsWith("#")){
                        if ( toyLifeShowBean.getTopicsMaps()!=null){
                            String key = pClickKey.substring(1);
                            String pId = toyLifeShowBean.getTopicsMaps().get(key);
                            // Opens the topic only when a non-empty id is found for the key.
                            if (StringUtils.isNoneEmpty(pId)){
                                ActionUtils.goShowTopic(bindingView,key,pId);
                            }
                        }
                    }else if (pClickKey.startsWith("@")){
                        if (toyLifeShowBean.getCallusersMaps()!=null){
                            String key = pClickKey.substring(1);
                            String pId = toyLifeShowBean.getCallusersMaps().get(key);
                            // Unlike topics, the mention is forwarded with whatever the map
                            // returns for the name, with no check on the id.
                            ActionUtils.goUserDetails(bindingView,key,pId);
                        }
                    }
                }
            }));
        }else {
            bindingView.content.setText("");
        }
        // getImgs holds a comma-separated list of image URLs; the banner is built only when that
        // string is non-empty.
        if (toyLifeShowBean.getImgs()!=null&&!toyLifeShowBean.getImgs().isEmpty()){
            bindingView.convenientBanner.setVisibility(View.VISIBLE);
            initBannerView();
        }else {
            bindingView.convenientBanner.setVisibility(View.GONE);
        }

        bindingView.smartRefreshLayer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                ToyLifeShowDetailsActivityViewModel.this.onRefresh();
            }
        });
        bindingView.smartRefreshLayer.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout pRefreshLayout) {
                onMore();
            }
        });

        // Turns off nested scrolling so the list scrolls together with the refresh layout around
        // it instead of on its own.
        bindingView.recyclerView.setNestedScrollingEnabled(false);
        adapter = new ToyLifeShowReplyAdapter(bindingView,toyLifeShowBean);
        adapter.setLinearLayoutManager_V(bindingView.recyclerView);
        // A tap or long press on a reply opens a dialog for that reply; a reply sent from the
        // dialog is inserted only into that row's data.
        adapter.setOnItemClickListener(new ToyLifeShowReplyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pPosition, ToyLifeShowBean pToyLifeShowBean, ReplyBean pReplyBean) {
                ReplyLifeShowDialog dialog = new ReplyLifeShowDialog(toyLifeShowBean.getId(),pReplyBean);
                dialog.setOnReplyResultCallback(new ReplyLifeShowDialog.OnReplyResultCallback() {
                    @Override
                    public void onReplyResult(ReplyBean bean) {
                        // Records which account the new sub-reply answers, taken from the reply
                        // that was tapped.
                        bean.setToaccount(pReplyBean.getAccount());
                        List<ReplyBean> replyList = adapter.getBeanList().get(pPosition).getReplyList();
                        if (replyList==null){
                            replyList = new ArrayList<>();
                        }
                        // The newest sub-reply goes first. The total is raised by one (3 becomes
                        // 4), and only this row is redrawn.
                        replyList.add(0,bean);
                        adapter.getBeanList().get(pPosition).setReplyList(replyList);
                        adapter.getBeanList().get(pPosition).setReplyListTotalSize(adapter.getBeanList().get(pPosition).getReplyListTotalSize()+1);
                        adapter.notifyItemChanged(pPosition);
                    }
                });
                bindingView.startDialogFragment(dialog);
            }

            @Override
            public void onItemLongClick(int pPosition, ToyLifeShowBean pToyLifeShowBean, ReplyBean pReplyBean) {
                // The long-press dialog gets the post passed in by the adapter rather than the
                // field, but its result is handled the same way as a tap.
                ReplyLongClickDialog dialog = new ReplyLongClickDialog(pToyLifeShowBean,pReplyBean );
                dialog.setOnReplyLongCallback(new ReplyLongClickDialog.OnReplyLongCallback() {
                    @Override
                    public void onReplyResult(ReplyBean bean) {
                        bean.setToaccount(pReplyBean.getAccount());
                        List<ReplyBean> replyList = adapter.getBeanList().get(pPosition).getReplyList();
                        if (replyList==null){
                            replyList = new ArrayList<>();
                        }
                        replyList.add(0,bean);
                        adapter.getBeanList().get(pPosition).setReplyList(replyList);
                        adapter.getBeanList().get(pPosition).setReplyListTotalSize(adapter.getBeanList().get(pPosition).getReplyListTotalSize()+1);
                        adapter.notifyItemChanged(pPosition);
                    }
                });
                bindingView.startDialogFragment(dialog);
            }
        });
        adapter.setShowMoreComment(true);
        // Loads the first page of replies as soon as setup ends.
        onRefresh();
    }

    /**
     * Handles clicks by view id: back closes the screen, like sends a like request, and reply
     * opens a dialog for a top-level reply.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.toBack) {
            bindingView.finish();

        }else if (id==R.id.likeButton){
            if (toyLifeShowBean == null){
                return;
            }
            bindingModel.likeToyLifeShow(bindingView,toyLifeShowBean);
        }else if (id==R.id.replyButton){
            ReplyLifeShowDialog dialog = new ReplyLifeShowDialog(toyLifeShowBean.getId());
            dialog.setOnReplyResultCallback(new ReplyLifeShowDialog.OnReplyResultCallback() {
                @Override
                public void onReplyResult(ReplyBean bean) {
                    // A new top-level reply goes to the top of the list and the whole list is
                    // redrawn. The empty state is hidden because the list now holds at least one
                    // item.
                    adapter.getBeanList().add(0,bean);
                    adapter.notifyDataSetChanged();
                    bindingView.recyclerView.setVisibility(View.VISIBLE);
                    bindingView.emptyLayer.setVisibility(View.GONE);
                }
            });
            bindingView.startDialogFragment(dialog);
        }
    }

    private void onRefresh(){
        // A pull-to-refresh always starts again from page 1; after two load-mores (page 3), a
        // refresh sets it back to 1.
        page = 1;
        bindingModel.getReplyList(bindingView,toyLifeShowBean.getId(),page);
    }
    private void onMore(){
        // Each load-more asks for the next page; the page number goes up before the response
        // arrives.
        page = page +1;
        bindingModel.getReplyList(bindingView,toyLifeShowBean.getId(),page);
    }

    private void initBannerView(){
        // Splits the image string on commas; for example "a.jpg,b.jpg,c.jpg" gives three pages,
        // and the counter starts at "1/3".
        List<String> list = Arrays.asList(toyLifeShowBean.getImgs().split(","));
        bindingView.count.setText(String.format(Locale.getDefault(),"%d/%d",1,list.size()));
        // Builds one banner page per URL, with indicator drawables in unselected-then-selected
        // order, and then starts auto-turning.
        bindingView.convenientBanner
                .setPages(new CBViewHolderCreator() {
                    @Override
                    public LocalImageHolderView createHolder(View itemView) {
                        return new LocalImageHolderView(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.banner_item_layout;
                    }
                }, list)
                .setPageIndicator(new int[]{R.drawable.banner_indicator_un_fousced, R.drawable.banner_indicator_fousced})
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int pPosition) {
                        // Opens the full-screen image viewer at the tapped position with the same
                        // URL list; picking another image in the viewer moves the banner to it
                        // without animation.
                        OpenImage.with(bindingView).setNoneClickView().setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP,true).setImageUrlList(list, MediaType.IMAGE).setShowDownload()
                                .setOnSelectMediaListener(new OnSelectMediaListener() {
                                    @Override
                                    public void onSelect(OpenImageUrl openImageUrl, int position) {
                                        bindingView.convenientBanner.setCurrentItem(position,false);
                                    }
                                })
                        .setWechatExitFillInEffect(true).setClickPosition(pPosition).show();
                    }
                }) .setOnPageChangeListener(new OnPageChangeListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Banner positions start at 0, so position 0 of 3 shows "1/3".
                        bindingView.count.setText(String.format(Locale.getDefault(),"%d/%d",position+1,list.size()));
                    }
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                    }
                }).startTurning();

    }


    @Override
    public void onLikeToyLifeShow(int count) {
        // Flips the local liked flag each time a result arrives and takes the new count from the
        // result, so the icon and the number are redrawn together.
        toyLifeShowBean.setLiked(!toyLifeShowBean.isLiked());
        toyLifeShowBean.setLikecount(count);
        bindingView.likeIcon.setImageResource(toyLifeShowBean.isLiked() ? R.mipmap.life_icon_good_full : R.mipmap.life_icon_good);
        bindingView.likeCount.setText(String.valueOf(toyLifeShowBean.getLikecount()));
    }

    @Override
    public void onGetReplyList(ResponsePageBean<ReplyBean> pResponsePageBean) {
        // Passes the current page with the records, so the adapter gets both the rows and which
        // page they belong to.
        adapter.setBeanLists(pResponsePageBean.getRecords(),page);
        // Switches between the list and the empty layout based on the adapter's full list, not
        // only on this page.
        if (adapter.getBeanList().size()>0){
            bindingView.recyclerView.setVisibility(View.VISIBLE);
            bindingView.emptyLayer.setVisibility(View.GONE);
        }else {
            bindingView.recyclerView.setVisibility(View.GONE);
            bindingView.emptyLayer.setVisibility(View.VISIBLE);
        }
        // Ends the pull-to-refresh animation only when a refresh is in progress.
        if (bindingView.smartRefreshLayer.isRefreshing()){
            bindingView.smartRefreshLayer.finishRefresh();
        }
        // a page shorter than the page size means there is nothing more to load
        if (pResponsePageBean.getRecords().size()<60){
            // For example, 59 records end paging for good, while exactly 60 leave load-more active
            // for another request.
            bindingView.smartRefreshLayer.finishLoadMoreWithNoMoreData();
        }else {
            bindingView.smartRefreshLayer.finishLoadMore();
        }
    }
}

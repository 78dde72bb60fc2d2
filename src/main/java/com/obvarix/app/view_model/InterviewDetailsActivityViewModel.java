/*
 * Drives an information details screen: it reads an InformationBean from the launching intent,
 * asks the model for its details, and then fills the header, cover, like and favorite counters and
 * a paged reply list. Control runs as a cycle through the model listener. initView requests
 * details, and onInformationDetails stores them, draws the header and calls onRefresh. onRefresh
 * asks for reply page 1, and onGetReplyList feeds the adapter and closes the refresh or load-more
 * state. The details bean is shared state: refresh, load-more and every button except back do
 * nothing useful until it has arrived, and replies posted through dialogs are inserted locally
 * instead of reloading the list.
 */
package com.obvarix.app.view_model;

import android.content.Intent;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.ToyLifeShowReplyAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.InterviewDetailsActivityModel;
import com.obvarix.app.model.entity.ResponsePageBean;
import com.obvarix.app.model.entity.information.InformationBean;
import com.obvarix.app.model.entity.information.InformationDetailsBean;
import com.obvarix.app.model.entity.mtm.ReplyBean;
import com.obvarix.app.model.entity.mtm.ToyLifeShowBean;
import com.obvarix.app.utils.ActionUtils;
import com.obvarix.app.utils.GlideAllRoundTransform;
import com.obvarix.app.utils.TopicAndCallString;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.InterviewDetailsActivity;
import com.obvarix.app.view.activity.VideoViewActivity;
import com.obvarix.app.view.dialog.ReplyLifeShowDialog;
import com.obvarix.app.view.dialog.ReplyLongClickDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class InterviewDetailsActivityViewModel implements InterviewDetailsActivityModel.OnInterviewDetailsListener {

    private InterviewDetailsActivity bindingView;
    private InterviewDetailsActivityModel bindingModel;
    /**
     * Building the view model starts everything, because initView runs at once, so the activity's
     * views and intent must be ready when it is created.
     */
    public InterviewDetailsActivityViewModel(InterviewDetailsActivity bindingView, InterviewDetailsActivityModel bindingModel) {
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;
        initView();
    }

    /**
     * informationBean comes from the intent and is read on every path after initView;
     * informationDetailsBean stays null until the model answers, and the guards below check for
     * that.
     */
    private InformationBean informationBean;
    private InformationDetailsBean informationDetailsBean;

    /**
     * Reply page number, starting at 1; onRefresh resets it and onMore advances it before each
     * request.
     */
    private int page = 1;

    /**
     * Shared with the adapter from construction, so setting its uid later in onInformationDetails
     * reaches the adapter without rebuilding it.
     */
    private ToyLifeShowBean toyLifeShowBean;
    private ToyLifeShowReplyAdapter adapter;

    /**
     * Minute-precision pattern used for the post date line.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    protected void initView() {
        ImmersionBar.with(bindingView).statusBarDarkFont(false).init();
        bindingView.statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(bindingView);

        // Precondition: the starting intent must carry an InformationBean under this key, since
        // the following lines dereference it.
        informationBean = (InformationBean) bindingView.getIntent().getSerializableExtra("informationBean");

        toyLifeShowBean = new ToyLifeShowBean();
        // fromid ties the reply list's parent bean to this item's id.
        toyLifeShowBean.setFromid(informationBean.getId());

        bindingView.title.setText(informationBean.getName());


        // Registered before the details request at the end of initView, so the model's answer has
        // a listener to reach.
        bindingModel.setOnInterviewDetailsListener(this);

        bindingView.smartRefreshLayer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                InterviewDetailsActivityViewModel.this.onRefresh();
            }
        });
        bindingView.smartRefreshLayer.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                onMore();
            }
        });

        // Nested scrolling is off so the reply list moves with the surrounding scrolling content
        // instead of scrolling on its own.
        bindingView.hRecyclerView.setNestedScrollingEnabled(false);
        adapter = new ToyLifeShowReplyAdapter(bindingView, toyLifeShowBean);
        adapter.setOnItemClickListener(new ToyLifeShowReplyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ToyLifeShowBean bean, ReplyBean replyBean) {

                // Tapping a reply opens a reply-to-reply dialog on the same parent id, with the
                // reply type taken from the tapped reply.
                ReplyLifeShowDialog replyLifeShowDialog = new ReplyLifeShowDialog(bean.getFromid(),replyBean);
                replyLifeShowDialog.setReplayType(replyBean.getReplay_type());

                replyLifeShowDialog.setOnReplyResultCallback(new ReplyLifeShowDialog.OnReplyResultCallback() {
                    @Override
                    public void onReplyResult(ReplyBean reply) {
                        // The new reply is marked as addressed to the tapped reply's author and
                        // put at index 0 of that row's sub-list, which is created if the row had
                        // none. The total count grows by one and only that row is redrawn.
                        // Example: a row listing 3 sub-replies with a total of 5 ends up listing 4
                        // with a total of 6.
                        reply.setToaccount(replyBean.getAccount());

                        List<ReplyBean> replyListA = adapter.getBeanList().get(position).getReplyList();
                        if (replyListA==null) {
                            replyListA = new ArrayList<>();
                        }
                        replyListA.add(0, reply);
                        adapter.getBeanList().get(position).setReplyList(replyListA);
                        adapter.getBeanList().get(position).setReplyListTotalSize(adapter.getBeanList().get(position).getReplyListTotalSize()+1);
                        adapter.notifyItemChanged(position);

                    }
                });

                bindingView.startDialogFragment(replyLifeShowDialog);
            }


            @Override
            public void onItemLongClick(int position, ToyLifeShowBean bean, ReplyBean replyBean) {
                // A bean without a uid takes the reply's uid before the long-press dialog is built
                // from it.
                if (bean.getUid()==null) {
                    bean.setUid(replyBean.getUid());
                }
                ReplyLongClickDialog lifeShowDialog = new ReplyLongClickDialog(bean, replyBean);
                lifeShowDialog.setReplayType(replyBean.getReplay_type());
                lifeShowDialog.setOnReplyLongCallback(new ReplyLongClickDialog.OnReplyLongCallback() {
                    @Override
                    public void onReplyResult(ReplyBean reply) {
                        // Same local insert as a tap reply: newest first in that row, total plus
                        // one, and only that row redrawn.
                        reply.setToaccount(replyBean.getAccount());


                        List<ReplyBean> replyListA = adapter.getBeanList().get(position).getReplyList();
                        if (replyListA==null) {
                            replyListA = new ArrayList<>();
                        }
                        replyListA.add(0, reply);
                        adapter.getBeanList().get(position).setReplyList(replyListA);
                        adapter.getBeanList().get(position).setReplyListTotalSize(adapter.getBeanList().get(position).getReplyListTotalSize()+1);
                        adapter.notifyItemChanged(position);
                    }
                });

                bindingView.startDialogFragment(lifeShowDialog);
            }
        });

        adapter.setShowMoreComment(true);

        //加载详情页面
        bindingModel.getInformationDetails(informationBean);
    }
    private void onRefresh() {
        // Before details exist there is no id to page replies by, so a pull stops its spinner and
        // retries the details request. A success comes back through onInformationDetails, which
        // calls this method again.
        if (informationDetailsBean == null) {
            bindingView.smartRefreshLayer.finishRefresh();
            bindingModel.getInformationDetails(informationBean);
            return;
        }
        page = 1;
        // The reply type is typev plus 6, so typev 4 requests type 10. The reply dialog under
        // replyButton uses the same sum, so posted and listed replies share a type.
        bindingModel.getReplyList(bindingView,informationDetailsBean.getId(),page,informationBean.getTypev()+6);
    }
    private void onMore() {
        // Without details, load-more is just closed and the page counter is left unchanged.
        if (informationDetailsBean == null) {
            bindingView.smartRefreshLayer.finishLoadMore();
            return;
        }
        // The page advances before the request, so onGetReplyList hands the adapter the page
        // number these records belong to.
        page++;
        bindingModel.getReplyList(bindingView,informationDetailsBean.getId(),page,informationBean.getTypev()+6);
    }
    private void initDetailsView(){

        initHDetailsView();

        // The like and favorite icons and counts drawn here are redrawn the same way by
        // onLikeInformation and onFavInformation.
        bindingView.likeIcon.setImageResource(informationDetailsBean.isIslike() ? R.mipmap.life_icon_good_full : R.mipmap.life_icon_good);
        bindingView.likeCount.setText(String.valueOf(informationDetailsBean.getLikecount()));
        bindingView.favoriteIcon.setImageResource(informationDetailsBean.isIsfav() ? R.mipmap.show_icon_favorite : R.mipmap.show_icon_unfavorite);
        bindingView.favoriteCount.setText(String.valueOf(informationDetailsBean.getFavcount()));

    }
    private void initHDetailsView(){
        // Without an account, the avatar and nickname are hidden; with one, tapping the avatar
        // opens that user's details.
        if (informationDetailsBean.getAccount() != null) {
            Glide.with(bindingView).load(informationDetailsBean.getAccount().getAvatar()).placeholder(R.mipmap.load_image_icon).error(R.mipmap.error_image_icon).circleCrop().into(bindingView.hHead);
            bindingView.hHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActionUtils.goUserDetails(bindingView,informationDetailsBean.getAccount().getNickname(),informationDetailsBean.getAccount().getId());
                }
            });
            bindingView.hNickname.setText(informationDetailsBean.getAccount().getNickname());
        }else {
            bindingView.hHead.setVisibility(View.GONE);
            bindingView.hNickname.setVisibility(View.GONE);
        }
        bindingView.hTitle.setText("" + informationDetailsBean.getTitle());

        // LinkMovementMethod makes the clickable spans built by setContent respond to taps, and
        // the transparent highlight stops a colored flash on the tapped span.
        bindingView.hContent.setMovementMethod(LinkMovementMethod.getInstance());
        bindingView.hContent.setHighlightColor(Color.TRANSPARENT);

        // Body text is only set for typev 4, and null content is shown as empty; for other types
        // hContent keeps what the layout holds.
        if (informationBean.getTypev() == 4 ){
            if (informationDetailsBean.getContent() != null) {
                setContent(bindingView.hContent, informationDetailsBean.getContent());
            } else {
                bindingView.hContent.setText("");
            }
        }

        //封面
        Glide.with(bindingView)
                .load(informationDetailsBean.getCover())
                .placeholder(R.mipmap.load_image_icon)
                .error(R.mipmap.error_image_icon)
                .centerCrop()
                .transform(new GlideAllRoundTransform(4))
                .into(bindingView.cover);
        // StringUtils.isEmpty treats both null and empty URLs as no video. Only a non-empty URL
        // shows the play icon and makes the cover open the video player with that URL.
        if (StringUtils.isEmpty(informationDetailsBean.getVideourl())) {
            bindingView.iconPlay.setVisibility(View.GONE);
            bindingView.cover.setOnClickListener(null);
        } else {
            bindingView.iconPlay.setVisibility(View.VISIBLE);
            bindingView.cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bindingView.startActivity(new Intent(bindingView, VideoViewActivity.class)
                            .putExtra("url", informationDetailsBean.getVideourl()));
                }
            });
        }

        // SimpleDateFormat.format accepts only a Date or a Number and throws for anything else.
        bindingView.hStartDate.setText("发表于"+sdf.format(informationDetailsBean.getCreatedate()));
        bindingView.hPageviews.setText( informationDetailsBean.getPageviews() + "浏览");

        // The adapter is attached to the reply RecyclerView only here, after details have loaded
        // and before onRefresh requests the first reply page.
        adapter.setLinearLayoutManager_V(bindingView.hRecyclerView);
    }
    /**
     * Turns raw content into text whose topic and mention segments call onTopicAndCallClick with
     * the tapped segment.
     */
    private void setContent(TextView textView, String contentData) {
        textView.setText(TopicAndCallString.create(contentData, new TopicAndCallString.OnTextClickListener() {
            @Override
            public void onTextClick(String text) {
                onTopicAndCallClick(text);
            }
        }));
    }
    /**
     * Every button except back returns early while details are null, because the model calls and
     * the reply id need them.
     */
    public void onClick(View v){
        switch (v.getId()){
            case R.id.toBack:
                bindingView.finish();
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
            case R.id.shareButton:
                if (informationDetailsBean == null) {
                    return;
                }
                bindingModel.shareInformationDetails(informationDetailsBean);
                break;
            case R.id.replyButton:

                if (informationDetailsBean == null) {
                    return;
                }
                // Posts a top-level reply to the item, using the same typev plus 6 reply type that
                // onRefresh and onMore request.
                ReplyLifeShowDialog replyLifeShowDialog = new ReplyLifeShowDialog(informationDetailsBean.getId());
                replyLifeShowDialog.setReplayType(informationBean.getTypev()+6);
                replyLifeShowDialog.setOnReplyResultCallback(new ReplyLifeShowDialog.OnReplyResultCallback() {
                    @Override
                    public void onReplyResult(ReplyBean bean) {
                        // The new reply goes to the top of the list, and the empty placeholder is
                        // hidden because this may be the first reply.
                        adapter.getBeanList().add(0,bean);
                        adapter.notifyDataSetChanged();
                        bindingView.hRecyclerView.setVisibility(View.VISIBLE);
                        bindingView.hEmptyLayer.setVisibility(View.GONE);
                    }
                });

                bindingView.startDialogFragment(replyLifeShowDialog);
                break;
        }
    }

    @Override
    public void onInformationDetails(InformationDetailsBean bean) {
        // Stores the details and gives them the intent's typev, so the details bean carries the
        // same type as the bean passed in the intent.
        informationDetailsBean = bean;
        informationDetailsBean.setTypev(informationBean.getTypev());

        if (informationDetailsBean.getAccount()!=null){
            // The author's id goes into the bean shared with the adapter.
            toyLifeShowBean.setUid(informationDetailsBean.getAccount().getId());
        }
        initDetailsView();

        // With details now set, onRefresh takes its normal path and requests reply page 1.
        onRefresh();

    }

    @Override
    public void onLikeInformation(boolean like, Integer likeCount) {
        // The like state and count from the model replace the local ones, and the count is stored
        // as text.
        informationDetailsBean.setIslike(like);
        informationDetailsBean.setLikecount(""+likeCount);

        bindingView.likeIcon.setImageResource(informationDetailsBean.isIslike() ? R.mipmap.life_icon_good_full : R.mipmap.life_icon_good);
        bindingView.likeCount.setText(String.valueOf(informationDetailsBean.getLikecount()));

    }

    @Override
    public void onFavInformation(boolean fav, Integer favCount) {
        informationDetailsBean.setIsfav(fav);
        informationDetailsBean.setFavcount(""+favCount);

        bindingView.favoriteIcon.setImageResource(informationDetailsBean.isIsfav() ? R.mipmap.show_icon_favorite : R.mipmap.show_icon_unfavorite);
        bindingView.favoriteCount.setText(String.valueOf(informationDetailsBean.getFavcount()));

    }

    @Override
    public void onShareInformation() {
        GT.toast("分享成功");
    }


    @Override
    public void onGetReplyList(ResponsePageBean<ReplyBean> bean) {
        // The adapter receives this page's records together with the page number. The empty check
        // below reads the adapter's whole list, not just this page.
        adapter.setBeanLists(bean.getRecords(), page);

        if (adapter.getBeanList().size() > 0) {
            bindingView.hRecyclerView.setVisibility(View.VISIBLE);
            bindingView.hEmptyLayer.setVisibility(View.GONE);
        } else {
            bindingView.hRecyclerView.setVisibility(View.GONE);
            bindingView.hEmptyLayer.setVisibility(View.VISIBLE);
        }

        if (bindingView.smartRefreshLayer.isRefreshing()) {
            bindingView.smartRefreshLayer.finishRefresh();
        }
        // A page with fewer than 60 records is taken as the last one and turns off further
        // load-more. For example, 60 records keep it open and 59 close it; an empty page also
        // counts as last.
        if (bean.getRecords().size() < 60) {
            bindingView.smartRefreshLayer.finishLoadMoreWithNoMoreData();
        } else {
            bindingView.smartRefreshLayer.finishLoadMore();
        }
    }
    /**
     * For a tapped "#name" segment, the leading character is dropped and "name" is looked up in
     * the topics map. The topic screen opens only when the map exists and gives a non-empty value.
     */
    public void onTopicAndCallClick(String text) {

        if (text.startsWith("#")) {
            if (informationDetailsBean.getTopicsMaps() != null) {
                String topicA = text.substring(1);
                String topic = informationDetailsBean.getTopicsMaps().get(topicA);
                if (StringUtils.isNoneEmpty(topic)) {
                    ActionUtils.goInformationTopic(bindingView,topicA,topic);
                }
            }

        } else if (text.startsWith("@")) {
            if (informationDetailsBean.getCallusersMaps() != null) {
                String userA = text.substring(1);
                String user = informationDetailsBean.getCallusersMaps().get(userA);
                if (StringUtils.isNoneEmpty(user)) {
                }
            }

        }
    }
}

/*
 * Binds each top-level reply on a life-show post into one row. The row shows the avatar, nickname,
 * date, text with clickable @mentions, a horizontal image strip, a nested list of second-level
 * replies, an "expand more" bar and a like toggle. The nested ToyLifeShowReplyReplyAdapter is
 * cached in the reply RecyclerView's tag and sends its clicks back through this adapter, which
 * adds the shared ToyLifeShowBean before passing them to the outer listener. The like and
 * load-more network calls change the ReplyBean in place and then call notifyItemChanged, so the
 * row is bound again from the updated bean.
 */
package com.obvarix.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.mtm.ReplyBean;
import com.obvarix.app.model.entity.mtm.ToyLifeShowBean;
import com.obvarix.app.model.entity.viewholder.ToyLifeShowReplyAdapterViewHolder;
import com.obvarix.app.utils.ActionUtils;
import com.obvarix.app.utils.ProgressUtils;
import com.obvarix.app.utils.TopicAndCallString;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_toy_life_show_reply)
public class ToyLifeShowReplyAdapter extends GT.Adapters.AnnotationAdapter<ReplyBean, ToyLifeShowReplyAdapterViewHolder> implements ToyLifeShowReplyReplyAdapter.OnItemClickListener {
    /**
     * The post that all these replies belong to; it is handed to every listener callback and to
     * each nested reply adapter created during binding.
     */
    private ToyLifeShowBean toyLifeShowBean;
    /**
     * Used only while binding, to render createdate as year-month-day hours:minutes in the default
     * locale and time zone.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * While false, the expand bar stays hidden even when the server reports more second-level
     * replies than are loaded.
     */
    private boolean isShowMoreComment = false;

    public boolean isShowMoreComment() {
        return isShowMoreComment;
    }

    /**
     * Read only in initView, so a change shows on rows already on screen only after they are bound
     * again; this setter does not notify.
     */
    public void setShowMoreComment(boolean showMoreComment) {
        isShowMoreComment = showMoreComment;
    }

    public ToyLifeShowReplyAdapter(Context context, ToyLifeShowBean bean) {
        super(context);
        this.toyLifeShowBean = bean;
    }

    /**
     * Receives taps and long presses on a top-level row, and also those relayed from the nested
     * adapter; in both cases position is the top-level row's position.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, ToyLifeShowBean bean, ReplyBean replyBean);

        void onItemLongClick(int position, ToyLifeShowBean bean, ReplyBean replyBean);
    }

    /**
     * May stay null; every use checks it first.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected ToyLifeShowReplyAdapterViewHolder onCreateViewHolder(View itemView) {
        return new ToyLifeShowReplyAdapterViewHolder(itemView);
    }

    @Override
    protected void initView(final ToyLifeShowReplyAdapterViewHolder holder, View itemView, final int position, final ReplyBean replyBean, Context context) {
        // Every view's visibility, text and listeners are set on every bind because holders are
        // recycled; the listeners capture this bind's position and replyBean.
        super.initView(holder, itemView, position, replyBean, context);
        //头像
        Glide.with(context)
                .load(replyBean.getAccount().getAvatar())
                .placeholder(R.mipmap.load_image_icon)
                .error(R.mipmap.error_image_icon)
                .circleCrop()
                .into(holder.logo);
        holder.logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionUtils.goUserDetails(getContext(), replyBean.getAccount().getNickname(), replyBean.getAccount().getId());
            }
        });

        //名称
        holder.nickname.setText(replyBean.getAccount().getNickname() + "");

        //时间
        holder.date.setText(sdf.format(replyBean.getCreatedate()));

        //文本
        holder.content.setMovementMethod(LinkMovementMethod.getInstance());
        holder.content.setHighlightColor(Color.TRANSPARENT);
        // A null content clears the text so that a recycled row does not keep the previous reply's
        // text.
        if (replyBean.getContent() != null) {
            holder.content.setText(TopicAndCallString.createCall(replyBean.getContent(), new TopicAndCallString.OnTextClickListener() {
                @Override
                public void onTextClick(String str) {
                    // Only tokens starting with @ navigate; the name after the @ is looked up in
                    // callusersMaps, so id is null when that name is not a key.
                    if (str.startsWith("@") && replyBean.getCallusersMaps() != null) {
                        String name = str.substring(1);
                        String id = replyBean.getCallusersMaps().get(name);
                        ActionUtils.goUserDetails(getContext(), name, id);
                    }
                }
            }));
        } else {
            holder.content.setText("");
        }

        //图片
        if (replyBean.getImgs() != null && !replyBean.getImgs().isEmpty()) {
            holder.imageRecyclerView.setVisibility(View.VISIBLE);
            // The tag caches the image adapter on a recycled holder, so the horizontal layout
            // manager is attached only once per RecyclerView.
            Object tag = holder.imageRecyclerView.getTag();
            ToyLifeShowImageAdapter adapterH;
            if (tag != null) {
                adapterH = (ToyLifeShowImageAdapter) tag;
            } else {
                adapterH = new ToyLifeShowImageAdapter(getContext());
                adapterH.setLinearLayoutManager_H(holder.imageRecyclerView);
                holder.imageRecyclerView.setTag(adapterH);
            }
            // imgs is a comma-separated list, e.g. "a.jpg,b.jpg" gives two entries.
            List<String> strings = Arrays.asList(replyBean.getImgs().split(","));
            adapterH.setBeanList(strings);
        } else {
            holder.imageRecyclerView.setVisibility(View.GONE);
        }

        //回复
        holder.replyRecyclerView.setNestedScrollingEnabled(false);
        // A missing or empty reply list hides both the nested list and the expand bar.
        if (replyBean.getReplyList() != null && !replyBean.getReplyList().isEmpty()) {
            holder.replyRecyclerView.setVisibility(View.VISIBLE);
            Object tag = holder.replyRecyclerView.getTag();
            ToyLifeShowReplyReplyAdapter adapter;
            if (tag != null) {
                adapter = (ToyLifeShowReplyReplyAdapter) tag;
            } else {
                // The position given here only applies until the setPPosition call below, which
                // replaces it on every bind.
                adapter = new ToyLifeShowReplyReplyAdapter(getContext(), toyLifeShowBean, position);
                adapter.setLinearLayoutManager_V(holder.replyRecyclerView);
                holder.replyRecyclerView.setTag(adapter);
            }
            // Set on every bind so nested clicks always come back through this adapter, which adds
            // the show bean, with the position of the row this holder now shows.
            adapter.setOnItemClickListener(this);
            adapter.setPPosition(position);
            adapter.setBeanList(replyBean.getReplyList());

            // Example: total 5, loaded 2 shows the bar with the count 3; once the loaded count
            // reaches the total, the bar hides.
            if (isShowMoreComment && replyBean.getReplyListTotalSize() > replyBean.getReplyList().size()) {
                //回复2更多
                holder.allLayer.setVisibility(View.VISIBLE);
                holder.all.setText(String.format(Locale.getDefault(), "展开%d条回复", replyBean.getReplyListTotalSize() - replyBean.getReplyList().size()));
                if (replyBean.isLoading()) {
                    holder.progressBar.setVisibility(View.VISIBLE);
                } else {
                    holder.progressBar.setVisibility(View.GONE);
                }
                holder.allLayer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Loading is set and the row is bound again before the request starts, so
                        // the progress bar shows at once; getReply2List clears the flag on success
                        // and on error.
                        replyBean.setLoading(true);
                        notifyItemChanged(position);
                        // firstSize is the number already loaded and size is the remainder, so one
                        // request asks for all the missing replies; e.g. 2 of 5 sends 2 and 3.
                        getReply2List(replyBean, position, replyBean.getReplyList().size(), replyBean.getReplyListTotalSize() - replyBean.getReplyList().size());
                    }
                });
            } else {
                holder.allLayer.setVisibility(View.GONE);
            }
        } else {
            holder.replyRecyclerView.setVisibility(View.GONE);
            holder.allLayer.setVisibility(View.GONE);
        }

        //点赞
        holder.likeIcon.setImageResource(replyBean.isLiked() ? R.mipmap.life_icon_good_full : R.mipmap.life_icon_good);
        holder.likeCount.setText(replyBean.getLikecount() + "");
        holder.likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast throws if the adapter was built with a context that is not an Activity;
                // the progress bar in likeReply needs the Activity.
                likeReply((Activity) getContext(), replyBean, position);
            }
        });

        //事件
        holder.topLayer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemLongClick(position, toyLifeShowBean, replyBean);
                }
                // Returning true consumes the long press, so the click listener below does not
                // also fire.
                return true;
            }
        });
        holder.topLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, toyLifeShowBean, replyBean);
                }
            }
        });
    }

    /**
     * 评论点赞
     */
    private void likeReply(Activity activity, ReplyBean bean, int position) {
        // Sends the wanted new state, the inverse of isLiked. Only on success is isLiked flipped
        // and the count taken from the server's reply. With no onError override here, a failure
        // leaves the bean unchanged.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", bean.getId());
        jsonObject.put("to", !bean.isLiked());
        RetrofitHelper.getToyMtmApiService().likeReply(jsonObject)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Integer>>() {
                    @Override
                    public void onSuccess(BaseResponse<Integer> response) {
                        bean.setLiked(!bean.isLiked());
                        bean.setLikecount(response.getData());
                        notifyItemChanged(position);
                    }
                });
    }

    /**
     * 获取回复2列表
     */
    private void getReply2List(ReplyBean bean, int position, int index, int size) {
        // Asks for size replies after the first index ones of this reply; page is always sent as
        // 2.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("replyid", bean.getId());
        jsonObject.put("page", 2);
        jsonObject.put("firstSize", index);
        jsonObject.put("size", size);
        RetrofitHelper.getToyMtmApiService().getReply2List(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<List<ReplyBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<ReplyBean>> response) {
                        // Appends to the same list the nested adapter was given, then rebinds; the
                        // rebind passes the longer list and recomputes the expand bar from the new
                        // size.
                        bean.getReplyList().addAll(response.getData());
                        bean.setLoading(false);
                        notifyItemChanged(position);
                    }

                    // Clearing loading on error hides the progress bar and leaves the bar ready to
                    // be tapped again.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        bean.setLoading(false);
                        notifyItemChanged(position);
                    }
                });
    }

    /**
     * Called by the nested adapter with the parent row's position; the show bean is added here
     * because the nested callback does not carry it.
     */
    @Override
    public void onItemClick(int position, ReplyBean replyBean) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(position, toyLifeShowBean, replyBean);
        }
    }

    /**
     * Nested long presses already carry the show bean, so they are passed on unchanged.
     */
    @Override
    public void onItemLongClick(int position, ToyLifeShowBean bean, ReplyBean replyBean) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemLongClick(position, bean, replyBean);
        }
    }
}

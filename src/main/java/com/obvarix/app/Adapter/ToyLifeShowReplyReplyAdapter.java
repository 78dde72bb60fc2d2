/*
 * Binds the second-level replies shown inside one top-level reply row. Each row shows the avatar,
 * nickname, date, a "回复 name:" prefix whose name span opens the replied-to user, the content with
 * clickable @mentions, an image strip and a like toggle. Taps and long presses go to a single
 * listener, which ToyLifeShowReplyAdapter sets to itself. They carry pPosition, the parent row's
 * position, not the nested item's own position. A like request changes the ReplyBean in place and
 * rebinds only the nested row.
 */
package com.obvarix.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
import com.obvarix.app.model.entity.viewholder.ToyLifeShowReplyReplyAdapterViewHolder;
import com.obvarix.app.utils.ActionUtils;
import com.obvarix.app.utils.ProgressUtils;
import com.obvarix.app.utils.TopicAndCallString;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_toy_life_show_reply_reply)
public class ToyLifeShowReplyReplyAdapter extends GT.Adapters.AnnotationAdapter<ReplyBean, ToyLifeShowReplyReplyAdapterViewHolder> {
    /**
     * The post these replies belong to; sent with long-press callbacks.
     */
    private ToyLifeShowBean toyLifeShowBean;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Position of the parent row in ToyLifeShowReplyAdapter; used only in the click callbacks.
     * The parent sets it again on every bind, since a recycled row reuses this adapter.
     */
    private int pPosition;

    public ToyLifeShowReplyReplyAdapter(Context context, ToyLifeShowBean bean, int pPosition) {
        super(context);
        this.toyLifeShowBean = bean;
        this.pPosition = pPosition;
    }

    /**
     * In both methods, position receives pPosition, the parent row's position, not the nested
     * item's.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, ReplyBean replyBean);

        void onItemLongClick(int position, ToyLifeShowBean bean, ReplyBean replyBean);
    }

    /**
     * May be null; checked before each use.
     */
    private OnItemClickListener onItemClickListener;

    public void setPPosition(int pPosition) {
        this.pPosition = pPosition;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected ToyLifeShowReplyReplyAdapterViewHolder onCreateViewHolder(View itemView) {
        return new ToyLifeShowReplyReplyAdapterViewHolder(itemView);
    }

    @Override
    protected void initView(final ToyLifeShowReplyReplyAdapterViewHolder holder, View itemView, final int position, final ReplyBean replyBean, Context context) {
        // Every view is set on every bind because holders are recycled; the listeners capture this
        // bind's position and replyBean.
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
        // A transparent highlight stops a pressed clickable span from drawing a colored
        // background.
        holder.content.setHighlightColor(Color.TRANSPARENT);

        // The text is built in order: fixed prefix, clickable target name with colon, then
        // content. setText comes first so that text from a recycled row is replaced, not appended
        // to.
        holder.content.setText("回复 ");
        // The span runs from 0 to the name length plus one so the colon is included; e.g. "Ann"
        // gives "Ann:" and span 0 to 4.
        SpannableStringBuilder ssb = new SpannableStringBuilder(replyBean.getToaccount().getNickname() + ":");
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The name is drawn in a fixed color with the underline removed.
                ds.setColor(Color.parseColor("#56ECE3"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                ActionUtils.goUserDetails(getContext(), replyBean.getToaccount().getNickname(), replyBean.getToaccount().getId());
            }
        }, 0, replyBean.getToaccount().getNickname().length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.content.append(ssb);
        // When content is null nothing is appended, so the row shows only the prefix and name.
        if (replyBean.getContent() != null) {
            holder.content.append(TopicAndCallString.createCall(replyBean.getContent(), new TopicAndCallString.OnTextClickListener() {
                @Override
                public void onTextClick(String str) {
                    // Only @ tokens navigate; the name is looked up in callusersMaps, so the id is
                    // null when that name is not a key.
                    if (str.startsWith("@") && replyBean.getCallusersMaps() != null) {
                        String name = str.substring(1);
                        String id = replyBean.getCallusersMaps().get(name);
                        ActionUtils.goUserDetails(getContext(), name, id);
                    }
                }
            }));
        }
        //图片
        if (replyBean.getImgs() != null && !replyBean.getImgs().isEmpty()) {
            holder.imageRecyclerView.setVisibility(View.VISIBLE);
            // The tag caches the image adapter on a recycled holder, so the layout manager is
            // attached only once.
            Object tag = holder.imageRecyclerView.getTag();
            ToyLifeShowImageAdapter adapterH;
            if (tag != null) {
                adapterH = (ToyLifeShowImageAdapter) tag;
            } else {
                adapterH = new ToyLifeShowImageAdapter(getContext());
                adapterH.setLinearLayoutManager_H(holder.imageRecyclerView);
                holder.imageRecyclerView.setTag(adapterH);
            }
            // imgs is comma-separated, e.g. "a.jpg,b.jpg" gives two images.
            List<String> strings = Arrays.asList(replyBean.getImgs().split(","));
            adapterH.setBeanList(strings);
        } else {
            holder.imageRecyclerView.setVisibility(View.GONE);
        }

        //点赞
        holder.likeIcon.setImageResource(replyBean.isLiked() ? R.mipmap.life_icon_good_full : R.mipmap.life_icon_good);
        holder.likeCount.setText(replyBean.getLikecount() + "");
        holder.likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast throws if the adapter's context is not an Activity, which the progress
                // bar needs.
                likeReply((Activity) getContext(), replyBean, position);
            }
        });

        //事件
        holder.topLayer.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemLongClick(pPosition, toyLifeShowBean, replyBean);
                }
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            }
        });
        holder.topLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(pPosition, replyBean);
                }
            }
        });
    }

    /**
     * 评论点赞
     */
    private void likeReply(Activity activity, ReplyBean bean, int position) {
        // Sends the inverse of isLiked. On success the flag is flipped, the server's count is
        // stored, and only this nested item is rebound by its own position; the parent row is not
        // notified.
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
}

/*
 * Binds a feed of posts. Each row shows the author's avatar and name, the post time, the like
 * state, a delete button shown only on the viewer's own posts, content with tappable #topic and
 * @user spans, a horizontal image strip and a nested reply list. The image and reply adapters are
 * cached in their RecyclerView's tag, so a recycled holder reuses its own rather than creating new
 * ones. Row, delete and reply events go to OnItemClickListener along with the row position. A like
 * tap sends a network request, then updates the bean and rebinds the row. isCommentOpen hides
 * every reply area, and isShowMoreComment controls the "view all" link.
 */
package com.obvarix.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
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
import com.obvarix.app.model.entity.viewholder.ToyLifeShowAdapterViewHolder;
import com.obvarix.app.utils.ActionUtils;
import com.obvarix.app.utils.CornerTransform;
import com.obvarix.app.utils.ProgressUtils;
import com.obvarix.app.utils.TopicAndCallString;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_toy_life_show)
public class ToyLifeShowAdapter extends GT.Adapters.AnnotationAdapter<ToyLifeShowBean, ToyLifeShowAdapterViewHolder> {

    private OnItemClickListener onItemClickListener;
    /**
     * Formats creation dates to the minute, without seconds.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    /**
     * Compared with each post's uid to decide whether the delete button is shown.
     */
    private String myId;
    private CornerTransform cornerTransform;
    private boolean isCommentOpen = true;
    private boolean isShowMoreComment = true;

    public ToyLifeShowAdapter(Context context, String myId) {
        super(context);
        this.myId = myId;
        // The radius is 22 dp converted to pixels from the system density; at density 3 that gives
        // 66 px.
        cornerTransform = new CornerTransform(context, Resources.getSystem().getDisplayMetrics().density * 22f);
    }

    public boolean isShowMoreComment() {
        return isShowMoreComment;
    }

    public void setShowMoreComment(boolean showMoreComment) {
        // Does not notify, so it only affects rows bound after the call, unlike setCommentOpen.
        isShowMoreComment = showMoreComment;
    }

    public void setCommentOpen(boolean commentOpen) {
        isCommentOpen = commentOpen;
        // Rebinds all rows so the reply areas show or hide at once.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected ToyLifeShowAdapterViewHolder onCreateViewHolder(View view) {
        return new ToyLifeShowAdapterViewHolder(view);
    }

    @Override
    protected void initView(ToyLifeShowAdapterViewHolder holder, View view, int position, ToyLifeShowBean toyLifeShowBean, Context context) {
        super.initView(holder, view, position, toyLifeShowBean, context);
        Glide.with(context).load(toyLifeShowBean.getAccount().getAvatar())
                .placeholder(R.mipmap.load_image_icon)
                .error(R.mipmap.error_image_icon)
                .circleCrop().into(holder.logo);
        holder.logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionUtils.goUserDetails(getContext(),
                        toyLifeShowBean.getAccount().getNickname(),
                        toyLifeShowBean.getAccount().getId());
            }
        });
        holder.nickname.setText("" + toyLifeShowBean.getAccount().getNickname());
        holder.date.setText(sdf.format(toyLifeShowBean.getCreatedate()));
        holder.likeIcon.setImageResource(toyLifeShowBean.isLiked() ? R.mipmap.life_icon_good_full : R.mipmap.life_icon_good);
        // Concatenating with "" hands setText a String. Passing the int count directly would make
        // setText treat it as a resource id.
        holder.likeCount.setText("" + toyLifeShowBean.getLikecount());
        holder.likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter's context must be an Activity, since it is cast for the progress
                // bar. The position is the one captured when this row was bound.
                likeToyLifeShow((Activity) getContext(), toyLifeShowBean, position);
            }
        });

        // getUid must be non-null here, because equals is called on it.
        if (toyLifeShowBean.getUid().equals(myId)) {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onDeleteClick(position, toyLifeShowBean);
                    }
                }
            });
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }

        // LinkMovementMethod lets the clickable spans from TopicAndCallString receive taps. The
        // transparent highlight stops a colored background from showing on the tapped span.
        holder.content.setMovementMethod(LinkMovementMethod.getInstance());
        holder.content.setHighlightColor(Color.TRANSPARENT);
        if (toyLifeShowBean.getContent() != null) {
            holder.content.setText(TopicAndCallString.create(toyLifeShowBean.getContent(), new TopicAndCallString.OnTextClickListener() {
                @Override
                public void onTextClick(String string) {
                    // A tapped token such as "#games" is stripped of its first character and
                    // looked up in the post's topic map. Navigation happens only when that lookup
                    // gives a non-empty id.
                    if (string.startsWith("#")) {
                        if (toyLifeShowBean.getTopicsMaps() != null) {
                            String title = string.substring(1);
                            String topicId = toyLifeShowBean.getTopicsMaps().get(title);
                            if (StringUtils.isNoneEmpty(topicId)) {
                                ActionUtils.goShowTopic(context, title, topicId);
                            }
                        }
                    } else if (string.startsWith("@")) {
                        // A mention is looked up the same way, but navigation proceeds even when
                        // the uid lookup returns null.
                        if (toyLifeShowBean.getCallusersMaps() != null) {
                            String title = string.substring(1);
                            String uid = toyLifeShowBean.getCallusersMaps().get(title);
                            ActionUtils.goUserDetails(context, title, uid);
                        }
                    }
                }
            }));
        } else {
            holder.content.setText("");
        }

        // images
        if (toyLifeShowBean.getImgs() != null && !toyLifeShowBean.getImgs().isEmpty()) {
            holder.imageRecyclerView.setVisibility(View.VISIBLE);
            ToyLifeShowImageAdapter imageAdapter;
            // A recycled holder keeps its image adapter in the view tag, so the layout manager is
            // attached only once, when that adapter is first created.
            if (holder.imageRecyclerView.getTag() != null) {
                imageAdapter = (ToyLifeShowImageAdapter) holder.imageRecyclerView.getTag();
            } else {
                imageAdapter = new ToyLifeShowImageAdapter(getContext());
                imageAdapter.setLinearLayoutManager_H(holder.imageRecyclerView);
                holder.imageRecyclerView.setTag(imageAdapter);
            }
            // Images are stored as one comma-separated string, so "a.jpg,b.jpg" becomes a two-item
            // list.
            imageAdapter.setBeanList(Arrays.asList(toyLifeShowBean.getImgs().split(",")));
        } else {
            holder.imageRecyclerView.setVisibility(View.GONE);
        }

        // replys
        holder.replyRecyclerView.setNestedScrollingEnabled(false);
        if (isCommentOpen) {
            if (toyLifeShowBean.getReplyList() != null && !toyLifeShowBean.getReplyList().isEmpty()) {
                holder.replyRecyclerView.setVisibility(View.VISIBLE);
                ToyLifeShowReplyAdapter replyAdapter;
                if (holder.replyRecyclerView.getTag() != null) {
                    replyAdapter = (ToyLifeShowReplyAdapter) holder.replyRecyclerView.getTag();
                } else {
                    // The post given here is the one of the row first bound to this holder. Later
                    // binds change only the reply list and the listener.
                    replyAdapter = new ToyLifeShowReplyAdapter(getContext(), toyLifeShowBean);
                    replyAdapter.setLinearLayoutManager_V(holder.replyRecyclerView);
                    holder.replyRecyclerView.setTag(replyAdapter);
                }
                // Set on every bind so callbacks report this row's current position and post, not
                // those of a row the holder showed earlier.
                final ToyLifeShowBean rowBean = toyLifeShowBean;
                replyAdapter.setOnItemClickListener(new ToyLifeShowReplyAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int replyPosition, ToyLifeShowBean toyLifeShowBean, ReplyBean replyBean) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onReplyItemClick(position, replyPosition, rowBean, replyBean);
                        }
                    }

                    @Override
                    public void onItemLongClick(int replyPosition, ToyLifeShowBean toyLifeShowBean, ReplyBean replyBean) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemLongClick(position, replyPosition, rowBean, replyBean);
                        }
                    }
                });
                // Passed inverted: while this adapter offers a "view all" link, the reply adapter
                // is told not to show more comments itself.
                replyAdapter.setShowMoreComment(!isShowMoreComment);
                replyAdapter.setBeanList(toyLifeShowBean.getReplyList());
                // The link appears only when the server's total exceeds the replies loaded. A
                // total of 12 with 3 loaded shows "查看全部12条回复" ("view all 12 replies"), and tapping
                // it reports the row like a normal row tap.
                if (isShowMoreComment && toyLifeShowBean.getReplyListTotalSize() > toyLifeShowBean.getReplyList().size()) {
                    holder.all.setVisibility(View.VISIBLE);
                    holder.all.setText(String.format(Locale.getDefault(), "查看全部%d条回复", toyLifeShowBean.getReplyListTotalSize()));
                    holder.all.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onItemClickListener != null) {
                                onItemClickListener.onItemClick(position, toyLifeShowBean);
                            }
                        }
                    });
                } else {
                    holder.all.setVisibility(View.GONE);
                }
            } else {
                holder.replyRecyclerView.setVisibility(View.GONE);
                holder.all.setVisibility(View.GONE);
            }
        } else {
            holder.replyRecyclerView.setVisibility(View.GONE);
            holder.all.setVisibility(View.GONE);
        }

        // A tap anywhere else on the row opens the post through onItemClick.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, toyLifeShowBean);
                }
            }
        });

    }

    /**
     * Asks the server to set the like to the opposite of the current local state, showing a
     * progress bar while the request runs. The request runs on an IO thread and the result is
     * handled on the main thread. On success the liked flag is flipped locally, the count is taken
     * from the response data rather than computed, and the row at the bind-time position is
     * rebound.
     */
    private void likeToyLifeShow(Activity activity, ToyLifeShowBean toyLifeShowBean, int position) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", toyLifeShowBean.getId());
        jsonObject.put("to", !toyLifeShowBean.isLiked());
        RetrofitHelper.getToyMtmApiService().likeToyLifeShow(jsonObject)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Integer>>() {
                    @Override
                    public void onSuccess(BaseResponse<Integer> integerBaseResponse) {
                        toyLifeShowBean.setLiked(!toyLifeShowBean.isLiked());
                        toyLifeShowBean.setLikecount(integerBaseResponse.getData());
                        notifyItemChanged(position);
                    }
                });
    }

    /**
     * onItemClick fires for both a row tap and the "view all replies" link. onDeleteClick is only
     * reachable on the viewer's own posts. The reply callbacks carry both the row position and the
     * reply's position within it.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, ToyLifeShowBean toyLifeShowBean);

        void onDeleteClick(int position, ToyLifeShowBean toyLifeShowBean);

        void onReplyItemClick(int position, int replyPosition, ToyLifeShowBean toyLifeShowBean, ReplyBean replyBean);

        void onItemLongClick(int position, int replyPosition, ToyLifeShowBean toyLifeShowBean, ReplyBean replyBean);
    }
}

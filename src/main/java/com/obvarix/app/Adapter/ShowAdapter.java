/*
 * Binds ToyLifeShowBean posts into item_show cards. Each card gets a cover in a fixed-width
 * rounded transform, a title, either a star rating or clickable topic tags, the author's avatar
 * and nickname, and a like toggle. The first three positions get medal images unless showType is
 * null or "follow". A like tap changes the icon and count at once, then sends likeShow; the bean
 * is updated only when the server answers. Taps on the avatar open the author's details, and taps
 * on the whole row go to OnShowItemClickListener.
 */
package com.obvarix.app.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.entity.mtm.ToyLifeShowBean;
import com.obvarix.app.model.entity.viewholder.ShowAdapterViewHolder;
import com.obvarix.app.utils.ActionUtils;
import com.obvarix.app.utils.CornerFixWidthTransform;
import com.obvarix.app.utils.TopicAndCallString;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * 清单帖子adapter
 */
@GT.Annotations.GT_AnnotationAdapter(R.layout.item_show)
public class ShowAdapter extends GT.Adapters.AnnotationAdapter<ToyLifeShowBean, ShowAdapterViewHolder> {
    /**
     * Optional; while it is null, taps on a row are ignored.
     */
    private OnShowItemClickListener onShowItemClickListener;

    public void setOnShowItemClickListener(OnShowItemClickListener onShowItemClickListener) {
        this.onShowItemClickListener = onShowItemClickListener;
    }

    private CornerFixWidthTransform cornerTransform;
    /**
     * Pixel values for 7dp between cards and 100dp below the last card.
     */
    private int marginBottom1, marginBottom2;

    /**
     * Decides whether ranking medals appear: null or "follow" hides them on every row.
     */
    private String showType;

    public ShowAdapter(Context context, String showType) {
        super(context);
        this.showType = showType;
        // Uses the system display metrics rather than the context's, so the sizes follow the
        // device screen density.
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        marginBottom1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, displayMetrics);
        marginBottom2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, displayMetrics);
        // 224dp in pixels, passed to the transform as the cover's maximum height.
        int maxHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 224, displayMetrics);
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, displayMetrics);
        cornerTransform = new CornerFixWidthTransform(context, radius);
        cornerTransform.setMaxHeight(maxHeight);
        cornerTransform.setExceptCorner(false, false, true, true);
    }

    @Override
    protected ShowAdapterViewHolder onCreateViewHolder(View itemView) {
        return new ShowAdapterViewHolder(itemView);
    }

    @Override
    protected void initView(ShowAdapterViewHolder holder, View rootView, int position, ToyLifeShowBean toyLifeShowBean, Context context) {
        super.initView(holder, rootView, position, toyLifeShowBean, context);
        // Example: position 0 shows show_no1, position 2 shows show_no3, and position 3 hides the
        // medal. Every path sets the visibility, so a recycled row cannot keep a medal it had
        // before.
        if (showType != null && !showType.equals("follow")) {
            if (position < 3) {
                holder.medal.setVisibility(View.VISIBLE);
                if (position == 0) {
                    holder.medal.setImageResource(R.mipmap.show_no1);
                } else if (position == 1) {
                    holder.medal.setImageResource(R.mipmap.show_no2);
                } else if (position == 2) {
                    holder.medal.setImageResource(R.mipmap.show_no3);
                }
            } else {
                holder.medal.setVisibility(View.GONE);
            }
        } else {
            holder.medal.setVisibility(View.GONE);
        }
        // The bottom margin is changed on the existing params object. The last item gets the 100dp
        // gap, so in a list of 10 only position 9 gets marginBottom2. Both branches set the
        // margin, so recycled rows reset.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) holder.layer.getLayoutParams();
        if (position == getBeanList().size() - 1) {
            params.bottomMargin = marginBottom2;
        } else {
            params.bottomMargin = marginBottom1;
        }
        // centerCrop runs before cornerTransform, so the corners are rounded on the already
        // cropped image.
        Glide.with(context).load(toyLifeShowBean.getCover())
                .placeholder(R.mipmap.load_image_icon)
                .error(R.mipmap.error_image_icon)
                .centerCrop().transform(cornerTransform)
                .into(holder.logo);
        if (TextUtils.isEmpty(toyLifeShowBean.getTitle())) {
            holder.title.setVisibility(View.GONE);
        } else {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(toyLifeShowBean.getTitle());
        }
        // Type 4 posts show a star rating from getScore and hide the topics. Every other type
        // shows topics and hides the rating.
        if (toyLifeShowBean.getTypev() == 4) {
            holder.ratingBar.setVisibility(View.VISIBLE);
            holder.topic.setVisibility(View.GONE);
            holder.ratingBar.setRating(toyLifeShowBean.getScore());
        } else {
            holder.ratingBar.setVisibility(View.GONE);
            holder.topic.setVisibility(View.VISIBLE);
            // LinkMovementMethod is needed for the clickable spans to receive taps. A highlight
            // colour of 0 is transparent, so a tapped tag is not tinted.
            holder.topic.setMovementMethod(LinkMovementMethod.getInstance());
            holder.topic.setHighlightColor(0);
            if (toyLifeShowBean.getTopicsMaps() != null && toyLifeShowBean.getTopicsMaps().size() > 0) {
                // The map keys are topic names and the values are topic ids. For example, keys
                // "cats" and "dogs" become the text "#cats #dogs", in the map's key order.
                Set<String> topicNames = toyLifeShowBean.getTopicsMaps().keySet();
                holder.topic.setText(TopicAndCallString.create(topicNames.stream().map(new Function<String, String>() {
                    @Override
                    public String apply(String s) {
                        return "#" + s;
                    }
                }).collect(Collectors.joining(" ")), new TopicAndCallString.OnTextClickListener() {
                    @Override
                    public void onTextClick(String text) {
                        // Strips the leading "#" and looks up the id for the tapped name. A
                        // missing or empty id fails isNoneEmpty, so nothing opens.
                        if (text.startsWith("#")) {
                            if (toyLifeShowBean.getTopicsMaps() != null) {
                                String value = text.substring(1);
                                String topicId = toyLifeShowBean.getTopicsMaps().get(value);
                                if (StringUtils.isNoneEmpty(topicId)) {
                                    ActionUtils.goShowTopic(context, value, topicId);
                                }
                            }
                        }
                    }
                }));
            } else {
                // A null or empty topic map hides the topic line, so the card shows neither a
                // rating nor topics.
                holder.topic.setVisibility(View.GONE);
            }
        }
        Glide.with(context).load(toyLifeShowBean.getAccount().getAvatar())
                .placeholder(R.mipmap.load_image_icon)
                .error(R.mipmap.error_image_icon)
                .circleCrop()
                .into(holder.head);
        holder.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses getContext() from the adapter rather than the bound context parameter.
                ActionUtils.goUserDetails(getContext(), toyLifeShowBean.getAccount().getNickname(), toyLifeShowBean.getAccount().getId());
            }
        });
        // Concatenating with an empty string turns the value into text, so a null nickname is
        // shown as the word null.
        holder.nickname.setText(toyLifeShowBean.getAccount().getNickname() + "");
        holder.likeIcon.setImageResource(toyLifeShowBean.isIsliked() ? R.mipmap.life_icon_good_full : R.mipmap.life_icon_good);
        holder.likeCount.setText(String.valueOf(toyLifeShowBean.getLikecount()));
        holder.likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is updated before the request, using the bean's current count. Example:
                // a liked post with 5 likes shows the empty icon and 4 at once. The bean itself
                // stays unchanged until likeShow succeeds.
                int likeCount = toyLifeShowBean.getLikecount();
                if (toyLifeShowBean.isIsliked()) {
                    holder.likeIcon.setImageResource(R.mipmap.life_icon_good);
                    int count = likeCount - 1;
                    holder.likeCount.setText(String.valueOf(count));
                } else {
                    holder.likeIcon.setImageResource(R.mipmap.life_icon_good_full);
                    int count = likeCount + 1;
                    holder.likeCount.setText(String.valueOf(count));
                }
                // The context is cast to Activity here; likeShow then sends the toggle request.
                likeShow((Activity) getContext(), toyLifeShowBean, position);
            }
        });
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onShowItemClickListener != null) {
                    onShowItemClickListener.onItemClick(position, toyLifeShowBean);
                }
            }
        });
    }

    /**
     * Sends {"id": post id, "to": the opposite of the current liked state}. The work runs on the
     * io scheduler and the result is delivered on the main thread, so the bean is updated on the
     * UI thread.
     */
    private void likeShow(Activity activity, final ToyLifeShowBean toyLifeShowBean, int position) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", toyLifeShowBean.getId());
        final boolean to = !toyLifeShowBean.isIsliked();
        jsonObject.put("to", to);
        RetrofitHelper.getShowApiService().likeShow(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Integer>>() {
                    @Override
                    public void onSuccess(BaseResponse<Integer> response) {
                        // On success the like state is set to the requested state and the count is
                        // taken from the server response, not from the locally shown value.
                        toyLifeShowBean.setIsliked(to);
                        toyLifeShowBean.setLikecount(response.getData());
                    }
                });
    }

    /**
     * Receives the position and bean of the tapped card.
     */
    public interface OnShowItemClickListener {
        void onItemClick(int position, ToyLifeShowBean toyLifeShowBean);
    }
}

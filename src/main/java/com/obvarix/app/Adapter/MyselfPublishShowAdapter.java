/*
 * Binds the current user's published shows into rows of the item_show layout and lets the user
 * like or unlike them. The constructor builds one corner transform that every cover image reuses.
 * initView fills a recycled holder from a ToyLifeShowBean, choosing between a rating bar and
 * clickable topic tags, and wires the avatar, like and row clicks. A like click updates the icon
 * and count on screen at once; likeShow then posts the toggle and, on success, writes the new
 * liked flag and the server's count back into the bean. Row clicks go to the listener set through
 * setOnShowItemClickListener, if one is set.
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
import com.obvarix.app.utils.ProgressUtils;
import com.obvarix.app.utils.TopicAndCallString;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_show)
public class MyselfPublishShowAdapter extends GT.Adapters.AnnotationAdapter<ToyLifeShowBean, ShowAdapterViewHolder> {
    /**
     * Shared by every row so all covers are cropped and rounded the same way; it is configured
     * once in the constructor.
     */
    private CornerFixWidthTransform cornerTransform;
    public void setOnShowItemClickListener(OnShowItemClickListener onShowItemClickListener) {
        this.onShowItemClickListener = onShowItemClickListener;
    }

    /**
     * Optional; while it is null, row clicks do nothing.
     */
    private OnShowItemClickListener onShowItemClickListener;
    public interface OnShowItemClickListener{
        public void onItemClick(int position,ToyLifeShowBean show);
    }
    public MyselfPublishShowAdapter(Context context) {
        super(context);
        // Sizes come from the system display metrics, not the context's: 224dp becomes the cover's
        // maximum height and 8dp the corner radius, e.g. 224dp at density 3.0 gives 672px.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        float maxH = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 224, metrics);
        cornerTransform = new CornerFixWidthTransform(context, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, metrics));
        cornerTransform.setMaxHeight((int) maxH);
        cornerTransform.setExceptCorner(false,false,true,true);
    }

    @Override
    protected ShowAdapterViewHolder onCreateViewHolder(View view) {
        return new ShowAdapterViewHolder(view);
    }

    @Override
    protected void initView(ShowAdapterViewHolder holder, View itemView, int position, ToyLifeShowBean show, Context context) {
        super.initView(holder, itemView, position, show, context);
        // This adapter never shows the medal, and hides it on every bind because holders are
        // recycled.
        holder.medal.setVisibility(View.GONE);
        Glide.with(context).load(show.getCover())
                .placeholder(R.mipmap.load_image_icon)  // 占位图
                .error(R.mipmap.error_image_icon)
                .centerCrop()
                .transform(cornerTransform)
                .into(holder.logo);
        // Both branches set visibility because a recycled holder may still carry the state of
        // another item.
        if(TextUtils.isEmpty(show.getTitle())){
            holder.title.setVisibility(View.GONE);
        }else{
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(show.getTitle());
        }

        // type 4 shows a rating instead of topics
        if(show.getTypev()==4){
            holder.ratingBar.setVisibility(View.VISIBLE);
            holder.topic.setVisibility(View.GONE);
            holder.ratingBar.setRating(show.getScore());
        }else{
            holder.ratingBar.setVisibility(View.GONE);
            holder.topic.setVisibility(View.VISIBLE);
            // LinkMovementMethod is needed for the clickable spans built below to receive taps.
            holder.topic.setMovementMethod(LinkMovementMethod.getInstance());
            // 设置链接文本的样式（可选）
            holder.topic.setHighlightColor(android.graphics.Color.TRANSPARENT);//设置点击后的颜色为透明;
            if(show.getTopicsMaps()!=null && show.getTopicsMaps().size()>0) {
                Set<String> keys = show.getTopicsMaps().keySet();
                // Each topic name, taken from the keys of topicsMaps, becomes a hashtag, and the
                // tags are joined by spaces, e.g. keys "a" and "b" give "#a #b".
                Stream<String> topics = keys.stream().map(new Function<String, String>() {
                    @Override
                    public String apply(String key) {
                        return "#"+key;
                    }
                });
                holder.topic.setText(TopicAndCallString.create(topics.collect(Collectors.joining(" ")), new TopicAndCallString.OnTextClickListener() {
                    @Override
                    public void onTextClick(String s) {
                        // The tapped text loses its leading "#" and is looked up again in
                        // topicsMaps; navigation happens only when the mapped value is non-empty.
                        if (s.startsWith("#")) {
                            if (show.getTopicsMaps() != null) {
                                String callKey = s.substring(1);
                                String callValue = show.getTopicsMaps().get(callKey);
                                if (StringUtils.isNoneEmpty(callValue)) {
                                    ActionUtils.goShowTopic(context, callKey, callValue);
                                }
                            }
                        }
                    }
                }));
            }else{
                // With no topics, the tag line is hidden even though the branch above made it
                // visible.
                holder.topic.setVisibility(View.GONE);
            }
        }

        Glide.with(context).load(show.getAccount().getAvatar())
                .placeholder(R.mipmap.load_image_icon)  // 占位图
                .error(R.mipmap.error_image_icon)
                .circleCrop()
                .into(holder.head);
        // Opens the author's profile using the account's nickname and id.
        holder.head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionUtils.goUserDetails(getContext(),show.getAccount().getNickname(),show.getAccount().getId());
            }
        });
        holder.nickname.setText(""+show.getAccount().getNickname());
        holder.likeIcon.setImageResource(show.isIsliked()?R.mipmap.life_icon_good_full: R.mipmap.life_icon_good);
        holder.likeCount.setText(String.valueOf(show.getLikecount()));

        // Optimistic update: the icon and count flip at once from the bean's current state, e.g. a
        // liked show with count 5 displays 4 and the empty icon, while the bean itself changes
        // only when the request succeeds.
        holder.likeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(show.isIsliked()){
                    holder.likeIcon.setImageResource(R.mipmap.life_icon_good);
                    holder.likeCount.setText(String.valueOf(show.getLikecount()-1));
                }else {
                    holder.likeIcon.setImageResource(R.mipmap.life_icon_good_full);
                    holder.likeCount.setText(String.valueOf(show.getLikecount()+1));
                }
                // Casting getContext() to Activity requires the adapter to be built with an
                // Activity context, which the progress bar needs.
                likeShow((Activity) getContext(),show,position);
            }
        });

        // The position passed on is the one captured when the row was bound.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onShowItemClickListener!=null){
                    onShowItemClickListener.onItemClick(position,show);
                }
            }
        });
    }
    /**
     * Sends the bean's id and the opposite of its current liked flag, with a progress bar shown
     * while the request runs on the io scheduler; the result is handled on the main thread.
     */
    private void likeShow(Activity activity, ToyLifeShowBean show,int position){
        JSONObject o = new JSONObject();
        o.put("id",show.getId());
        o.put("to",!show.isIsliked());
        RetrofitHelper.getShowApiService()
                .likeShow(o)
                .compose(ProgressUtils.applyProgressBar(activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BaseResponse<Integer>>(){
                    @Override
                    public void onSuccess(BaseResponse<Integer> response) {
                        // The liked flag is toggled locally, but the count comes from the response
                        // data rather than being computed, so the bean holds the server's total.
                        show.setIsliked(!show.isIsliked());
                        show.setLikecount(response.getData());
                    }
                });
    }
}

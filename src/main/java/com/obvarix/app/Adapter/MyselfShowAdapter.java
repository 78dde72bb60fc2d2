/*
 * Binds the user's favorited shows into item_show rows, reading every field from the favorite's
 * JSON content object instead of a typed bean. The layout, corner transform and topic handling
 * match the published-shows list: covers are rounded and height-capped, type 4 shows a rating and
 * other types show clickable hashtags built from topicsMaps. The like icon is always filled and
 * has no click handler. Row clicks pass the position and the raw JSON object to a listener that
 * uses MyselfToyLifeAdapter's interface.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.myself.FavoriteBean;
import com.obvarix.app.model.entity.viewholder.ShowAdapterViewHolder;
import com.obvarix.app.utils.ActionUtils;
import com.obvarix.app.utils.CornerFixWidthTransform;
import com.obvarix.app.utils.TopicAndCallString;

import java.text.SimpleDateFormat;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_show)
public class MyselfShowAdapter extends GT.Adapters.AnnotationAdapter<FavoriteBean, ShowAdapterViewHolder> {
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Reuses the toy-life listener type so callers receive the content JSON; while it is null, row
     * clicks are ignored.
     */
    private MyselfToyLifeAdapter.OnItemClickListener onItemClickListener;
    private CornerFixWidthTransform cornerTransform;
    public MyselfShowAdapter(Context context) {
        super(context);
        // A 224dp cap on cover height and an 8dp corner radius, computed from the system display
        // metrics and shared by all rows.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        float maxH = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 224, metrics);
        cornerTransform = new CornerFixWidthTransform(context, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, metrics));
        cornerTransform.setMaxHeight((int) maxH);
        cornerTransform.setExceptCorner(false,false,true,true);
    }

    public void setOnItemClickListener(MyselfToyLifeAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected ShowAdapterViewHolder onCreateViewHolder(View view) {
        return new ShowAdapterViewHolder(view);
    }

    @Override
    protected void initView(ShowAdapterViewHolder holder, View itemView, int position, FavoriteBean favorite, Context context) {
        super.initView(holder, itemView, position, favorite, context);
        // Keys read from the content object are cover, title, typev, score, topicsMaps and
        // likecount, plus account with avatar and nickname.
        Glide.with(context).load(favorite.getContentObject().getString("cover"))
                .placeholder(R.mipmap.load_image_icon)  // 占位图
                .error(R.mipmap.error_image_icon)
                .centerCrop()
                .transform(cornerTransform)
                .into(holder.logo);
        holder.medal.setVisibility(View.GONE);
        if(TextUtils.isEmpty(favorite.getContentObject().getString("title"))){
            holder.title.setVisibility(View.GONE);
        }else{
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(favorite.getContentObject().getString("title"));
        }

        // type 4 shows a rating instead of topics
        if(favorite.getContentObject().getIntValue("typev")==4){
            holder.ratingBar.setVisibility(View.VISIBLE);
            holder.topic.setVisibility(View.GONE);
            holder.ratingBar.setRating(favorite.getContentObject().getFloat("score"));
        }else{
            holder.ratingBar.setVisibility(View.GONE);
            holder.topic.setVisibility(View.VISIBLE);
            holder.topic.setMovementMethod(LinkMovementMethod.getInstance());
            // 设置链接文本的样式（可选）
            holder.topic.setHighlightColor(android.graphics.Color.TRANSPARENT);//设置点击后的颜色为透明;
            // topicsMaps is looked up again on each access; when it is null or empty, the tag line
            // is hidden after being made visible above.
            if(favorite.getContentObject().getJSONObject("topicsMaps")==null
                    || favorite.getContentObject().getJSONObject("topicsMaps").isEmpty()){
                holder.topic.setVisibility(View.GONE);
            }else{
                // Keys become hashtags joined by spaces, e.g. "x" and "y" give "#x #y".
                Set<String> keys = favorite.getContentObject().getJSONObject("topicsMaps").keySet();
                Stream<String> topics = keys.stream().map(new Function<String, String>() {
                    @Override
                    public String apply(String key) {
                        return "#"+key;
                    }
                });
                holder.topic.setText(TopicAndCallString.create(topics.collect(Collectors.joining(" ")), new TopicAndCallString.OnTextClickListener() {
                    @Override
                    public void onTextClick(String s) {
                        // The tap handler re-reads topicsMaps from the content object and strips
                        // the "#" to find the topic's value; an empty or missing value means no
                        // navigation.
                        if (s.startsWith("#")) {
                            if (favorite.getContentObject().getJSONObject("topicsMaps") != null) {
                                String callKey = s.substring(1);
                                String callValue = favorite.getContentObject().getJSONObject("topicsMaps").getString(callKey);
                                if (StringUtils.isNoneEmpty(callValue)) {
                                    ActionUtils.goShowTopic(context, callKey, callValue);
                                }
                            }
                        }
                    }
                }));
            }
        }


        Glide.with(context).load(favorite.getContentObject().getJSONObject("account").getString("avatar"))
                .placeholder(R.mipmap.load_image_icon)  // 占位图
                .error(R.mipmap.error_image_icon)
                .circleCrop()
                .into(holder.head);
        holder.nickname.setText(""+favorite.getContentObject().getJSONObject("account").getString("nickname"));
        // Every row is a favorite, so the filled icon is shown without checking a liked flag.
        holder.likeIcon.setImageResource(R.mipmap.life_icon_good_full);
        // likecount is read as a string and shown unchanged.
        holder.likeCount.setText(favorite.getContentObject().getString("likecount"));

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick(position,favorite.getContentObject());
                }
            }
        });
    }
}

/*
 * Binds the user's published information items, held as typed InformationBean objects, to
 * RecyclerView rows that all use one new-product layout. onBindViewHolder fills cover, date, view
 * count and a styled title, and passes row, title and non-video cover taps to the
 * OnInformationItemClickListener together with the bean. getTitle picks the title segments from
 * getItemViewType, which returns the bean's typev, so both read the same type codes 1, 3, 4 and 5.
 * Span corner radius and border width are computed in the constructor and shared by every row.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.information.InformationBean;
import com.obvarix.app.model.entity.viewholder.information.InformationViewHolder;
import com.obvarix.app.model.entity.viewholder.information.NewProductViewHolder;
import com.obvarix.app.utils.ActionUtils;
import com.obvarix.app.utils.GlideAllRoundTransform;
import com.obvarix.app.utils.RoundedBackgroundColorSpan;
import com.obvarix.app.utils.RoundedBorderBackgroundColorSpan;
import com.obvarix.app.view.activity.VideoViewActivity;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.function.BiConsumer;

import org.apache.commons.lang3.StringUtils;

public class MyselfPublishInformationAdapter extends RecyclerView.Adapter<InformationViewHolder> {
    private Context context;
    private List<InformationBean> list;

    private GlideAllRoundTransform cornerTransform;//资讯列表中的图片圆角效果
    //背景颜色圆角半径
    private int backgroundRadius;
    //边框宽度
    private float broderWidth;
    private OnInformationItemClickListener onInformationItemClickListener;

    /**
     * A single formatter serves all rows; its pattern gives minute precision with no seconds.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public MyselfPublishInformationAdapter(Context context, List<InformationBean> list) {
        this.context = context;
        this.list = list;
        // One transform instance is created here and reused by every cover load.
        cornerTransform = new GlideAllRoundTransform(4);
        // The system display metrics turn 3 dp into pixels and the int cast drops fractions, e.g.
        // density 1.5 gives 4.5, stored as 4.
        backgroundRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, Resources.getSystem().getDisplayMetrics());
        // Stays a float so a thin border is still drawn: at density 2.0 the result is 0.8 px,
        // which truncation would make 0.
        broderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.4f, Resources.getSystem().getDisplayMetrics());
    }

    public OnInformationItemClickListener getOnInformationItemClickListener() {
        return onInformationItemClickListener;
    }

    public void setOnInformationItemClickListener(OnInformationItemClickListener onInformationItemClickListener) {
        this.onInformationItemClickListener = onInformationItemClickListener;
    }

    /**
     * Every view type gets the same layout and NewProductViewHolder; the type only changes what
     * getTitle builds.
     */
    @NonNull
    @Override
    public InformationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_information_new_product, parent, false);
        return new NewProductViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull InformationViewHolder holder, int position) {
        InformationBean bean = list.get(position);
        final int finalPosition = position;
        // Null and empty video URLs both count as no video: the play icon is hidden and a cover
        // tap goes to the listener like a row tap.
        if (StringUtils.isEmpty(bean.getVideourl())) {
            holder.iconPlay.setVisibility(View.GONE);
            holder.cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onInformationItemClickListener != null) {
                        onInformationItemClickListener.onItemClick(finalPosition, bean);
                    }
                }
            });
        } else {
            // Visibility and click listener are set in both branches because recycled holders keep
            // the previous row's state; a video cover tap opens VideoViewActivity with the URL in
            // the "url" extra instead of calling the listener.
            holder.iconPlay.setVisibility(View.VISIBLE);
            holder.cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, VideoViewActivity.class).putExtra("url", bean.getVideourl()));
                }
            });
        }

        // Shows the placeholder while the cover loads and the error image if it fails.
        Glide.with(context)
                .load(bean.getCover())
                .placeholder(R.mipmap.load_image_icon)
                .error(R.mipmap.error_image_icon)
                .centerCrop()
                .transform(cornerTransform)
                .into(holder.cover);
        // getCreatedate has to be a Date or a Number for SimpleDateFormat.format; null or any
        // other type throws.
        holder.date.setText(sdf.format(bean.getCreatedate()));
        // %s prints whatever getPageviews returns, so a null count shows as "null浏览".
        holder.pageview.setText(String.format(Locale.getDefault(), "%s浏览", bean.getPageviews()));
        // Without LinkMovementMethod the topic ClickableSpans built in getTitle would not react to
        // taps; the transparent highlight hides the pressed-state tint.
        holder.title.setMovementMethod(LinkMovementMethod.getInstance());
        holder.title.setHighlightColor(Color.TRANSPARENT);
        holder.title.setText(getTitle(bean, position));
        // A title tap outside any topic tag reports the same bean as a row tap.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onInformationItemClickListener != null) {
                    onInformationItemClickListener.onItemClick(finalPosition, bean);
                }
            }
        });
        // The position is captured when the row is bound, so a tap reports that index even if
        // items move later.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onInformationItemClickListener != null) {
                    onInformationItemClickListener.onItemClick(finalPosition, bean);
                }
            }
        });
    }


    /**
     * Type 1 gives the title plus an optional company tag and a progress tag; types 3 and 4 open
     * with the name in 【】 brackets and type 5 omits it; types 3 to 5 then append one clickable tag
     * per topic. Any other type leaves the result empty.
     */
    private CharSequence getTitle(InformationBean bean, int position) {
        SpannableStringBuilder spanTitle = new SpannableStringBuilder();
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.parseColor("#010203"));
        ForegroundColorSpan titlePrefixSpan = new ForegroundColorSpan(Color.parseColor("#8D7CF8"));
        // The second argument marks 12 as dp, so the small tag text scales with density.
        AbsoluteSizeSpan smallTextSpan = new AbsoluteSizeSpan(12, true);
        switch (getItemViewType(position)) {
            case 1: {
                spanTitle.append(bean.getTitle());
                if (bean.getCompanyname() != null) {
                    SpannableStringBuilder companyNameStringBuilder;
                    companyNameStringBuilder = new SpannableStringBuilder(bean.getCompanyname());
                    // Exclusive-exclusive spans cover exactly the company name and do not extend
                    // to segments appended after it.
                    companyNameStringBuilder.setSpan(blackSpan, 0, bean.getCompanyname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    companyNameStringBuilder.setSpan(smallTextSpan, 0, bean.getCompanyname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    companyNameStringBuilder.setSpan(new RoundedBackgroundColorSpan(Color.parseColor("#56ECE3"), backgroundRadius), 0, bean.getCompanyname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanTitle.append(companyNameStringBuilder);
                }
                // The progress text has no null check, so type 1 beans need a non-null
                // getProductionprogre; each of its spans is a new object here.
                SpannableStringBuilder productionprogreStringBuilder = new SpannableStringBuilder(bean.getProductionprogre());
                productionprogreStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#010203")), 0, bean.getProductionprogre().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                productionprogreStringBuilder.setSpan(new AbsoluteSizeSpan(12, true), 0, bean.getProductionprogre().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                productionprogreStringBuilder.setSpan(new RoundedBackgroundColorSpan(Color.parseColor("#856CFF"), backgroundRadius), 0, bean.getProductionprogre().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanTitle.append(productionprogreStringBuilder);
                break;
            }
            case 3:
            case 4:
            case 5: {
                // The prefix span runs for the name length plus 2 to include both brackets, e.g. a
                // 3-character name gives a 5-character coloured span.
                if (getItemViewType(position) != 5) {
                    SpannableStringBuilder nameSpannableStringBuilder = new SpannableStringBuilder("【" + bean.getName() + "】");
                    nameSpannableStringBuilder.setSpan(titlePrefixSpan, 0, bean.getName().length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanTitle.append(nameSpannableStringBuilder);
                }
                spanTitle.append(bean.getTitle());
                // No tags are added for a null or empty map; otherwise each key becomes a tag
                // right after the title, in the map's iteration order, with no separator.
                if (bean.getTopicsMaps() != null && bean.getTopicsMaps().size() > 0) {
                    bean.getTopicsMaps().forEach(new BiConsumer<String, String>() {
                        @Override
                        public void accept(String key, String value) {
                            // The key is the text shown in the tag; the value is only passed on
                            // when the tag is tapped.
                            SpannableStringBuilder topicStringBuilder = new SpannableStringBuilder(key);
                            topicStringBuilder.setSpan(new RoundedBorderBackgroundColorSpan(
                                            Color.parseColor("#56ECE3"),
                                            broderWidth,
                                            backgroundRadius)
                                    , 0, key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            topicStringBuilder.setSpan(new ClickableSpan() {
                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setColor(Color.parseColor("#56ECE3"));
                                    ds.setUnderlineText(false);
                                }

                                @Override
                                public void onClick(@NonNull View widget) {
                                    // Opens the topic from this adapter's context, passing both
                                    // key and value.
                                    ActionUtils.goInformationTopic(context, key, value);
                                }
                            }, 0, key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spanTitle.append(topicStringBuilder);
                        }
                    });
                }
                break;
            }
        }
        return spanTitle;
    }

    @Override
    public int getItemViewType(int position) {
        // The type code comes straight from the bean; a value other than 1, 3, 4 or 5 produces an
        // empty title in getTitle.
        return list.get(position).getTypev();
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, which keeps RecyclerView from binding any position into
        // it.
        return list == null ? 0 : list.size();
    }

    /**
     * Receives the row position and the InformationBean bound to that row.
     */
    public interface OnInformationItemClickListener {
        void onItemClick(int position, InformationBean bean);
    }
}

/*
 * Binds a list of InformationBean entries to cards that show a rounded cover image, a date, a
 * page-view count and a styled title. Each bean's typev is also the RecyclerView view type, and
 * getTitle reads it back to choose how the title is built, while every type uses one layout and
 * one NewProductViewHolder. Taps on the card, on the title, or on a cover without video go to
 * OnInformationItemClickListener with the bound position. A cover with a video URL opens
 * VideoViewActivity instead, and topic tags in the title open the topic through ActionUtils.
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
import android.util.DisplayMetrics;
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

public class InformationAdapter extends RecyclerView.Adapter<InformationViewHolder> {

    private List<InformationBean> list;
    private Context context;
    private GlideAllRoundTransform cornerTransform;
    /**
     * Shared by every bind; it formats createdate as year-month-day hour:minute.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Pixel values are derived once from the system display metrics: a 10dp gap below normal
     * cards, 100dp below the last card, a 3dp tag corner radius and a 0.4dp tag border width.
     */
    private int marginBottom1;
    private int marginBottom2;
    private int backgroundRadius;
    private float broderWidth;

    private OnInformationItemClickListener onInformationItemClickListener;

    public OnInformationItemClickListener getOnInformationItemClickListener() {
        return onInformationItemClickListener;
    }

    public void setOnInformationItemClickListener(OnInformationItemClickListener onInformationItemClickListener) {
        this.onInformationItemClickListener = onInformationItemClickListener;
    }

    public InformationAdapter(Context context, List<InformationBean> list) {
        this.context = context;
        this.list = list;
        // One transform instance is reused for every cover load in onBindViewHolder.
        cornerTransform = new GlideAllRoundTransform(4);
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        marginBottom1 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, dm);
        marginBottom2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, dm);
        backgroundRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, dm);
        broderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.4f, Resources.getSystem().getDisplayMetrics());
    }

    @NonNull
    @Override
    public InformationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_information_new_product, parent, false);
        return new NewProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull InformationViewHolder holder, int position) {
        // The listeners below report the position captured at bind time, and it stays that value
        // until the row is bound again.
        int finalPosition = position;
        InformationBean bean = list.get(position);
        // A null or empty video URL hides the play icon and sends cover taps to the item listener.
        // Otherwise the cover starts the video activity with the URL under the extra key "url",
        // and the listener is not called.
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
            holder.iconPlay.setVisibility(View.VISIBLE);
            holder.cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, VideoViewActivity.class).putExtra("url", bean.getVideourl()));
                }
            });
        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.layer.getLayoutParams();
        // Only the last row gets the 100dp bottom margin, which leaves extra space after the final
        // card. The margin is set on every bind because a recycled view may still carry the other
        // value.
        if (position == list.size() - 1) {
            layoutParams.bottomMargin = marginBottom2;
        } else {
            layoutParams.bottomMargin = marginBottom1;
        }

        Glide.with(context)
                .load(bean.getCover())
                // 占位
                .placeholder(R.mipmap.load_image_icon)
                // 加载失败显示的图片
                .error(R.mipmap.error_image_icon)
                // 裁剪居中
                .centerCrop()
                .transform(cornerTransform)
                .into(holder.cover);

        holder.date.setText(sdf.format(bean.getCreatedate()));
        holder.pageview.setText(String.format(Locale.getDefault(), "%s浏览", bean.getPageviews()));
        // LinkMovementMethod lets the ClickableSpan topic tags respond to taps, and the
        // transparent highlight hides the press background on them.
        holder.title.setMovementMethod(LinkMovementMethod.getInstance());
        holder.title.setHighlightColor(Color.TRANSPARENT);
        holder.title.setText(getTitle(bean, position));
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on a topic tag leaves a selection on the title text through
                // LinkMovementMethod. A selection start of -1 means no link was hit, so the item
                // click fires only for taps outside the tags.
                if (holder.title.getSelectionStart() == -1 && onInformationItemClickListener != null) {
                    onInformationItemClickListener.onItemClick(finalPosition, bean);
                }
            }
        });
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
     * Builds the title by view type. Type 1 appends the title, then a company tag on a #56ECE3
     * rounded background when companyname is set, then a production-progress tag on #856CFF, both
     * tags in 12dip dark text. Types 3 and 4 start with the name in purple corner brackets and
     * type 5 leaves it out; all three then append the title and one clickable bordered tag per
     * topicsMaps key. Any other type yields empty text.
     */
    private CharSequence getTitle(InformationBean bean, int position) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#010203"));
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#8D7CF8"));
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12, true);
        int itemViewType = getItemViewType(position);

        if (itemViewType == 1) {
            spannableString.append(bean.getTitle());
            if (bean.getCompanyname() != null) {

                SpannableStringBuilder builder = new SpannableStringBuilder(bean.getCompanyname());
                builder.setSpan(foregroundColorSpan, 0, bean.getCompanyname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(absoluteSizeSpan, 0, bean.getCompanyname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 自定义背景
                builder.setSpan(new RoundedBackgroundColorSpan(Color.parseColor("#56ECE3"), backgroundRadius), 0, bean.getCompanyname().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.append(builder);
            }

            // New span objects are made here because setting a span object that is already
            // attached to a Spannable moves it. Reusing the company tag's spans would strip that
            // tag's styling once both builders are appended.
            SpannableStringBuilder builder1 = new SpannableStringBuilder(bean.getProductionprogre());
            builder1.setSpan(new ForegroundColorSpan(Color.parseColor("#010203")), 0, bean.getProductionprogre().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder1.setSpan(new AbsoluteSizeSpan(12, true), 0, bean.getProductionprogre().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // 自定义背景
            builder1.setSpan(new RoundedBackgroundColorSpan(Color.parseColor("#856CFF"), backgroundRadius), 0, bean.getProductionprogre().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.append(builder1);
        } else if (itemViewType == 3 || itemViewType == 4 || itemViewType == 5) {
            // 类型5不显示前面的【】标签
            if (itemViewType != 5) {
                SpannableStringBuilder builder = new SpannableStringBuilder("【" + bean.getName() + "】");
                // The span covers both brackets: for the name "AB" the text is "【AB】", four
                // characters, so the range runs from 0 to the name length plus 2.
                builder.setSpan(foregroundColorSpan2, 0, bean.getName().length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.append(builder);
            }

            spannableString.append(bean.getTitle());
            if (bean.getTopicsMaps() != null && bean.getTopicsMaps().size() > 0) {
                // Tags follow the map's iteration order. Each key k is the visible text, and a tap
                // passes both k and its value v to ActionUtils.goInformationTopic.
                bean.getTopicsMaps().forEach(new BiConsumer<String, String>() {
                    @Override
                    public void accept(String k, String v) {
                        SpannableStringBuilder builder = new SpannableStringBuilder(k);

                        // 自定义背景
                        builder.setSpan(new RoundedBorderBackgroundColorSpan(Color.parseColor("#56ECE3"), broderWidth, backgroundRadius), 0, k.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        builder.setSpan(new ClickableSpan() {
                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setColor(Color.parseColor("#56ECE3"));
                                // 去除下划线
                                ds.setUnderlineText(false);
                            }

                            @Override
                            public void onClick(@NonNull View widget) {
                                ActionUtils.goInformationTopic(context, k, v);
                            }
                        }, 0, k.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.append(builder);
                    }
                });
            }

        }
        return spannableString;
    }

    @Override
    public int getItemViewType(int position) {
        // The bean's typev is used directly as the view type, so the branches in getTitle depend
        // on these values.
        return list.get(position).getTypev();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }

    public interface OnInformationItemClickListener {

        void onItemClick(int position, InformationBean bean);

    }
}

/*
 * Binds product evaluation records into rows that show a rounded cover image, a formatted creation
 * time, and a styled title followed by topic tags. Tapping the cover, the title or anywhere else
 * on the row raises the same onItemClick callback with the bound position and record. That
 * callback comes from a listener set after construction. getTitle builds the title as one
 * SpannableStringBuilder, and appends each topic key with a rounded, bordered background span. The
 * span's radius and border width are converted from dp once in the constructor.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.detail.ProductEvaluationRecordBean;
import com.obvarix.app.model.entity.viewholder.EvaluationAdapterViewHolder;
import com.obvarix.app.utils.GlideAllRoundTransform;
import com.obvarix.app.utils.RoundedBorderBackgroundColorSpan;

import java.text.SimpleDateFormat;
import java.util.function.BiConsumer;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_evaluation)
public class EvaluationAdapter extends GT.Adapters.AnnotationAdapter<ProductEvaluationRecordBean, EvaluationAdapterViewHolder> {
    private OnEvaluationItemClickListener onEvaluationItemClickListener;
    /**
     * The pattern yyyy-MM-dd HH:mm gives the date plus hours and minutes on a 24-hour clock.
     */
    private SimpleDateFormat sdf;
    private GlideAllRoundTransform cornerTransform;
    /**
     * Corner radius of the topic tags in pixels. The dp value times the density is truncated; for
     * example, 3dp at density 2.625 is 7.875, which becomes 7.
     */
    private int backgroundRadius;
    /**
     * Border width of the topic tags in pixels, kept as a float; for example, 0.4dp at density 2.5
     * gives 1.0.
     */
    private float broderWidth;

    public EvaluationAdapter(Context context) {
        super(context);
        sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm"); ;
        cornerTransform = new GlideAllRoundTransform(4);
        backgroundRadius = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, Resources.getSystem().getDisplayMetrics());
        broderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.4f, Resources.getSystem().getDisplayMetrics());
    }

    public OnEvaluationItemClickListener getOnEvaluationItemClickListener() {
        return onEvaluationItemClickListener;
    }

    /**
     * May be null; every click handler in initView checks for null and then does nothing.
     */
    public void setOnEvaluationItemClickListener(OnEvaluationItemClickListener onEvaluationItemClickListener) {
        this.onEvaluationItemClickListener = onEvaluationItemClickListener;
    }

    @Override
    protected EvaluationAdapterViewHolder onCreateViewHolder(View viewHolder) {
        return new EvaluationAdapterViewHolder(viewHolder);
    }

    @Override
    protected void initView(EvaluationAdapterViewHolder viewHolder,  View view, int finalPosition,ProductEvaluationRecordBean bean, Context context) {
        super.initView(viewHolder, view, finalPosition, bean, context);
        // The cover, the title and the whole row all raise the same onItemClick, so a tap on any
        // of them behaves the same.
        viewHolder.cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEvaluationItemClickListener != null){
                    onEvaluationItemClickListener.onItemClick(finalPosition, bean);
                }
            }
        });

        Glide.with(context)
                .load(bean.getCover())
                .placeholder(R.mipmap.load_image_icon)
                .error(R.mipmap.error_image_icon)
                .centerCrop()
                .transform(cornerTransform)
                .into(viewHolder.cover);
        viewHolder.date.setText(sdf.format(bean.getCreatedate()));
        // LinkMovementMethod lets the TextView pass touches to clickable spans in the title text.
        // It also makes the title take touch events itself, which is why the title gets its own
        // click listener below.
        viewHolder.title.setMovementMethod(LinkMovementMethod.getInstance());
        viewHolder.title.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明，否则会一直出现高亮
        viewHolder.title.setText(getTitle(bean, finalPosition));
        viewHolder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEvaluationItemClickListener != null){
                    onEvaluationItemClickListener.onItemClick(finalPosition, bean);
                }
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEvaluationItemClickListener != null){
                    onEvaluationItemClickListener.onItemClick(finalPosition, bean);
                }
            }
        });
    }

    /**
     * Builds the title text: the record's title followed directly by each topic key, with no
     * separator. Each key is wrapped in a rounded, bordered colored background span. Map values
     * are ignored, keys follow the map's own iteration order, and a null or empty topic map yields
     * only the title.
     */
    private CharSequence getTitle(ProductEvaluationRecordBean bean, int position){
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        ForegroundColorSpan blackCS = new ForegroundColorSpan(Color.parseColor("#010203"));
        ForegroundColorSpan blueCS = new ForegroundColorSpan(Color.parseColor("#8D7CF8"));
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
        spannableString.append(bean.getTitle());
        if (bean.getTopicsMaps() != null && bean.getTopicsMaps().size() > 0){
            bean.getTopicsMaps().forEach(new BiConsumer<String, String>() {
                @Override
                public void accept(String key, String value) {
                    SpannableStringBuilder ssb = new SpannableStringBuilder(key);
                    // The span covers the whole key, from 0 to key.length().
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps the next appended key from taking on this
                    // tag's style.
                    ssb.setSpan(new RoundedBorderBackgroundColorSpan(Color.parseColor("#56ECE3"), broderWidth, backgroundRadius), 0, key.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.append(ssb);
                }
            });
        }

        return spannableString;
    }

    /**
     * Callback for taps on the cover, the title or the row; it receives the position captured at
     * bind time and the record.
     */
    public interface OnEvaluationItemClickListener {
        void onItemClick(int position, ProductEvaluationRecordBean bean);
    }
}

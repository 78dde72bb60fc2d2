/*
 * Binds a user's saved evaluation records into a list. Each row's content object is converted into
 * a ProductEvaluationRecordBean, which supplies a cover image loaded by Glide, a formatted
 * creation date and a styled title built by getTitle from the record's title plus one bordered tag
 * per topic key. The cover, the title and the whole row all report the same row position and
 * parsed record to one optional OnEvaluationItemClickListener. Nothing happens on a click until
 * that listener is set.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.detail.ProductEvaluationRecordBean;
import com.obvarix.app.model.entity.myself.FavoriteBean;
import com.obvarix.app.model.entity.viewholder.EvaluationAdapterViewHolder;
import com.obvarix.app.utils.GlideAllRoundTransform;
import com.obvarix.app.utils.RoundedBorderBackgroundColorSpan;

import java.text.SimpleDateFormat;
import java.util.function.BiConsumer;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_evaluation)
public class MyselfEvaluationAdapter extends GT.Adapters.AnnotationAdapter<FavoriteBean, EvaluationAdapterViewHolder> {
    /**
     * One formatter is shared by every row. It prints a four-digit year, month and day, then a
     * 24-hour hour and minute.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Created once and reused for every cover load, so binding a row does not allocate a new
     * transform.
     */
    private GlideAllRoundTransform cornerTransform = new GlideAllRoundTransform(4);
    /**
     * 3 dp converted to whole pixels with the system display metrics; at density 2.0 this is 6 px,
     * and the int cast drops any fraction.
     */
    private int backgroundRadius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, Resources.getSystem().getDisplayMetrics());
    /**
     * Tag border width kept as a float, since 0.4 dp is under one pixel on low densities; at
     * density 2.0 it is 0.8 px.
     */
    private float broderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.4f, Resources.getSystem().getDisplayMetrics());
    /**
     * Stays null until setOnEvaluationItemClickListener is called, so every click handler checks
     * it before use.
     */
    private OnEvaluationItemClickListener onEvaluationItemClickListener;

    public MyselfEvaluationAdapter(Context mContext) {
        super(mContext);
    }

    public OnEvaluationItemClickListener getOnEvaluationItemClickListener() {
        return onEvaluationItemClickListener;
    }

    public void setOnEvaluationItemClickListener(OnEvaluationItemClickListener onEvaluationItemClickListener) {
        this.onEvaluationItemClickListener = onEvaluationItemClickListener;
    }

    @Override
    protected EvaluationAdapterViewHolder onCreateViewHolder(View itemView) {
        return new EvaluationAdapterViewHolder(itemView);
    }

    @Override
    protected void initView(EvaluationAdapterViewHolder holder, View v, int finalPosition, FavoriteBean favoriteBean, Context context) {
        super.initView(holder, v, finalPosition, favoriteBean, context);

        // Serialises the row's content object back to a JSON string and parses it into the record
        // type, once per binding. The click handlers below capture this parsed instance.
        ProductEvaluationRecordBean productEvaluationRecordBean = JSONObject.parseObject(favoriteBean.getContentObject().toJSONString(), ProductEvaluationRecordBean.class);

        // A cover tap reports the row position and the parsed record.
        holder.cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onEvaluationItemClickListener) {
                    onEvaluationItemClickListener.onItemClick(finalPosition, productEvaluationRecordBean);
                }
            }
        });

        // Shows a placeholder while the cover loads and an error image if it fails; it
        // center-crops before applying the shared corner transform.
        Glide.with(context)
                .load(productEvaluationRecordBean.getCover())
                .placeholder(R.mipmap.load_image_icon)
                .error(R.mipmap.error_image_icon)
                .centerCrop()
                .transform(cornerTransform)
                .into(holder.cover);

        holder.date.setText(sdf.format(favoriteBean.getCreatedate()));


        // LinkMovementMethod routes touches on the title through its spans, and the fully
        // transparent highlight keeps a pressed span from being tinted.
        holder.title.setMovementMethod(LinkMovementMethod.getInstance());
        holder.title.setHighlightColor(0x00000000);
        holder.title.setText(getTitle(productEvaluationRecordBean, finalPosition));
        // The title gets its own handler because its movement method handles touches itself, and
        // it reports the same position and record as the cover.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onEvaluationItemClickListener) {
                    onEvaluationItemClickListener.onItemClick(finalPosition, productEvaluationRecordBean);
                }
            }
        });

        // A tap anywhere else on the row reaches the same callback.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onEvaluationItemClickListener) {
                    onEvaluationItemClickListener.onItemClick(finalPosition, productEvaluationRecordBean);
                }
            }
        });

    }

    /**
     * Starts from the record's title, then appends each topic key as a tag; topic values are never
     * used. With a null or empty map the result is the title alone. For title "A" and topics
     * {"x":"1","y":"2"}, the result is "Axy", with "x" and "y" each covering its own tag span and
     * no separator between them; tag order follows the map's iteration order.
     */
    private CharSequence getTitle(ProductEvaluationRecordBean productEvaluationRecordBean, int position) {
        SpannableStringBuilder spannableString = new SpannableStringBuilder();

        ForegroundColorSpan foregroundColorSpan_01 = new ForegroundColorSpan(Color.parseColor("#010203"));
        ForegroundColorSpan foregroundColorSpan_02 = new ForegroundColorSpan(Color.parseColor("#8D7CF8"));

        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12, true);

        spannableString.append(productEvaluationRecordBean.getTitle());

        if (null != productEvaluationRecordBean.getTopicsMaps() && productEvaluationRecordBean.getTopicsMaps().size() > 0) {
            // Each topic key is appended as a rounded, bordered tag
            productEvaluationRecordBean.getTopicsMaps().forEach(new BiConsumer<String, String>() {
                @Override
                public void accept(String k, String v) {
                    SpannableStringBuilder  textBuild = new SpannableStringBuilder(k);
                    // EXCLUSIVE_EXCLUSIVE keeps later appended text from growing into this tag's
                    // span, and append carries the span into the title builder.
                    textBuild.setSpan(new RoundedBorderBackgroundColorSpan(Color.parseColor("#56ECE3"), broderWidth, backgroundRadius), 0, k.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.append(textBuild);
                }
            });
        }


        return spannableString;
    }


    /**
     * Callback for taps on an evaluation row, given the bound position and the record parsed from
     * that row.
     */
    public interface OnEvaluationItemClickListener {
        void onItemClick(int position, ProductEvaluationRecordBean productEvaluationRecordBean);
    }
}

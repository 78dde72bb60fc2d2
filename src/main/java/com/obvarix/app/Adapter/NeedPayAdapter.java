/*
 * Binds NeedPayBean records into list rows that can show in one of two modes: a large card with a
 * rounded cover, the name, the anticipated-compensation text and a yen price, or a compact tile
 * that shows only a rounded cover. The mode flag is changed through setSmall, which redraws every
 * row, and initView reads it on each bind to size the image and show only the views of that mode.
 * Taps and long presses on a row go to an optional listener together with the bound record.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.NeedPayBean;
import com.obvarix.app.model.entity.viewholder.ToyMtmBigListAdapterViewHolder;
import com.obvarix.app.utils.GlideAllRoundTransform;
import com.obvarix.app.utils.GlideRoundTransform;

import java.text.SimpleDateFormat;

@GT.Annotations.GT_AnnotationAdapter(R.layout.toy_mtm_item)
public class NeedPayAdapter extends GT.Adapters.AnnotationAdapter<NeedPayBean, ToyMtmBigListAdapterViewHolder> {

    /**
     * Optional callback target. While it is null, taps do nothing, and a long press is still
     * consumed.
     */
    private OnNeedPayAdapterListener onNeedPayAdapterListener;

    public OnNeedPayAdapterListener getOnNeedPayAdapterListener() {
        return onNeedPayAdapterListener;
    }

    public void setOnNeedPayAdapterListener(OnNeedPayAdapterListener onNeedPayAdapterListener) {
        this.onNeedPayAdapterListener = onNeedPayAdapterListener;
    }

    /**
     * Both corner transforms are built once here with the argument 4 and reused on every bind. The
     * large card uses glideRoundTransform and the compact tile uses glideAllRoundTransform.
     */
    public NeedPayAdapter(Context context) {
        super(context);
        this.context = context;
        glideRoundTransform = new GlideRoundTransform(4);
        glideAllRoundTransform = new GlideAllRoundTransform(4);
    }

    @Override
    protected ToyMtmBigListAdapterViewHolder onCreateViewHolder(View itemView) {
        return new ToyMtmBigListAdapterViewHolder(itemView);
    }


    /**
     * Defaults to false, so rows start in the large card layout.
     */
    private boolean isSmall = false;

    public boolean isSmall() {
        return isSmall;
    }

    /**
     * initView is the only place that reads the flag, so every row must be rebound for a mode
     * change to show.
     */
    public void setSmall(boolean small) {
        isSmall = small;
        notifyDataSetChanged();
    }

    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private Context context;
    GlideRoundTransform glideRoundTransform;
    GlideAllRoundTransform glideAllRoundTransform;

    @Override
    protected void initView(ToyMtmBigListAdapterViewHolder holder, View itemView, int position, NeedPayBean bean, Context context) {
        super.initView(holder, itemView, position, bean, context);

        // Each branch sets the visibility of every view. Recycled holders may have been bound in
        // the other mode, so nothing can be left as it was.
        if (!isSmall) {
            WindowManager wm1 = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metric = new DisplayMetrics();
            wm1.getDefaultDisplay().getMetrics(metric);

            // Converts 48dp of horizontal padding to pixels, rounded by adding 0.5f. At density 3
            // this gives 144px.
            int padding = (int) (context.getResources().getDisplayMetrics().density * 48 + 0.5f);

            // Makes the image a square so four fit in the remaining width. For example, a 1080px
            // screen gives (1080 - 144) / 4 = 234px on a side.
            int width = (metric.widthPixels - padding) / 4;
            holder.toyImageView.getLayoutParams().width = width;
            holder.toyImageView.getLayoutParams().height = width;
            holder.toyImageView.setVisibility(View.VISIBLE);

            holder.toyNameTV.setVisibility(View.VISIBLE);
            holder.toy_wiki_item_date_id.setVisibility(View.VISIBLE);

            holder.toyPriceTV.setVisibility(View.VISIBLE);

            holder.toyImageSmall.setVisibility(View.GONE);

            holder.add.setVisibility(View.GONE);

            Glide.with(context).load(bean.getCoverurl()).placeholder(R.mipmap.load_image_icon).error(R.mipmap.error_image_icon).transform(glideRoundTransform).into(holder.toyImageView);

            holder.toyNameTV.setText(bean.getName());
            holder.toy_wiki_item_date_id.setText(bean.getAnticipatedcompensation());

            // A null price shows just "¥" instead of the text "null".
            holder.toyPriceTV.setText("¥" + ((bean.getNeedpay() == null) ? "" : bean.getNeedpay()));
        } else {
            WindowManager wm1 = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metric = new DisplayMetrics();
            wm1.getDefaultDisplay().getMetrics(metric);

            int padding = (int) (context.getResources().getDisplayMetrics().density * 48 + 0.5f);

            // The compact tile uses a sixth of the padded width. The same 1080px example gives
            // (1080 - 144) / 6 = 156px.
            int width = (metric.widthPixels - padding) / 6;
            holder.toyImageSmall.getLayoutParams().width = width;
            holder.toyImageSmall.getLayoutParams().height = width;
            holder.toyImageView.setVisibility(View.GONE);

            holder.toyNameTV.setVisibility(View.GONE);
            holder.toy_wiki_item_date_id.setVisibility(View.GONE);

            holder.toyPriceTV.setVisibility(View.GONE);

            holder.toyImageSmall.setVisibility(View.VISIBLE);

            holder.add.setVisibility(View.GONE);

            Glide.with(context).load(bean.getCoverurl()).placeholder(R.mipmap.load_image_icon).error(R.mipmap.error_image_icon).transform(glideAllRoundTransform).into(holder.toyImageSmall);

        }


        // The listeners are set again on every bind so each one captures the bean currently shown
        // by this recycled view.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onNeedPayAdapterListener != null) {
                    onNeedPayAdapterListener.onItemClick(bean);
                }
            }
        });

        // Reports the position captured at bind time. Returning true marks the long press as
        // handled, so a normal click is not also fired.
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onNeedPayAdapterListener != null) {
                    onNeedPayAdapterListener.onLongClick(position, bean);
                }
                return true;
            }
        });

    }

    /**
     * Implemented by the host to react to taps and long presses on a row.
     */
    public interface OnNeedPayAdapterListener {
        void onItemClick(NeedPayBean bean);

        void onLongClick(int position, NeedPayBean bean);
    }
}

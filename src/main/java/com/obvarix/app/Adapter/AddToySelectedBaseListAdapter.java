/*
 * Lists ToyBean items as cards showing price, display name, like count, creation date and a cover
 * image, and reports a tapped card's bean to an OnItemClickListener.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.index.ToyBean;
import com.obvarix.app.model.entity.viewholder.AddToySelectedBaseListAdapterViewHolder;
import com.obvarix.app.utils.GlideRoundTransform;

import java.text.SimpleDateFormat;

@GT.Annotations.GT_AnnotationAdapter(R.layout.toy_base_select_item)
public class AddToySelectedBaseListAdapter extends GT.Adapters.AnnotationAdapter<ToyBean, AddToySelectedBaseListAdapterViewHolder> {
    /**
     * One formatter shared by all rows turns the creation date into year, month and day joined by
     * dots.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
    /**
     * A single transform instance, built with the value 4, is reused for every cover image.
     */
    private GlideRoundTransform glideRoundTransform = new GlideRoundTransform(4);

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    // 定义一个接口，用于处理项目的点击事件
    public interface OnItemClickListener {
        void onItemClick(ToyBean toyBean);
    }


    private OnItemClickListener onItemClickListener;

    public AddToySelectedBaseListAdapter(Context context) {
        super(context);
    }

    @Override
    protected AddToySelectedBaseListAdapterViewHolder onCreateViewHolder(View itemView) {
        return new AddToySelectedBaseListAdapterViewHolder(itemView);
    }

    @Override
    protected void initView(AddToySelectedBaseListAdapterViewHolder holder, View itemView, int position, ToyBean toyBean, Context context) {
        super.initView(holder, itemView, position, toyBean, context);
        // The price is shown after a yuan sign.
        holder.toyPriceTV.setText("￥" + toyBean.getPrice_cn());
        holder.toyNameTV.setText(toyBean.getShowName());
        holder.toyLikeCountTV.setText(String.valueOf(toyBean.getLikecount()));
        holder.toyDateTV.setText(simpleDateFormat.format(toyBean.getCreatedate()));
        Glide
                .with(context)
                .load(toyBean.getCoverURL())
                .placeholder(R.mipmap.load_image_icon)
                .error(R.mipmap.error_image_icon)
                .transform(glideRoundTransform)
                .into(holder.toyImageView);
        // The listener field is read at click time, so a listener set after binding still receives
        // taps; with none set, taps do nothing.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(toyBean);
                }
            }
        });
    }
}

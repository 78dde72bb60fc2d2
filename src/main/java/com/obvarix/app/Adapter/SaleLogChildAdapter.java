/*
 * Shows one month's sale items as image tiles. Each cover is loaded with Glide, showing a loading
 * image meanwhile and an error image on failure, then center-cropped and rounded. A tap hands the
 * item's bean to the listener, which the outer sale log adapter sets so the tap is passed up to
 * its own listener.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.index.SaleHistoryBean;
import com.obvarix.app.model.entity.viewholder.SaleLogChildAdapterViewHolder;
import com.obvarix.app.utils.GlideAllRoundTransform;

@GT.Annotations.GT_AnnotationAdapter(R.layout.toy_wiki_all_log_list_child_item)
public class SaleLogChildAdapter extends GT.Adapters.AnnotationAdapter<SaleHistoryBean, SaleLogChildAdapterViewHolder> {

    private OnSaleLogChildAdapterListener onSaleLogChildAdapterListener;

    /**
     * One rounding transform, built with 5 as its argument and shared by every tile.
     */
    private GlideAllRoundTransform createAllRoundTransform = new GlideAllRoundTransform(5);
    public void setOnSaleLogChildAdapterListener(OnSaleLogChildAdapterListener onSaleLogChildAdapterListener) {
        this.onSaleLogChildAdapterListener = onSaleLogChildAdapterListener;
    }

    public SaleLogChildAdapter(Context context) {
        super(context);
    }

    @Override
    protected SaleLogChildAdapterViewHolder onCreateViewHolder(View view) {
        return new SaleLogChildAdapterViewHolder(view);
    }

    @Override
    protected void initView(final SaleLogChildAdapterViewHolder holder, final View itemView, final int position, final SaleHistoryBean saleHistoryBean, Context context) {
        super.initView(holder, itemView, position, saleHistoryBean, context);

        // CenterCrop runs before the rounding transform, so the corners are cut on the cropped
        // image that fills the tile rather than on the raw picture.
        Glide.with(context)
                .load(saleHistoryBean.getCoverURL())
                .placeholder(R.mipmap.load_image_icon)
                .error(R.mipmap.error_image_icon)
                .transform(new CenterCrop(), createAllRoundTransform)
                .into(holder.imageView);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if(onSaleLogChildAdapterListener != null){
                    onSaleLogChildAdapterListener.onSaleLogChildClick(saleHistoryBean);
                }
            }
        });

    }

    /**
     * Receives the bean of the tapped tile.
     */
    public interface OnSaleLogChildAdapterListener{
        void onSaleLogChildClick(SaleHistoryBean saleHistory);
    }
}

/*
 * Binds the items of one browsing-history day. Each cell loads the item's image with Glide,
 * center-cropped and passed through a corner transform built once in the constructor. A tap on a
 * cell reports its bean to an optional OnMyselfFootprintChildClickListener, which the day-level
 * adapter sets to forward the tap outward.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.myself.MyselfFootprintChildBean;
import com.obvarix.app.model.entity.viewholder.MyselfFootprintChildAdapterViewHolder;
import com.obvarix.app.utils.CornerTransform;

@GT.Annotations.GT_AnnotationAdapter(value = R.layout.myself_footprint_child_item_layout)
public class MyselfFootprintChildAdapter extends GT.Adapters.AnnotationAdapter<MyselfFootprintChildBean, MyselfFootprintChildAdapterViewHolder> {
    /**
     * Built once per adapter and reused for every image in this day's grid.
     */
    private CornerTransform glideRoundTransform;
    private Context context;

    private OnMyselfFootprintChildClickListener onMyselfFootprintChildClickListener;

    public MyselfFootprintChildAdapter(Context mContext) {
        super(mContext);
        this.context = mContext;

        // The corner size is 4 dp converted to pixels with the system display metrics and kept as
        // a float; at density 3.0 it is 12 px.
        glideRoundTransform = new CornerTransform(context, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, Resources.getSystem().getDisplayMetrics()));
    }

    @Override
    protected MyselfFootprintChildAdapterViewHolder onCreateViewHolder(View itemView) {
        return new MyselfFootprintChildAdapterViewHolder(itemView);
    }

    /**
     * A null listener leaves cell taps without effect.
     */
    public void setOnMyselfFootprintChildClickListener(OnMyselfFootprintChildClickListener onMyselfFootprintChildClickListener) {
        this.onMyselfFootprintChildClickListener = onMyselfFootprintChildClickListener;
    }

    @Override
    protected void initView(MyselfFootprintChildAdapterViewHolder holder, View v, int position, MyselfFootprintChildBean myselfFootprintBean, Context context) {
        super.initView(holder, v, position, myselfFootprintBean, context);

        // A placeholder shows while the image loads and an error image if the load fails;
        // center-cropping runs before the rounded-corner transform.
        Glide.with(context)
                .load(myselfFootprintBean.getImgurl())
                .placeholder(R.mipmap.load_image_icon)
                .error(R.mipmap.error_image_icon)
                .centerCrop()
                .transform(glideRoundTransform)
                .into(holder.footprintImg);

        // The whole cell view is clickable and reports the bound child bean.
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onMyselfFootprintChildClickListener) {
                    onMyselfFootprintChildClickListener.onChildItemClick(myselfFootprintBean);
                }
            }
        });

    }

    /**
     * Callback for a tapped history item, given the bean bound to that cell.
     */
    public interface OnMyselfFootprintChildClickListener {
        void onChildItemClick(MyselfFootprintChildBean myselfFootprintChildBean);
    }
}

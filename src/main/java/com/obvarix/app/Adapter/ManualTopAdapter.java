/*
 * Binds each ManualInfoBean into an item_manual_top row. The bean's icon URL is loaded with Glide,
 * using placeholder and error images, a center crop and one CornerTransform that every row shares.
 * A tap on the row is passed to an optional listener together with the row position and the bean.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.mtm.ManualInfoBean;
import com.obvarix.app.model.entity.viewholder.ManualTopAdapterViewHolder;
import com.obvarix.app.utils.CornerTransform;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_manual_top)
public class ManualTopAdapter extends GT.Adapters.AnnotationAdapter<ManualInfoBean, ManualTopAdapterViewHolder> {
    /**
     * Optional; while it is null, row taps do nothing.
     */
    private OnItemClickListener onItemClickListener;
    private CornerTransform cornerTransform;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ManualTopAdapter(Context context) {
        super(context);
        // Converts 4 density-independent pixels to pixels using the system display density, so a
        // density of 2.0 gives 8 pixels. The transform built from this value is created once here
        // and reused for every row.
        float dp4 = 4 * Resources.getSystem().getDisplayMetrics().density;
        cornerTransform = new CornerTransform(context, dp4);
    }

    @Override
    protected ManualTopAdapterViewHolder onCreateViewHolder(View itemView) {
        return new ManualTopAdapterViewHolder(itemView);
    }

    @Override
    protected void initView(ManualTopAdapterViewHolder viewHolder, View convertView, int position, ManualInfoBean manualInfoBean, Context context) {
        super.initView(viewHolder, convertView, position, manualInfoBean, context);
        Glide.with(context).load(manualInfoBean.getIconurl())
                .placeholder(R.mipmap.load_image_icon)
                .error(R.mipmap.error_image_icon)
                .centerCrop()
                .transform(cornerTransform)
                .into(viewHolder.logo);
        // The listener is set again on every bind, so the position and bean it captures always
        // match what the row is showing now.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, manualInfoBean);
                }
            }
        });
    }

    /**
     * Receives the bound position and the bean of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, ManualInfoBean manualInfoBean);
    }
}

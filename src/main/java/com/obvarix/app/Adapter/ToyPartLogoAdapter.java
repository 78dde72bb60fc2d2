/*
 * Binds each entry's photo into a logo cell through Glide with a corner transform, and reports
 * taps with the cell's position and entry. The corner radius is fixed when the adapter is
 * constructed and is shared by every cell.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.mtm.EntityInfoBean;
import com.obvarix.app.model.entity.viewholder.ToyPartLogoAdapterViewHolder;
import com.obvarix.app.utils.CornerTransform;

import java.util.List;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_part_logo)
public class ToyPartLogoAdapter extends GT.Adapters.AnnotationAdapter<EntityInfoBean, ToyPartLogoAdapterViewHolder>{
    private CornerTransform cornerTransform;

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(int postion, EntityInfoBean bean);
    }

    public ToyPartLogoAdapter(Context context, List<EntityInfoBean> beanList) {
        super(context, beanList);
        // 4 dp in pixels, taken from the system display metrics. For example, density 2 gives 8.0.
        float radius = Resources.getSystem().getDisplayMetrics().density * 4;
        cornerTransform = new CornerTransform(context, radius);
    }

    @Override
    protected ToyPartLogoAdapterViewHolder onCreateViewHolder(View convertView) {
        return new ToyPartLogoAdapterViewHolder(convertView);
    }

    @Override
    protected void initView(ToyPartLogoAdapterViewHolder ho, View paramView, final int position, final EntityInfoBean bean, Context mContext) {
        super.initView(ho, paramView, position, bean, mContext);
         // The placeholder shows while the photo loads, and the error image shows if loading
         // fails.
         Glide.with(mContext)
                .load(bean.getPhotourl())
                .placeholder(R.mipmap.load_image_icon)
                .error(R.mipmap.error_image_icon)
                .centerCrop()
                 .transform(cornerTransform)
                .into(ho.logo);
        // Set again on every bind, so the captured position and bean match the entry now shown.
        // Taps do nothing while no listener is set.
        paramView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(position, bean);
                }
            }
        });
    }
}

/*
 * Binds each manual item to a grid cell showing its icon, title, presale time and price, with
 * overlays chosen by how many units the user owns. Owning none shows the lock layer. Owning any
 * hides the lock and shows yuLayer when the item is a presale. Owning more than one also shows a
 * corner badge with the count. Taps report the position and bean to an optional listener.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.ManualItemBean;
import com.obvarix.app.model.entity.viewholder.ManualDetailsItemAdapterViewHolder;

import java.text.SimpleDateFormat;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_manual_details_item)
public class ManualDetailsItemAdapter extends GT.Adapters.AnnotationAdapter<ManualItemBean, ManualDetailsItemAdapterViewHolder> {
    private OnItemClickListener onItemClickListener;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ManualItemBean bean);
    }

    public ManualDetailsItemAdapter(Context context) {
        super(context);
    }


    @Override
    protected ManualDetailsItemAdapterViewHolder onCreateViewHolder(View convertView) {
        return new ManualDetailsItemAdapterViewHolder(convertView);
    }

    @Override
    protected void initView(ManualDetailsItemAdapterViewHolder holder, View convertView, final int position, final ManualItemBean manualItemBean, Context context) {
        super.initView(holder, convertView, position, manualItemBean, context);
        Glide.with(context)
            .load(manualItemBean.getIconurl())
            .placeholder(R.mipmap.load_image_icon)
            .error(R.mipmap.error_image_icon)
            .centerCrop()
            .into(holder.logo);
        holder.name.setText(manualItemBean.getTitle());
        // An empty or null presale time is shown as "-".
        holder.date.setText(TextUtils.isEmpty(manualItemBean.getTime_presale())?"-":manualItemBean.getTime_presale());
        // The price always carries the currency sign, so a missing price reads "￥-".
        holder.price.setText("￥" +(!TextUtils.isEmpty(manualItemBean.getPrice_cn())?manualItemBean.getPrice_cn():"-"));

        // Example: a count of 3 shows the badge "3" and no lock, a count of 1 shows neither the
        // badge nor the lock, and a count of 0 shows only the lock. Each branch sets the badge,
        // lock and presale layers, so recycled cells never keep a stale overlay.
        if(manualItemBean.getEntitycount() >0) {
            if(manualItemBean.getEntitycount()>1) {
                holder.rightCornerMarkLayer.setVisibility(View.VISIBLE);
                holder.entityCount.setText(String.valueOf(manualItemBean.getEntitycount()));
            }else{
                holder.rightCornerMarkLayer.setVisibility(View.GONE);
            }
            holder.lockLayer.setVisibility(View.GONE);
            if(manualItemBean.isIspresell()){
                holder.yuLayer.setVisibility(View.VISIBLE);
            }else{
                holder.yuLayer.setVisibility(View.GONE);
            }
        }else{
            holder.rightCornerMarkLayer.setVisibility(View.GONE);
            holder.lockLayer.setVisibility(View.VISIBLE);
            holder.yuLayer.setVisibility(View.GONE);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional and set only through setOnItemClickListener; without
                // one, taps do nothing.
                if(onItemClickListener!=null){
                    onItemClickListener.onItemClick(position, manualItemBean);
                }
            }
        });
    }
}

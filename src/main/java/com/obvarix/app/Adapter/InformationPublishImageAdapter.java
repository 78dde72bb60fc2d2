/*
 * Lists picked image paths or URLs as thumbnails, each with a delete button, and lets the list be
 * reordered in place. Deleting and moving both change the adapter's own bean list directly. A
 * reorder uses notifyItemMoved for the animation, and onClearView then rebinds every row so that
 * each delete handler captures its new position.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.gsls.gt_databinding.annotation.GT_DataBinding;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.viewholder.InformationPublishImageAdapterViewHolder;

import java.util.Collections;
import java.util.List;

@GT_DataBinding(setBindingType = "Adapter", setLayout = "item_information_publish_image")
@GT.Annotations.GT_AnnotationAdapter(R.layout.item_information_publish_image)
public class InformationPublishImageAdapter extends GT.Adapters.AnnotationAdapter<String, InformationPublishImageAdapterViewHolder> {

    public InformationPublishImageAdapter(Context context, List<String> beanList) {
        super(context, beanList);
    }

    @Override
    protected InformationPublishImageAdapterViewHolder onCreateViewHolder(View itemView) {
        return new InformationPublishImageAdapterViewHolder(itemView);
    }

    @Override
    protected void initView(@NonNull InformationPublishImageAdapterViewHolder holder, View itemView, int position, String item, Context context) {
        super.initView(holder, itemView, position, item, context);
        holder.delete.setVisibility(View.VISIBLE);
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the item at the position captured at bind time. The full refresh rebinds
                // every row, so the later rows, whose indexes have each dropped by one, get
                // handlers with their new positions.
                getBeanList().remove(position);
                notifyDataSetChanged();
            }
        });
        Glide.with(context)
                .load(item)
                // 占位
                .placeholder(R.mipmap.load_image_icon)
                // 加载失败显示的图片
                .error(R.mipmap.error_image_icon)
                // 裁剪居中
                .centerCrop()
                .into(holder.image);
    }

    /**
     * Moves one item from fromPos to toPos by swapping neighbours one step at a time, which shifts
     * the items in between by one. For [a,b,c,d] moved from 1 to 3, swapping 1 and 2 gives
     * [a,c,b,d], then swapping 2 and 3 gives [a,c,d,b].
     */
    public void onItemMove(int fromPos, int toPos) {
        if (fromPos < toPos) {
            for (int i = fromPos; i < toPos; i++) {
                Collections.swap(getBeanList(), i, i + 1);
            }
        } else {
            for (int i = fromPos; i > toPos; i--) {
                Collections.swap(getBeanList(), i, i - 1);
            }
        }
        notifyItemMoved(fromPos, toPos);
    }

    public void onClearView(RecyclerView.ViewHolder viewHolder) {
        // notifyItemMoved does not rebind rows, so their delete handlers hold old positions until
        // this full refresh.
        notifyDataSetChanged();
    }
}

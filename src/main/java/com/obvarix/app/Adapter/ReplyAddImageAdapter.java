/*
 * Shows picked image paths or URLs as thumbnails with a small corner transform. Taps on an image's
 * delete button are reported by position to an optional listener. The adapter itself never removes
 * the item; the host must update the list.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.viewholder.ReplyAddImageAdapterViewHolder;
import com.obvarix.app.utils.CornerFixHeightTransform;

import java.util.List;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_reply_add_image)
public class ReplyAddImageAdapter extends GT.Adapters.AnnotationAdapter<String, ReplyAddImageAdapterViewHolder> {
    private ReplyAddImageAdapter.OnItemDeleteListener onItemDeleteListener;

    private CornerFixHeightTransform cornerTransform;

    /**
     * The given list is handed to the base adapter as the data source.
     */
    public ReplyAddImageAdapter(Context context, List<String> list) {
        super(context, list);
        // The radius is 4dp converted with the system density, so density 2.5 gives 10px.
        cornerTransform = new CornerFixHeightTransform(context, Resources.getSystem().getDisplayMetrics().density * 4);
    }


    @Override
    protected ReplyAddImageAdapterViewHolder onCreateViewHolder(View itemView) {
        return new ReplyAddImageAdapterViewHolder(itemView);
    }


    public void setOnItemDeleteListener(ReplyAddImageAdapter.OnItemDeleteListener onItemDeleteListener) {
        this.onItemDeleteListener = onItemDeleteListener;
    }

    @Override
    protected void initView(ReplyAddImageAdapterViewHolder holder, View itemView, int position, String bean, Context context) {
        super.initView(holder, itemView, position, bean, context);

        // Each path or URL is loaded as it stands, with the shared placeholder and error images.
        Glide.with(context).load(bean).placeholder(R.mipmap.load_image_icon).error(R.mipmap.error_image_icon).centerCrop().transform(cornerTransform).into(holder.image);

        // The handler is set again on each bind so it reports the position captured for this row.
        // With no listener set, the tap does nothing.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemDeleteListener != null)
                    onItemDeleteListener.onDelete(position);
            }
        });
    }

    /**
     * Implemented by the host to delete the image at the given position.
     */
    public interface OnItemDeleteListener {
        void onDelete(int position);
    }

}

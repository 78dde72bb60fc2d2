/*
 * Shows each OptionBean as an item_selected_toy_mtm row: its icon is loaded through Glide with 4dp
 * rounded corners, and a tap on the row's delete view is passed to an optional listener. The
 * adapter never removes the item itself. The listener gets the position and the bean, and it must
 * change the list and notify the adapter.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.index.OptionBean;
import com.obvarix.app.model.entity.viewholder.SelectedToyMtmAdapterViewHolder;
import com.obvarix.app.utils.CornerTransform;

import java.util.List;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_selected_toy_mtm)
public class SelectedOptionAdapter extends GT.Adapters.AnnotationAdapter<OptionBean, SelectedToyMtmAdapterViewHolder> {
    /**
     * Built once in the constructor and reused for every row's image request, so binding a row
     * never creates a new transform.
     */
    private CornerTransform cornerTransform;
    private OnItemDeleteListener onItemDeleteListener;

    public OnItemDeleteListener getOnItemDeleteListener() {
        return onItemDeleteListener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
        this.onItemDeleteListener = onItemDeleteListener;
    }

    public SelectedOptionAdapter(Context context, List<OptionBean> beanList) {
        super(context, beanList);
        // 4dp is converted to pixels with the context's display metrics; on a screen with density
        // 2.0 this gives a radius of 8px.
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
        cornerTransform = new CornerTransform(context, radius);
    }

    @Override
    protected SelectedToyMtmAdapterViewHolder onCreateViewHolder(View itemView) {
        return new SelectedToyMtmAdapterViewHolder(itemView);
    }

    @Override
    protected void initView(SelectedToyMtmAdapterViewHolder holder, View rootView, int position, OptionBean optionBean, Context context) {
        super.initView(holder, rootView, position, optionBean, context);
        // getIcon goes to Glide without an empty check. The placeholder shows while the image
        // loads, and the error image shows when the load fails.
        Glide.with(context).load(optionBean.getIcon())
                .transform(cornerTransform)
                .placeholder(R.mipmap.load_image_icon)
                .error(R.mipmap.error_image_icon)
                .into(holder.logo);
        // The listener field is read when the click happens, not when the row is bound, so a
        // listener set after binding still gets clicks. With no listener set, the tap does
        // nothing.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemDeleteListener != null) {
                    onItemDeleteListener.onItemDelete(position, optionBean);
                }
            }
        });
    }

    /**
     * Implemented by the owner of the list, which decides how a delete tap changes the data.
     */
    public interface OnItemDeleteListener {
        void onItemDelete(int position, OptionBean optionBean);
    }
}

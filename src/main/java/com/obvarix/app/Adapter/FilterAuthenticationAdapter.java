/*
 * Shows category rows whose text and background layer mirror each bean's selected flag, and flips
 * that flag in place when a row is tapped. Several rows can be selected at once, because a tap
 * changes only its own bean. After each tap the row is rebound, and the optional listener gets
 * only the position, so it must read the bean from the data to learn the new state.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.view.View;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.index.CategoryBean;
import com.obvarix.app.model.entity.viewholder.FilterAuthenticationAdapterViewHolder;

@GT.Annotations.GT_AnnotationAdapter(value = R.layout.item_filter_authentication)
public class FilterAuthenticationAdapter extends GT.Adapters.AnnotationAdapter<CategoryBean, FilterAuthenticationAdapterViewHolder> {

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;

    public FilterAuthenticationAdapter(Context context) {
        super(context);
    }

    @Override
    protected FilterAuthenticationAdapterViewHolder onCreateViewHolder(View itemView) {
        return new FilterAuthenticationAdapterViewHolder(itemView);
    }

    @Override
    protected void initView(FilterAuthenticationAdapterViewHolder holder, View itemView, int position, CategoryBean bean, Context mContext) {
        super.initView(holder, itemView, position, bean, mContext);
        holder.text.setText(bean.getTitle());
        // Both views take the same selected state, so a selector drawable on either one shows the
        // choice.
        Boolean isSelect = bean.isSelected();
        holder.text.setSelected(isSelect);
        holder.layer.setSelected(isSelect);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle the selection state and refresh this item
                bean.setSelected(!isSelect);

                // Rebinding this row reads the flag again, which refreshes the captured isSelect
                // value that the next tap will invert.
                notifyItemChanged(position);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }


            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}

/*
 * Shows icon-and-title options, and a tap on a row toggles that row's own checked flag. The
 * selection state lives in the OptionBean objects themselves and shows through the row view's
 * selected state. After a toggle, only that row is redrawn, and the optional listener receives the
 * bean with its new flag.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.index.OptionBean;
import com.obvarix.app.model.entity.viewholder.OptionListAdapterViewHolder;

import java.util.ArrayList;

@GT.Annotations.GT_AnnotationAdapter(R.layout.snapshot_list_item)
public class OptionAdapter extends GT.Adapters.AnnotationAdapter<OptionBean, OptionListAdapterViewHolder> {
    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Starts with an empty list held by the base adapter.
     */
    public OptionAdapter(Context context) {
        super(context, new ArrayList<OptionBean>());
    }

    /**
     * Delegates unchanged, so every row uses the base adapter's view type.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected OptionListAdapterViewHolder onCreateViewHolder(View itemView) {
        return new OptionListAdapterViewHolder(itemView);
    }

    @Override
    protected void initView(OptionListAdapterViewHolder holder, View itemView, int position, OptionBean bean, Context context) {
        super.initView(holder, itemView, position, bean, context);

        Glide.with(context).load(bean.getIcon()).placeholder(R.mipmap.load_image_icon).error(R.mipmap.error_image_icon).into(holder.snapshotIcon);
        holder.snapshotTitle.setText(bean.getTitle());

        // Set on every bind because a recycled view still carries the selected state of the item
        // it showed before.
        itemView.setSelected(bean.isChecked());

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped before the redraw and the callback, so both see the new
                // value.
                bean.setChecked(!bean.isChecked());
                notifyItemChanged(position);
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(bean);
                }
            }
        });

    }

    /**
     * Optional. When it is null, a tap still toggles and redraws the row.
     */
    private OptionAdapter.OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(OptionBean bean);
    }
}

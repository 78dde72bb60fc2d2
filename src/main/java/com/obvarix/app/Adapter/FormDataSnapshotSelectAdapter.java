/*
 * Shows snapshot fields as rows whose selected state follows each bean's flag, and toggles that
 * flag when a row is tapped. There is no listener, so the selection is held only in the beans of
 * the list passed to the constructor.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.view.View;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.myself.SnapshotBean;
import com.obvarix.app.model.entity.viewholder.FormDataSnapshotSelectAdapterViewHolder;

import java.util.List;

@GT.Annotations.GT_AnnotationAdapter(value = R.layout.item_snapshot)
public class FormDataSnapshotSelectAdapter extends GT.Adapters.AnnotationAdapter<SnapshotBean, FormDataSnapshotSelectAdapterViewHolder> {

    public FormDataSnapshotSelectAdapter(Context mContext, List<SnapshotBean> data) {
        super(mContext, data);
    }

    @Override
    protected FormDataSnapshotSelectAdapterViewHolder onCreateViewHolder(View itemView) {
        return new FormDataSnapshotSelectAdapterViewHolder(itemView);
    }

    @Override
    protected void initView(FormDataSnapshotSelectAdapterViewHolder holder, View itemView, int position, SnapshotBean snapshotBean, Context mContext) {
        super.initView(holder, itemView, position, snapshotBean, mContext);
        holder.snapshotTitle.setText(snapshotBean.getFieldtitle());
        // Selection is shown through the row view's own selected state, so the layout's selector
        // drawables decide how it looks.
        itemView.setSelected(snapshotBean.isSelected());

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snapshotBean.setSelected(!snapshotBean.isSelected());
                // Rebinds only this row, so its selected state picks up the flipped flag.
                notifyItemChanged(position);
            }
        });
    }
}

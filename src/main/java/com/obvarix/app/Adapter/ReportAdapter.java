/*
 * Shows each report option as a row whose text and selected state come from a map's "text" and
 * "selected" entries. Tapping a row flips that map's "selected" value and rebinds only that row,
 * so the maps themselves carry the user's picks.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.view.View;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.viewholder.ReportAdapterViewHolder;

import java.util.Map;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_report)
public class ReportAdapter extends GT.Adapters.AnnotationAdapter<Map<String, Object>, ReportAdapterViewHolder> {


    public ReportAdapter(Context context) {
        super(context);
    }

    @Override
    protected ReportAdapterViewHolder onCreateViewHolder(View view) {
        return new ReportAdapterViewHolder(view);
    }

    @Override
    protected void initView(final ReportAdapterViewHolder holder, final View itemView, final int position, final Map<String, Object> item, Context context) {
        super.initView(holder, itemView, position, item, context);

        holder.text.setText(item.get("text").toString());
        // The cast unboxes to a Boolean, so each map must hold a Boolean under "selected" before
        // it is bound.
        final Boolean isSelect = (Boolean) item.get("selected");
        holder.text.setSelected(isSelect);
        holder.layer.setSelected(isSelect);


        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes the inverse of the value read at bind time; the rebind then reads the new
                // value, so the flag captured here stays in step with the map.
                item.put("selected", !isSelect);
                notifyItemChanged(position);
            }
        });

    }
}

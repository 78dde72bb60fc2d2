/*
 * Binds production log entries as a vertical timeline: each row shows a node's date formatted as
 * yyyy-MM-dd and its name, with connector lines above and below. The layout comes from the
 * annotation and the views from ToyDetailCreateAdapterViewHolder.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.view.View;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.detail.ToyDetailProduction;
import com.obvarix.app.model.entity.viewholder.ToyDetailCreateAdapterViewHolder;

import java.text.SimpleDateFormat;

@GT.Annotations.GT_AnnotationAdapter(R.layout.toy_detail_create_log_item_layout)
public class ToyDetailCreateAdapter extends GT.Adapters.AnnotationAdapter<ToyDetailProduction, ToyDetailCreateAdapterViewHolder> {
    private Context context;

    public ToyDetailCreateAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected ToyDetailCreateAdapterViewHolder onCreateViewHolder(View view) {
        return new ToyDetailCreateAdapterViewHolder(view);
    }

    @Override
    protected void initView(ToyDetailCreateAdapterViewHolder viewHolder, View itemView, int listPosition, ToyDetailProduction value, Context context) {
        super.initView(viewHolder, itemView, listPosition, value, context);
        // The first row hides its top line and the last hides its bottom line. With three rows,
        // row 0 shows only the bottom line, row 1 shows both and row 2 shows only the top; a
        // single row shows neither.
        if(listPosition == 0){
            viewHolder.lineTop.setVisibility(View.GONE);
        } else {
            viewHolder.lineTop.setVisibility(View.VISIBLE);
        }
        if(listPosition == getItemCount() - 1){
            viewHolder.lineBottom.setVisibility(View.GONE);
        } else {
            viewHolder.lineBottom.setVisibility(View.VISIBLE);
        }
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        viewHolder.createDate.setText(sf.format(value.getNode_date()));
        viewHolder.createValue.setText(value.getNode_name());
    }
}

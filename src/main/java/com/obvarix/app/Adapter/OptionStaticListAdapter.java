/*
 * Single-choice list of plain strings. Each row shows its string and is marked selected when the
 * string equals selectData. A tap makes that string the selection and redraws every row, so the
 * previous choice is cleared. There is no callback; the host reads the choice through
 * getSelectData.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.viewholder.OptionStaticListAdapterViewHolder;

@GT.Annotations.GT_AnnotationAdapter(R.layout.snapshot_static_list_item)
public class OptionStaticListAdapter extends GT.Adapters.AnnotationAdapter<String, OptionStaticListAdapterViewHolder> {
    private String selectData;

    public OptionStaticListAdapter(Context context) {
        super(context);
    }

    @Override
    protected OptionStaticListAdapterViewHolder onCreateViewHolder(View itemView) {
        return new OptionStaticListAdapterViewHolder(itemView);
    }

    public String getSelectData() {
        return selectData;
    }

    public void setSelectData(String selectData) {
        this.selectData = selectData;
    }

    @Override
    protected void initView(OptionStaticListAdapterViewHolder holder, View itemView, int position, String optionBean, Context context) {
        super.initView(holder, itemView, position, optionBean, context);

        holder.snapshotTitle.setText(optionBean);

        // A null or empty selection matches no row. Matching is by value, so if selectData is "A",
        // every row whose text is "A" shows as selected.
        if (selectData != null && !TextUtils.isEmpty(selectData) && selectData.equals(optionBean)) {
            selectData = optionBean;
            itemView.setSelected(true);
        } else {
            itemView.setSelected(false);
        }

        // The choice is only stored here; nothing is notified beyond the redraw of the list.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectData = optionBean;
                itemView.setSelected(true);
                notifyDataSetChanged();
            }
        });
    }
}

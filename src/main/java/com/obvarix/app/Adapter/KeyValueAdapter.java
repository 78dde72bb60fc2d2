/*
 * Shows KeyValue items by their value text and keeps one selected item, matched by key. The
 * selection can be preset with setKeyValue or read with getKeyValue. A tap replaces it and rebinds
 * all rows so that only the matching row stays selected.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.KeyValue;
import com.obvarix.app.model.entity.viewholder.KeyValueAdapterViewHolder;

import java.util.List;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_key_value)
public class KeyValueAdapter extends GT.Adapters.AnnotationAdapter<KeyValue, KeyValueAdapterViewHolder> {


    private KeyValue keyValueBean;

    public KeyValue getKeyValue() {
        return keyValueBean;
    }

    public void setKeyValue(KeyValue keyValue) {
        this.keyValueBean = keyValue;
    }

    public KeyValueAdapter(Context context, List<KeyValue> beanList) {
        super(context, beanList);
    }

    @Override
    protected KeyValueAdapterViewHolder onCreateViewHolder(View itemView) {
        return new KeyValueAdapterViewHolder(itemView);
    }

    @Override
    protected void initView(@NonNull KeyValueAdapterViewHolder holder, View itemView, int position, KeyValue item, Context context) {
        super.initView(holder, itemView, position, item, context);
        holder.value.setText(item.getV());
        // Selection is by key equality, not by object identity, so a preset KeyValue with the same
        // key as a list item selects that row. Each bind sets the state explicitly because rows
        // are recycled.
        if (keyValueBean != null && keyValueBean.getK().equals(item.getK())) {
            itemView.setSelected(true);
        } else {
            itemView.setSelected(false);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyValueBean = item;
                itemView.setSelected(true);
                // Rebinding every row is what clears the previously selected one.
                notifyDataSetChanged();
            }
        });
    }

}

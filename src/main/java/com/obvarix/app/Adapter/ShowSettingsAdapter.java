/*
 * Shows KeyValue entries as item_show_settings rows labelled with getV, and supports reordering by
 * drag. onItemMove reorders the backing list and notifies the adapter, and onSelectedChanged and
 * onClearView change the dragged row's background. These three are public methods that code
 * outside the adapter must call.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.KeyValue;
import com.obvarix.app.model.entity.viewholder.ShowSettingsAdapterViewHolder;

import java.util.Collections;
import java.util.List;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_show_settings)
public class ShowSettingsAdapter extends GT.Adapters.AnnotationAdapter<KeyValue, ShowSettingsAdapterViewHolder> {
    public ShowSettingsAdapter(Context context, List<KeyValue> beanList) {
        super(context, beanList);
    }

    @Override
    protected ShowSettingsAdapterViewHolder onCreateViewHolder(View itemView) {
        return new ShowSettingsAdapterViewHolder(itemView);
    }

    @Override
    protected void initView(ShowSettingsAdapterViewHolder holder, View rootView, int position, KeyValue keyValue, Context context) {
        super.initView(holder, rootView, position, keyValue, context);
        holder.text.setText(keyValue.getV());
    }

    /**
     * Adjacent swaps shift the moved item one step at a time and keep the order of the others.
     * Moving 1 to 3 in [A,B,C,D] gives [A,C,B,D] and then [A,C,D,B]. When fromPosition equals
     * toPosition no swap runs, but notifyItemMoved is still called.
     */
    public void onItemMove(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(getBeanList(), i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(getBeanList(), i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * While a row is dragged, its layer gets the long background; holders of other types are
     * ignored.
     */
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof ShowSettingsAdapterViewHolder) {
            ShowSettingsAdapterViewHolder holder = (ShowSettingsAdapterViewHolder) viewHolder;
            holder.layer.setBackgroundResource(R.drawable.report_unselected_long_bg);
        }
    }

    /**
     * Restores the normal background after the drag, undoing onSelectedChanged for the same holder
     * type.
     */
    public void onClearView(RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof ShowSettingsAdapterViewHolder) {
            ShowSettingsAdapterViewHolder holder = (ShowSettingsAdapterViewHolder) viewHolder;
            holder.layer.setBackgroundResource(R.drawable.report_unselected_bg);
        }
    }
}

/*
 * Holds a title, a current-value and an older-value TextView for one list row. It uses the same
 * IDs as the add-list holder plus R.id.itemOldTextView, so its row layout must supply all three
 * for the fields to be non-null.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class VerifyDetailChangeListAdapterViewHolder extends RecyclerView.ViewHolder {
    public TextView itemTitleTV;
    public TextView itemTextView;
    public TextView itemOldTextView;

    public VerifyDetailChangeListAdapterViewHolder(@NonNull View itemView) {
        super(itemView);
        itemTitleTV=itemView.findViewById(R.id.itemTitleTV);
        itemTextView=itemView.findViewById(R.id.itemTextView);
        itemOldTextView=itemView.findViewById(R.id.itemOldTextView);
    }
}

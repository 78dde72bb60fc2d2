/*
 * Holds one footprint row: a date label and a nested RecyclerView for that row's entries. The
 * nested list needs its own adapter and layout manager.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class MyselfFootprintAdapterViewHolder extends RecyclerView.ViewHolder {
    public TextView footprintDateTV;
    public RecyclerView footprintChildRV;

    public MyselfFootprintAdapterViewHolder(View itemView) {
        super(itemView);

        footprintDateTV = itemView.findViewById(R.id.footprintDateTV);
        footprintChildRV = itemView.findViewById(R.id.footprintChildRV);
    }
}

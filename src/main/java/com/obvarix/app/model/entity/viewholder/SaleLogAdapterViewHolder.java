/*
 * Holds one sale-log row: a line view, month and year labels, and a nested RecyclerView of toys.
 * The nested list needs its own adapter and layout manager before it shows items.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class SaleLogAdapterViewHolder extends RecyclerView.ViewHolder {
    public View saleLine;
    public RecyclerView toyListRV;
    public TextView saleMonth;
    public TextView saleYear;

    public SaleLogAdapterViewHolder(View itemView) {
        super(itemView);

        saleLine = itemView.findViewById(R.id.saleLine);
        toyListRV = itemView.findViewById(R.id.toyListRV);
        saleMonth = itemView.findViewById(R.id.saleMonth);
        saleYear = itemView.findViewById(R.id.saleYear);
    }
}

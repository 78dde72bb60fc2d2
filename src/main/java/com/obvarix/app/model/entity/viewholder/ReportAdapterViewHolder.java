/*
 * Holds the text and a surrounding layer view of one report row, both found once by id in the
 * constructor.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class ReportAdapterViewHolder extends RecyclerView.ViewHolder {
    public TextView text;
    public View layer;

    public ReportAdapterViewHolder(View itemView) {
        super(itemView);
        text = itemView.findViewById(R.id.text);
        layer = itemView.findViewById(R.id.layer);
    }
}

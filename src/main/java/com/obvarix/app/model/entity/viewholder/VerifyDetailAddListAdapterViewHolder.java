/*
 * Holds a title TextView and a value TextView for one row of a RecyclerView list, both looked up
 * by ID once when the holder is created.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class VerifyDetailAddListAdapterViewHolder extends RecyclerView.ViewHolder {
    public TextView itemTitleTV;
    public TextView itemTextView;

    public VerifyDetailAddListAdapterViewHolder(View itemView) {
        super(itemView);
        itemTitleTV=itemView.findViewById(R.id.itemTitleTV);
        itemTextView=itemView.findViewById(R.id.itemTextView);
    }
}

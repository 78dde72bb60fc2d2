/*
 * Caches an editable value field, isOptionIV, itemTitleTV and isRequireTV for one snapshot row.
 * The id set matches SnapshotIntegerViewHolder and SnapshotStringViewHolder exactly, so any layout
 * carrying these four ids works for all three.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class SnapshotDoubleViewHolder extends RecyclerView.ViewHolder {
    public EditText itemEditText;
    public ImageView isOptionIV;
    public TextView itemTitleTV;
    public TextView isRequireTV;

    public SnapshotDoubleViewHolder(View itemView) {
        super(itemView);

        // The holder does no parsing; itemEditText holds raw text, and turning it into a number
        // falls to whatever code reads it.
        itemEditText = itemView.findViewById(R.id.itemEditText);
        isOptionIV = itemView.findViewById(R.id.isOptionIV);
        itemTitleTV = itemView.findViewById(R.id.itemTitleTV);
        isRequireTV = itemView.findViewById(R.id.isRequireTV);
    }
}

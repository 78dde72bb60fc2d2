/*
 * Caches an EditText for free text plus isOptionIV, itemTitleTV and isRequireTV for one snapshot
 * row. Its ids match the Integer and Double holders, so they can differ only in how binding code
 * treats the entered text.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class SnapshotStringViewHolder extends RecyclerView.ViewHolder {
    public EditText itemEditText;
    public ImageView isOptionIV;
    public TextView itemTitleTV;
    public TextView isRequireTV;

    public SnapshotStringViewHolder(View itemView) {
        super(itemView);

        // The text stays in the EditText itself, and a recycled holder keeps it until binding
        // overwrites it.
        itemEditText = itemView.findViewById(R.id.itemEditText);
        isOptionIV = itemView.findViewById(R.id.isOptionIV);
        itemTitleTV = itemView.findViewById(R.id.itemTitleTV);
        isRequireTV = itemView.findViewById(R.id.isRequireTV);
    }
}

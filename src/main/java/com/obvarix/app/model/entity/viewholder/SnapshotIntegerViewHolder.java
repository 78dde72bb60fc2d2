/*
 * Caches an EditText for the row's value plus isOptionIV, itemTitleTV and isRequireTV. It reads
 * the same four ids as SnapshotDoubleViewHolder and SnapshotStringViewHolder, and this class sets
 * no input type or validation.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class SnapshotIntegerViewHolder extends RecyclerView.ViewHolder {
    public EditText itemEditText;
    public ImageView isOptionIV;
    public TextView itemTitleTV;
    public TextView isRequireTV;

    public SnapshotIntegerViewHolder(View itemView) {
        super(itemView);

        // Generic findViewById infers each target type, so a widget of another type under an id
        // fails with ClassCastException at the assignment.
        itemEditText = itemView.findViewById(R.id.itemEditText);
        isOptionIV = itemView.findViewById(R.id.isOptionIV);
        itemTitleTV = itemView.findViewById(R.id.itemTitleTV);
        isRequireTV = itemView.findViewById(R.id.isRequireTV);
    }
}

/*
 * Caches a non-editable TextView for the row's value together with isOptionIV, itemTitleTV and
 * isRequireTV. Its fields and ids are identical to those of SnapshotDateViewHolder and
 * SnapshotSelectProductViewHolder.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class SnapshotOptionViewHolder extends RecyclerView.ViewHolder {
    public TextView itemTextView;
    public ImageView isOptionIV;
    public TextView itemTitleTV;
    public TextView isRequireTV;

    public SnapshotOptionViewHolder(View itemView) {
        super(itemView);
        // An id absent from the inflated layout leaves the matching field null rather than
        // throwing here.
        itemTextView = itemView.findViewById(R.id.itemTextView);
        isOptionIV = itemView.findViewById(R.id.isOptionIV);
        itemTitleTV = itemView.findViewById(R.id.itemTitleTV);
        isRequireTV = itemView.findViewById(R.id.isRequireTV);
    }
}

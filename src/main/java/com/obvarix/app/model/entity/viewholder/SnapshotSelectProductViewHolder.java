/*
 * Caches the same four views as SnapshotOptionViewHolder: a TextView for the value, isOptionIV,
 * itemTitleTV and isRequireTV. As a separate type, it lets an adapter give this row its own view
 * type while reusing the same ids.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class SnapshotSelectProductViewHolder extends RecyclerView.ViewHolder {
    public TextView itemTextView;
    public ImageView isOptionIV;
    public TextView itemTitleTV;
    public TextView isRequireTV;

    public SnapshotSelectProductViewHolder(View itemView) {
        super(itemView);

        // Null results for absent ids pass through unchecked, so binding code must handle them.
        itemTextView = itemView.findViewById(R.id.itemTextView);
        isOptionIV = itemView.findViewById(R.id.isOptionIV);
        itemTitleTV = itemView.findViewById(R.id.itemTitleTV);
        isRequireTV = itemView.findViewById(R.id.isRequireTV);
    }
}

/*
 * Caches a nested RecyclerView plus the itemTitleTV and isRequireTV text views for one snapshot
 * row.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class SnapshotImgViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView imgRv;
    public TextView itemTitleTV;
    public TextView isRequireTV;

    public SnapshotImgViewHolder(View itemView) {
        super(itemView);

        // The field name differs from its id: imgRv is looked up under imgViewRV, so renaming
        // either must keep this line in step.
        imgRv = itemView.findViewById(R.id.imgViewRV);
        itemTitleTV = itemView.findViewById(R.id.itemTitleTV);
        isRequireTV = itemView.findViewById(R.id.isRequireTV);
    }
}

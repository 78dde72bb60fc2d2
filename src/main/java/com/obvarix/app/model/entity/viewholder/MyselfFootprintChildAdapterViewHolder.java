/*
 * Holds the single image view of one footprint entry, resolved once by id when the entry's view is
 * created.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class MyselfFootprintChildAdapterViewHolder extends RecyclerView.ViewHolder {
    public ImageView footprintImg;

    public MyselfFootprintChildAdapterViewHolder(View itemView) {
        super(itemView);

        footprintImg = itemView.findViewById(R.id.footprintImg);
    }
}

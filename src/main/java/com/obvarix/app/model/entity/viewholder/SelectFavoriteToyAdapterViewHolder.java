/*
 * Holds the logo and text of one row in a favorite-toy picker, both found once by id when the row
 * is created.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class SelectFavoriteToyAdapterViewHolder extends RecyclerView.ViewHolder {
    public ImageView logo;
    public TextView text;

    public SelectFavoriteToyAdapterViewHolder(View itemView) {
        super(itemView);
        logo = itemView.findViewById(R.id.logo);
        text = itemView.findViewById(R.id.text);
    }
}

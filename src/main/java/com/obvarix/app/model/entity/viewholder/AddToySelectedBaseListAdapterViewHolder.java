/*
 * Caches the price, name, like count, date and image views of one selectable toy row. The row's
 * adapter can then set text and images directly on each bind.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class AddToySelectedBaseListAdapterViewHolder extends RecyclerView.ViewHolder {
    public TextView toyPriceTV;
    public TextView toyNameTV;
    public TextView toyLikeCountTV;
    public TextView toyDateTV;
    public ImageView toyImageView;

    /**
     * findViewById returns null for an id absent from the inflated layout, and the cast of null
     * succeeds, so a missing view surfaces only when binding code touches it.
     */
    public AddToySelectedBaseListAdapterViewHolder(View itemView) {
        super(itemView);
        toyPriceTV = (TextView) itemView.findViewById(R.id.toyPriceTV);
        toyNameTV = (TextView) itemView.findViewById(R.id.toyNameTV);
        toyLikeCountTV = (TextView) itemView.findViewById(R.id.toyLikeCountTV);
        toyDateTV = (TextView) itemView.findViewById(R.id.toyDateTV);
        toyImageView = (ImageView) itemView.findViewById(R.id.toyImageView);
    }
}

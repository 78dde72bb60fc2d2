/*
 * Holds the single image of one item inside a sale-log row's nested list, found once by id.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class SaleLogChildAdapterViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public SaleLogChildAdapterViewHolder(View itemView) {
        super(itemView);

        imageView = itemView.findViewById(R.id.imageView);
    }
}

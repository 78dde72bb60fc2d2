/*
 * Caches the single ImageView of one image cell so that rebinding only loads a new image into img.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class DetailEvaluateImgListAdapterViewHolder extends RecyclerView.ViewHolder {
    public ImageView img;

    public DetailEvaluateImgListAdapterViewHolder(View itemView) {
        super(itemView);
        img = (ImageView) itemView.findViewById(R.id.img);
    }
}

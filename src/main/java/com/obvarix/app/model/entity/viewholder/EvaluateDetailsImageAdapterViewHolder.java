/*
 * Caches the single ImageView of one evaluation image cell so that rebinding only swaps the
 * picture shown in img.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class EvaluateDetailsImageAdapterViewHolder extends RecyclerView.ViewHolder {
    public ImageView img;

    public EvaluateDetailsImageAdapterViewHolder(View itemView) {
        super(itemView);
        img = (ImageView) itemView.findViewById(R.id.img);
    }
}

/*
 * Caches the image and delete control of one picture slot. The adapter sets the picture and
 * attaches the delete click handler on each bind.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class InformationPublishImageAdapterViewHolder extends RecyclerView.ViewHolder {
    public View delete;
    public ImageView image;

    public InformationPublishImageAdapterViewHolder(View itemView) {
        super(itemView);
        delete = (View) itemView.findViewById(R.id.delete);
        image = (ImageView) itemView.findViewById(R.id.image);
    }
}

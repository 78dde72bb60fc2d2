/*
 * Holds one row of a picked-images list: the image and a delete view, both found once by id. The
 * holder attaches no click handler to either.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class ReplyAddImageAdapterViewHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public View delete;

    public ReplyAddImageAdapterViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.image);
        delete = itemView.findViewById(R.id.delete);

    }
}

/*
 * Holds an imageLayer View, the image inside it, a delete View and a more text view, each found by
 * id in the constructor so every rebind reuses them.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class ToyLifePublishImageAdapterViewHolder extends RecyclerView.ViewHolder {
    public View imageLayer;
    public ImageView image;
    public View delete;
    public TextView more;

    public ToyLifePublishImageAdapterViewHolder(View view) {
        super(view);
        imageLayer = view.findViewById(R.id.imageLayer);
        image = view.findViewById(R.id.image);
        delete = view.findViewById(R.id.delete);
        more = view.findViewById(R.id.more);
    }
}

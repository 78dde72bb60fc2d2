/*
 * Caches a row's only image view, resolved by id once when the holder is created and reused on
 * every rebind.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class SelectedUserAdapterViewHolder extends RecyclerView.ViewHolder {
    public ImageView image;

    public SelectedUserAdapterViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.image);
    }
}

/*
 * Row holder that caches an image view and a name text view, found by id once when the holder is
 * created and reused on every rebind.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class MtmGroupAdapterViewHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public TextView name;

    public MtmGroupAdapterViewHolder(View view) {
        super(view);
        image = view.findViewById(R.id.image);
        name = view.findViewById(R.id.name);
    }
}

/*
 * Row holder with a logo image, a name text and a check View, found once by id; check is a plain
 * View, so its state shows through visibility or selection without a cast.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class SelectToyMtmAdapterViewHolder extends RecyclerView.ViewHolder {
    public ImageView logo;
    public TextView name;
    public View check;

    public SelectToyMtmAdapterViewHolder(View view) {
        super(view);
        logo = view.findViewById(R.id.logo);
        name = view.findViewById(R.id.name);
        check = view.findViewById(R.id.check);
    }
}

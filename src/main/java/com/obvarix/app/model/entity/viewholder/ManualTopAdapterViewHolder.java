/*
 * Holds the single logo image of one top-row item, found once by id.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class ManualTopAdapterViewHolder extends RecyclerView.ViewHolder {
    public ImageView logo;

    public ManualTopAdapterViewHolder(View view) {
        super(view);
        logo = view.findViewById(R.id.logo);
    }
}

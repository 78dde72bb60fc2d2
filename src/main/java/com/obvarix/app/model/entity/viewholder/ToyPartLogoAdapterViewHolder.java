/*
 * Holds the single ImageView with ID R.id.logo from one RecyclerView row, so an adapter can set
 * the logo without looking it up again.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class ToyPartLogoAdapterViewHolder extends RecyclerView.ViewHolder {
    public ImageView logo;

    public ToyPartLogoAdapterViewHolder(View itemView) {
        super(itemView);
        logo = itemView.findViewById(R.id.logo);
    }
}

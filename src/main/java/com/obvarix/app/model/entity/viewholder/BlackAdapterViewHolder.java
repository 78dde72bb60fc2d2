/*
 * Caches one list row's logo image, nickname text and remove control. The adapter can bind data
 * and attach a click handler to removeButton without repeated lookups.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class BlackAdapterViewHolder extends RecyclerView.ViewHolder {
    public ImageView logo;
    public TextView nickname;
    public View removeButton;

    public BlackAdapterViewHolder(View itemView) {
        super(itemView);
        logo = (ImageView) itemView.findViewById(R.id.logo);
        nickname = (TextView) itemView.findViewById(R.id.nickname);
        removeButton = (View) itemView.findViewById(R.id.removeButton);
    }
}

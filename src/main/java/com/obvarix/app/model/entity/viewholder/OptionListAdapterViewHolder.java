/*
 * Holds the icon and title of one option row, both found once by id so that rebinding a recycled
 * row skips the lookups.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class OptionListAdapterViewHolder extends RecyclerView.ViewHolder {
    public ImageView snapshotIcon;
    public TextView snapshotTitle;

    public OptionListAdapterViewHolder(View itemView) {
        super(itemView);
        snapshotIcon = itemView.findViewById(R.id.snapshotIcon);
        snapshotTitle = itemView.findViewById(R.id.snapshotTitle);
    }
}

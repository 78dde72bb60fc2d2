/*
 * Caches the icon and title of one selectable snapshot row. The adapter sets both on each bind
 * without searching the layout.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class EntityPartSelectAdapterViewHolder extends RecyclerView.ViewHolder {
    public ImageView snapshotIcon;
    public TextView snapshotTitle;

    public EntityPartSelectAdapterViewHolder(View view) {
        super(view);
        snapshotIcon = (ImageView) view.findViewById(R.id.snapshotIcon);
        snapshotTitle = (TextView) view.findViewById(R.id.snapshotTitle);
    }
}

/*
 * Caches the views of one verification-list row so a RecyclerView adapter can fill them when the
 * row is bound or recycled. The constructor resolves all nine fields once from the inflated row,
 * which saves searching the view tree on each bind.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class LaunchVerifyListAdapterViewHolder extends RecyclerView.ViewHolder {
    public ImageView verifyUserAvatar;
    public TextView verifyContentTV;
    public TextView verifyDate;
    public TextView verifyStateTV;
    public TextView verifyStateDateTV;
    public TextView name;
    public TextView userName;
    public View layer;
    public TextView button;

    public LaunchVerifyListAdapterViewHolder(View itemView) {
        super(itemView);

        // Each lookup searches only inside itemView and yields null if the row layout lacks that
        // id, so the layout must declare all nine ids.
        verifyUserAvatar = itemView.findViewById(R.id.verifyUserAvatar);
        verifyContentTV = itemView.findViewById(R.id.verifyContentTV);
        verifyDate = itemView.findViewById(R.id.verifyDate);
        verifyStateTV = itemView.findViewById(R.id.verifyStateTV);
        verifyStateDateTV = itemView.findViewById(R.id.verifyStateDateTV);
        name = itemView.findViewById(R.id.name);
        userName = itemView.findViewById(R.id.userName);
        layer = itemView.findViewById(R.id.layer);
        button = itemView.findViewById(R.id.button);
    }
}

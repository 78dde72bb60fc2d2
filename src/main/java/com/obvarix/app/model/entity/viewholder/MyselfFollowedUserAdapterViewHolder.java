/*
 * Holds one row of a followed-users list: avatar, user name and a cancel-follow text view. All
 * three are found by id once, in the constructor.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class MyselfFollowedUserAdapterViewHolder extends RecyclerView.ViewHolder {
    public ImageView userAvtarImg;
    public TextView userName;
    public TextView cancelFollowedBtn;

    public MyselfFollowedUserAdapterViewHolder(View itemView) {
        super(itemView);

        userAvtarImg = itemView.findViewById(R.id.userAvtarImg);
        userName = itemView.findViewById(R.id.userName);
        // Only the reference is kept here; this holder attaches no click handler to it.
        cancelFollowedBtn = itemView.findViewById(R.id.cancelFollowedBtn);
    }
}

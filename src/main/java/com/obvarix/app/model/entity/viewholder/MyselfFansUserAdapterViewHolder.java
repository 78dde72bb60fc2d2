/*
 * Holds the avatar image and user name of one row in a fans list, both resolved once by id in the
 * constructor.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class MyselfFansUserAdapterViewHolder extends RecyclerView.ViewHolder {
    public ImageView userAvtarImg;
    public TextView userName;

    public MyselfFansUserAdapterViewHolder(View itemView) {
        super(itemView);

        userAvtarImg = itemView.findViewById(R.id.userAvtarImg);
        userName = itemView.findViewById(R.id.userName);
    }
}

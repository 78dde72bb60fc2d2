/*
 * Holds one selectable user row, with the same check image, avatar and nickname ids as
 * SelectAtUserAdapterViewHolder; each is found once in the constructor.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class SelectUserAdapterViewHolder extends RecyclerView.ViewHolder {
    public ImageView check;
    public ImageView logo;
    public TextView nickname;

    public SelectUserAdapterViewHolder(View itemView) {
        super(itemView);

        check = itemView.findViewById(R.id.check);
        logo = itemView.findViewById(R.id.logo);
        nickname = itemView.findViewById(R.id.nickname);
    }
}

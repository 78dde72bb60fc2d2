/*
 * Holds one selectable user row: a check image, an avatar and a nickname. The check is an
 * ImageView, so the selected state is shown through whatever image is set on it.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class SelectAtUserAdapterViewHolder extends RecyclerView.ViewHolder {
    public ImageView check;
    public ImageView logo;
    public TextView nickname;

    public SelectAtUserAdapterViewHolder(View itemView) {
        super(itemView);

        check = itemView.findViewById(R.id.check);
        logo = itemView.findViewById(R.id.logo);
        nickname = itemView.findViewById(R.id.nickname);
    }
}

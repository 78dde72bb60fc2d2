/*
 * Caches an icon image and a text label for each row, matching the icon and text fields of
 * MyIconBean, each found once by id.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class MyIconAdapterViewHolder extends RecyclerView.ViewHolder {
    public ImageView icon;
    public TextView text;

    public MyIconAdapterViewHolder(View view) {
        super(view);
        icon = view.findViewById(R.id.icon);
        text = view.findViewById(R.id.text);
    }
}

/*
 * Caches a row's logo, nickname, date and content views, a deleteButton View and a nested
 * imageRecyclerView, so each row carries its own inner list beside its text.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class RecordAlbumAdapterViewHolder extends RecyclerView.ViewHolder {
    public ImageView logo;
    public TextView nickname;
    public TextView date;
    /**
     * deleteButton is a plain View, so any widget type with that id fits.
     */
    public View deleteButton;
    public TextView content;
    public RecyclerView imageRecyclerView;

    public RecordAlbumAdapterViewHolder(View view) {
        super(view);
        logo = view.findViewById(R.id.logo);
        nickname = view.findViewById(R.id.nickname);
        date = view.findViewById(R.id.date);
        deleteButton = view.findViewById(R.id.deleteButton);
        content = view.findViewById(R.id.content);
        imageRecyclerView = view.findViewById(R.id.imageRecyclerView);
    }
}

/*
 * Holds one row's logo, nickname, typeName, time and content views, plus a plain View named read,
 * each found once by id for reuse on every rebind.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class MessageLikeAdapterViewHolder extends RecyclerView.ViewHolder {
    public ImageView logo;
    public TextView nickname;
    /**
     * read is a bare View, not a TextView, so without a cast only View-level changes such as
     * visibility apply to it.
     */
    public View read;
    public TextView typeName;
    public TextView time;
    public TextView content;

    public MessageLikeAdapterViewHolder(View view) {
        super(view);
        logo = view.findViewById(R.id.logo);
        nickname = view.findViewById(R.id.nickname);
        read = view.findViewById(R.id.read);
        typeName = view.findViewById(R.id.typeName);
        time = view.findViewById(R.id.time);
        content = view.findViewById(R.id.content);
    }
}

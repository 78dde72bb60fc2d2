/*
 * Caches all eleven child views of a show row: four images, the layer and likeButton views, four
 * text views and a rating bar. They are found by id once in the constructor, so an adapter only
 * sets their contents when binding a position.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class ShowAdapterViewHolder extends RecyclerView.ViewHolder {
    public ImageView medal;
    public ImageView logo;
    public ImageView head;
    public ImageView likeIcon;

    /**
     * Both stay plain View, so whatever widget the layout uses under these ids is accepted without
     * a cast.
     */
    public View layer;
    public View likeButton;

    public TextView title;
    public TextView topic;
    public TextView nickname;
    public TextView likeCount;
    public RatingBar ratingBar;

    public ShowAdapterViewHolder(View itemView) {
        // findViewById returns null for an id absent from the inflated layout, leaving that field
        // null instead of failing here; a widget of another type fails with ClassCastException at
        // the assignment.
        super(itemView);
        medal = itemView.findViewById(R.id.medal);
        logo = itemView.findViewById(R.id.logo);
        head = itemView.findViewById(R.id.head);
        likeIcon = itemView.findViewById(R.id.likeIcon);

        layer = itemView.findViewById(R.id.layer);
        likeButton = itemView.findViewById(R.id.likeButton);

        title = itemView.findViewById(R.id.title);
        topic = itemView.findViewById(R.id.topic);
        nickname = itemView.findViewById(R.id.nickname);
        likeCount = itemView.findViewById(R.id.likeCount);
        ratingBar = itemView.findViewById(R.id.ratingBar);
    }
}

/*
 * Caches one row's logo image, a like control with its icon and count, the nickname, date, content
 * and all text views, a deleteButton, and two nested RecyclerViews. The holder only stores
 * references, so the nested lists need their adapters and layout managers set by binding code
 * before they display anything.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class ToyLifeShowAdapterViewHolder extends RecyclerView.ViewHolder {
  public ImageView logo;

  public ImageView likeIcon;
  public TextView nickname;
  public TextView date;
  public TextView likeCount;
  public TextView content;

  public View likeButton;
  public View deleteButton;
  public TextView all;

  public RecyclerView imageRecyclerView;
  public RecyclerView replyRecyclerView;

  public ToyLifeShowAdapterViewHolder(View itemView) {
    super(itemView);

    logo = (ImageView) itemView.findViewById(R.id.logo);

    likeIcon = (ImageView) itemView.findViewById(R.id.likeIcon);
    nickname = (TextView) itemView.findViewById(R.id.nickname);
    date = (TextView) itemView.findViewById(R.id.date);
    likeCount = (TextView) itemView.findViewById(R.id.likeCount);
    content = (TextView) itemView.findViewById(R.id.content);

    likeButton = itemView.findViewById(R.id.likeButton);
    deleteButton = itemView.findViewById(R.id.deleteButton);
    // all is cast to TextView while likeButton and deleteButton stay plain View, so only all can
    // have its text set without a further cast.
    all = (TextView) itemView.findViewById(R.id.all);

    // Both nested lists are found once here, and a recycled holder keeps the same RecyclerView
    // instances, so each bind must replace their data or the previous row's items stay visible.
    imageRecyclerView = (RecyclerView) itemView.findViewById(R.id.imageRecyclerView);
    replyRecyclerView = (RecyclerView) itemView.findViewById(R.id.replyRecyclerView);

  }
}

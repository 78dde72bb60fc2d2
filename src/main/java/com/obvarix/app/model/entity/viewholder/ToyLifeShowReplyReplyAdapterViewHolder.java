/*
 * Caches a nested reply row's logo and like icon, its nickname, date, content and likeCount texts,
 * one nested imageRecyclerView, and the likeButton and topLayer views. Unlike
 * ToyLifeShowReplyAdapterViewHolder, it holds no replyRecyclerView.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class ToyLifeShowReplyReplyAdapterViewHolder extends RecyclerView.ViewHolder {
  public TextView toUser;

  public ImageView logo;

  public ImageView likeIcon;
  public TextView nickname;
  public TextView date;
  public TextView content;
  public TextView likeCount;

  public RecyclerView imageRecyclerView;

  public View likeButton;
  public View topLayer;

  public ToyLifeShowReplyReplyAdapterViewHolder(View itemView) {
    super(itemView);

    logo = (ImageView) itemView.findViewById(R.id.logo);

    likeIcon = (ImageView) itemView.findViewById(R.id.likeIcon);

    nickname = (TextView) itemView.findViewById(R.id.nickname);
    date = (TextView) itemView.findViewById(R.id.date);
    content = (TextView) itemView.findViewById(R.id.content);
    likeCount = (TextView) itemView.findViewById(R.id.likeCount);

    // The nested image list keeps its instance across recycling, so its adapter data must be
    // replaced on each bind.
    imageRecyclerView = (RecyclerView) itemView.findViewById(R.id.imageRecyclerView);

    // Plain View types here accept any widget under these ids without a cast.
    likeButton = itemView.findViewById(R.id.likeButton);
    topLayer = itemView.findViewById(R.id.topLayer);
  }
}

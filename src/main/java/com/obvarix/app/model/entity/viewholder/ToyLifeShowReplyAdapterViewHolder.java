/*
 * Caches a reply row's thirteen views: the logo and likeIcon images; the nickname, date, content,
 * all and likeCount texts; the imageRecyclerView and replyRecyclerView nested lists; and the
 * allLayer, progressBar, likeButton and topLayer plain views. Each is resolved once here and
 * reused across rebinds.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class ToyLifeShowReplyAdapterViewHolder extends RecyclerView.ViewHolder {
  public ImageView logo;

  public ImageView likeIcon;
  public TextView nickname;
  public TextView date;
  public TextView content;
  public TextView all;
  public TextView likeCount;

  public RecyclerView imageRecyclerView;
  public RecyclerView replyRecyclerView;

  public View allLayer;
  /**
   * progressBar is typed View, so only visibility and clicks are reachable without a cast, not
   * progress values.
   */
  public View progressBar;
  public View likeButton;
  public View topLayer;

  public ToyLifeShowReplyAdapterViewHolder(View itemView) {
    super(itemView);

    logo = (ImageView) itemView.findViewById(R.id.logo);

    likeIcon = (ImageView) itemView.findViewById(R.id.likeIcon);

    nickname = (TextView) itemView.findViewById(R.id.nickname);
    date = (TextView) itemView.findViewById(R.id.date);
    content = (TextView) itemView.findViewById(R.id.content);
    all = (TextView) itemView.findViewById(R.id.all);
    likeCount = (TextView) itemView.findViewById(R.id.likeCount);

    // The two nested lists keep their instances when the holder is recycled, so binding must reset
    // their adapters or data for each new row.
    imageRecyclerView = (RecyclerView) itemView.findViewById(R.id.imageRecyclerView);
    replyRecyclerView = (RecyclerView) itemView.findViewById(R.id.replyRecyclerView);

    // allLayer is separate from the all text view, so the whole group can be shown or hidden as
    // one unit.
    allLayer = itemView.findViewById(R.id.allLayer);
    progressBar = itemView.findViewById(R.id.progressBar);
    likeButton = itemView.findViewById(R.id.likeButton);
    topLayer = itemView.findViewById(R.id.topLayer);
  }
}

/*
 * Caches the avatar image and four TextViews of one user row. The cancelFollowedBtn control is
 * typed as TextView, so binding code can change its label as well as attach a click handler.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class ShowSearchUserAdapterViewHolder extends RecyclerView.ViewHolder {

  public ImageView userAvtarImg;
  public TextView  cancelFollowedBtn;
  public TextView  userName;
  public TextView  fansCount;
  public TextView  role;

  public ShowSearchUserAdapterViewHolder(View itemView) {
    super(itemView);

    // Each explicit cast throws ClassCastException if the layout puts another widget type under
    // that id; an absent id yields null instead.
    userAvtarImg      = (ImageView) itemView.findViewById(R.id.userAvtarImg);
    userName          = (TextView) itemView.findViewById(R.id.userName);
    fansCount         = (TextView) itemView.findViewById(R.id.fansCount);
    role              = (TextView) itemView.findViewById(R.id.role);
    cancelFollowedBtn = (TextView) itemView.findViewById(R.id.cancelFollowedBtn);
  }
}

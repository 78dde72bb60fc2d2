/*
 * Caches the nine views of one row: the logo and good images, the name, createDate, updateDate and
 * goodCount texts, and updateDateLayer, more and layer as plain views. All are found once in the
 * constructor and reused whenever the holder is rebound.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class ToyLifeAdapterViewHolder extends RecyclerView.ViewHolder {

  public ImageView logo;
  public ImageView good;

  public TextView name;
  public TextView createDate;
  public TextView updateDate;
  public TextView goodCount;

  public View updateDateLayer;
  public View more;
  public View layer;

  public ToyLifeAdapterViewHolder(View itemView) {
    super(itemView);

    logo = (ImageView) itemView.findViewById(R.id.logo);
    good = (ImageView) itemView.findViewById(R.id.good);

    name = (TextView) itemView.findViewById(R.id.name);
    createDate = (TextView) itemView.findViewById(R.id.createDate);
    updateDate = (TextView) itemView.findViewById(R.id.updateDate);
    goodCount = (TextView) itemView.findViewById(R.id.goodCount);

    // updateDateLayer is held apart from updateDate, so the whole group can be hidden while the
    // text view keeps its own reference.
    updateDateLayer = itemView.findViewById(R.id.updateDateLayer);
    more = itemView.findViewById(R.id.more);
    layer = itemView.findViewById(R.id.layer);
  }
}

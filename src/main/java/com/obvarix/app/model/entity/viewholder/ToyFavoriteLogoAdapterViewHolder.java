/*
 * Caches the single logo image of a row, found by id once so every rebind reuses it.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class ToyFavoriteLogoAdapterViewHolder extends RecyclerView.ViewHolder {

  public ImageView logo;


  public ToyFavoriteLogoAdapterViewHolder(View itemView) {
    super(itemView);
    logo = (ImageView) itemView.findViewById(R.id.logo);
  }
}

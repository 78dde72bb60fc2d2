/*
 * Caches the logo image and delete control of one row, found by id once when the holder is
 * created, so every rebind reuses them without another lookup.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class SelectedToyMtmAdapterViewHolder extends RecyclerView.ViewHolder {

  public ImageView logo;

  /**
   * Kept as plain View, so no cast is needed.
   */
  public View     delete;

  public SelectedToyMtmAdapterViewHolder(View itemView) {
    super(itemView);

    delete   = itemView.findViewById(R.id.delete);
    logo     = (ImageView) itemView.findViewById(R.id.logo);
  }
}

/*
 * Caches the single image view of a row, resolved once by id and reused on every rebind.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class ToyDetailImgAdapterViewHolder extends RecyclerView.ViewHolder {
  public ImageView img;


  public ToyDetailImgAdapterViewHolder(View itemView) {
    super(itemView);
    img = (ImageView) itemView.findViewById(R.id.img);
  }
}

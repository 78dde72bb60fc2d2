package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

/**
 * Caches one image view. The cast fails at creation if R.id.image is not an ImageView.
 */
public class ToyLifeShowImageAdapterViewHolder extends RecyclerView.ViewHolder {

  public ImageView image;


  public ToyLifeShowImageAdapterViewHolder(View itemView) {
    super(itemView);

    image = (ImageView) itemView.findViewById(R.id.image);
  }
}

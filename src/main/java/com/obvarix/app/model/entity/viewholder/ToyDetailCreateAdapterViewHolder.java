/*
 * Caches a row's createDate and createValue text views along with the plain lineTop and lineBottom
 * views, all found by id once when the holder is created.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class ToyDetailCreateAdapterViewHolder extends RecyclerView.ViewHolder {

  public TextView createDate;
  public TextView createValue;
  public View lineTop;
  public View lineBottom;

  public ToyDetailCreateAdapterViewHolder(View itemView) {
    super(itemView);

    createDate = (TextView) itemView.findViewById(R.id.createDate);
    createValue = (TextView) itemView.findViewById(R.id.createValue);
    // lineTop and lineBottom are plain View, so their visibility can be toggled per row without
    // knowing their widget type.
    lineTop = itemView.findViewById(R.id.lineTop);
    lineBottom = itemView.findViewById(R.id.lineBottom);
  }
}

/*
 * Caches the userName, bindDate and unbindDate text views plus the toHistoryRecord view of one
 * row, each found by id once per holder.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class ToyLifeHistoryAdapterViewHolder extends RecyclerView.ViewHolder {

  public TextView userName;
  public TextView bindDate;
  public TextView unbindDate;

  public View toHistoryRecord;

  public ToyLifeHistoryAdapterViewHolder(View itemView) {
    super(itemView);

    userName = (TextView) itemView.findViewById(R.id.userName);
    bindDate = (TextView) itemView.findViewById(R.id.bindDate);
    unbindDate = (TextView) itemView.findViewById(R.id.unbindDate);

    // Typed as plain View, so whatever widget the layout uses under toHistoryRecord is accepted;
    // an absent id leaves it null.
    toHistoryRecord = itemView.findViewById(R.id.toHistoryRecord);

  }
}

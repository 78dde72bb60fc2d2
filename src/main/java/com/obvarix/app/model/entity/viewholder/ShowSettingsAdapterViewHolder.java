/*
 * Caches a settings row's text view and its layer view, looked up once by id when the holder is
 * created and reused on every rebind.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class ShowSettingsAdapterViewHolder extends RecyclerView.ViewHolder {

  public TextView text;
  public View layer;

  public ShowSettingsAdapterViewHolder(View itemView) {
    super(itemView);
    text = (TextView) itemView.findViewById(R.id.text);
    layer = itemView.findViewById(R.id.layer);
  }
}

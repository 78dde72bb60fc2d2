/*
 * Caches a list row's two images, toyImageView and toyImageSmall, three text views for the name,
 * the price and toy_wiki_item_date_id, and an add control kept as a plain View.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class ToyMtmBigListAdapterViewHolder extends RecyclerView.ViewHolder {

  public ImageView toyImageView;
  public ImageView toyImageSmall;

  public TextView toyNameTV;
  public TextView toyPriceTV;
  public TextView toy_wiki_item_date_id;

  public View add;


  public ToyMtmBigListAdapterViewHolder(View itemView) {
    super(itemView);

    toyImageView = (ImageView) itemView.findViewById(R.id.toyImageView);
    toyImageSmall = (ImageView) itemView.findViewById(R.id.toyImageSmall);

    toyNameTV = (TextView) itemView.findViewById(R.id.toyNameTV);
    toyPriceTV = (TextView) itemView.findViewById(R.id.toyPriceTV);
    // The field keeps its id's snake_case name, so a search for the id also finds this binding.
    toy_wiki_item_date_id = (TextView) itemView.findViewById(R.id.toy_wiki_item_date_id);

    // add is plain View, so any widget type under that id works for click handling without a cast.
    add = itemView.findViewById(R.id.add);
  }
}

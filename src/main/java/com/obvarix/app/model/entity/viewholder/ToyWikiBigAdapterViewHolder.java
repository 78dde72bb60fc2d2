/*
 * Caches the four text views, two image views and like view of one RecyclerView row. Each is
 * looked up by ID once, when the holder is built, so the binding adapter can fill name, like
 * count, price, date and images directly on every rebind.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class ToyWikiBigAdapterViewHolder extends RecyclerView.ViewHolder {
    public TextView toy_wiki_item_toy_name_id;
    public TextView toy_wiki_item_give_like_count;
    public TextView toy_wiki_item_toy_price_id;
    public TextView toy_wiki_item_date_id;
    public ImageView toyImageView;
    public ImageView toy_wiki_item_image_id;
    public View likeBtn;
    public ToyWikiBigAdapterViewHolder(View itemView) {
        super(itemView);
        toy_wiki_item_toy_name_id = (TextView) itemView.findViewById(R.id.toy_wiki_item_toy_name_id);
        toy_wiki_item_give_like_count = (TextView) itemView.findViewById(R.id.toy_wiki_item_give_like_count);
        toy_wiki_item_toy_price_id = (TextView) itemView.findViewById(R.id.toy_wiki_item_toy_price_id);
        toy_wiki_item_date_id = (TextView) itemView.findViewById(R.id.toy_wiki_item_date_id);
        toyImageView = (ImageView) itemView.findViewById(R.id.toyImageView);
        toy_wiki_item_image_id = (ImageView) itemView.findViewById(R.id.toy_wiki_item_image_id);
        // Kept as a plain View rather than a widget type, so the layout may use any view class for
        // R.id.likeBtn.
        likeBtn = (View) itemView.findViewById(R.id.likeBtn);

    }
}

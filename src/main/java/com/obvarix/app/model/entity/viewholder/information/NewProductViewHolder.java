package com.obvarix.app.model.entity.viewholder.information;

import android.view.View;

import com.obvarix.app.R;

/**
 * The row of item_information_new_product: unlike its siblings it looks the fields up itself.
 */
public class NewProductViewHolder extends InformationViewHolder {
    public NewProductViewHolder(View itemView) {
        super(itemView);
        title = itemView.findViewById(R.id.title);
        date = itemView.findViewById(R.id.date);
        pageview = itemView.findViewById(R.id.pageview);
        cover = itemView.findViewById(R.id.cover);
        iconPlay = itemView.findViewById(R.id.iconPlay);
        layer = itemView.findViewById(R.id.layer);
    }
}

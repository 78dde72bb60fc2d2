/*
 * Uses the same mainCategoryIcon and mainCategoryTitle ids as MainCategoryListAdapterViewHolder,
 * so any layout declaring those two ids can back either holder.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class SelectProductAdapterViewHolder extends RecyclerView.ViewHolder {
    public ImageView mainCategoryIcon;
    public TextView mainCategoryTitle;

    public SelectProductAdapterViewHolder(View itemView) {
        super(itemView);
        mainCategoryIcon = itemView.findViewById(R.id.mainCategoryIcon);
        mainCategoryTitle = itemView.findViewById(R.id.mainCategoryTitle);
    }
}

/*
 * Holds the icon and title views of one category row, found once in the constructor so that
 * binding a recycled row does not search the view tree again.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class MainCategoryListAdapterViewHolder extends RecyclerView.ViewHolder {
    public ImageView mainCategoryIcon;
    public TextView mainCategoryTitle;

    public MainCategoryListAdapterViewHolder(View itemView) {
        super(itemView);
        mainCategoryIcon = itemView.findViewById(R.id.mainCategoryIcon);
        mainCategoryTitle = itemView.findViewById(R.id.mainCategoryTitle);
    }
}

/*
 * Keeps the title text view and icon image view of one RecyclerView filter row. Both are found by
 * ID once in the constructor, so an adapter can rebind them each time the row is reused.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class ToyWikiFilterListAdapterViewHolder extends RecyclerView.ViewHolder {
    public TextView filterItemTitle;
    public ImageView filterItemIcon;

    /**
     * 構造方法
     *
     * @param itemView     視圖
     */
    public ToyWikiFilterListAdapterViewHolder(View itemView) {
        super(itemView);
        filterItemTitle = itemView.findViewById(R.id.filterItemTitle);
        filterItemIcon = itemView.findViewById(R.id.filterItemIcon);
    }
}

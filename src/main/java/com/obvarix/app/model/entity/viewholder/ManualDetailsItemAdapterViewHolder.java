/*
 * Caches one row's logo image, four text views (name, date, price, entityCount) and three plain
 * Views used as layers, each looked up by id in the constructor.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class ManualDetailsItemAdapterViewHolder extends RecyclerView.ViewHolder {
    public ImageView logo;
    public TextView name;
    public TextView date;
    public TextView price;
    public TextView entityCount;
    /**
     * The three layer fields are typed only as View, so binding code can change their visibility
     * or listeners but needs a cast to call subtype methods.
     */
    public View rightCornerMarkLayer;
    public View lockLayer;
    public View yuLayer;

    public ManualDetailsItemAdapterViewHolder(View view) {
        super(view);
        logo = view.findViewById(R.id.logo);
        name = view.findViewById(R.id.name);
        date = view.findViewById(R.id.date);
        price = view.findViewById(R.id.price);
        entityCount = view.findViewById(R.id.entityCount);
        rightCornerMarkLayer = view.findViewById(R.id.rightCornerMarkLayer);
        lockLayer = view.findViewById(R.id.lockLayer);
        yuLayer = view.findViewById(R.id.yuLayer);
    }
}

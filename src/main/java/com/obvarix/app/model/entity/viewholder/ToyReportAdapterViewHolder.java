/*
 * Caches two wrapper Views, layer and logoLayer, plus one row's logo image and its name, date and
 * price text views.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class ToyReportAdapterViewHolder extends RecyclerView.ViewHolder {
    /**
     * layer and logoLayer are plain Views, so binding code can change the visibility, background
     * or click handling of a whole wrapper without knowing its widget type.
     */
    public View layer;
    public View logoLayer;
    public ImageView logo;
    public TextView name;
    public TextView date;
    public TextView price;

    public ToyReportAdapterViewHolder(View view) {
        super(view);
        layer = view.findViewById(R.id.layer);
        logoLayer = view.findViewById(R.id.logoLayer);
        logo = view.findViewById(R.id.logo);
        name = view.findViewById(R.id.name);
        date = view.findViewById(R.id.date);
        price = view.findViewById(R.id.price);
    }
}

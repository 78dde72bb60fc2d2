/*
 * Holds one collapsible group row: a tappable title area, a title, an arrow image and an inner
 * RecyclerView for the group's entries. The inner list is found once when the row is created.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class MtmGroupingAdapterViewHolder extends RecyclerView.ViewHolder {
    public View titleLayer;
    public TextView title;
    public ImageView arrow;
    public RecyclerView recyclerView;

    public MtmGroupingAdapterViewHolder(View view) {
        super(view);

        titleLayer = view.findViewById(R.id.titleLayer);
        title = view.findViewById(R.id.title);
        arrow = view.findViewById(R.id.arrow);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Turning off nested scrolling lets the enclosing scrolling view take the scroll gestures,
        // so the inner list does not scroll on its own.
        recyclerView.setNestedScrollingEnabled(false);
    }
}

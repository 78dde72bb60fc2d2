/*
 * Holds one expandable index row: a type label, an expand icon, a container view and a nested
 * RecyclerView. All four are found by id once, when the row is created.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class MainViewIndexAdapterViewHolder extends RecyclerView.ViewHolder {
    public TextView toy_type_textview;
    public View expand_icon;
    public View Child_layout_view;
    public RecyclerView child_view;

    public MainViewIndexAdapterViewHolder(View view) {
        super(view);
        toy_type_textview = view.findViewById(R.id.toy_type_textview);
        expand_icon = view.findViewById(R.id.expand_icon);
        Child_layout_view = view.findViewById(R.id.Child_layout_view);
        // A nested RecyclerView shows nothing until it is given its own adapter and layout
        // manager, which this holder does not set.
        child_view = view.findViewById(R.id.child_view);
    }
}

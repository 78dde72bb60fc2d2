/*
 * Holds one child row of the index list: a label, an expand icon, an arrow image, a container view
 * and a further nested RecyclerView. Every view is found once in the constructor.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class MainViewIndexChildAdapterViewHolder extends RecyclerView.ViewHolder {
    public TextView menu_child_textView;
    public View expand_icon;
    public View Child_layout_view;
    public ImageView arrow;
    public RecyclerView child_view;

    public MainViewIndexChildAdapterViewHolder(View view) {
        super(view);
        menu_child_textView = view.findViewById(R.id.menu_child_textView);
        expand_icon = view.findViewById(R.id.expand_icon);
        Child_layout_view = view.findViewById(R.id.Child_layout_view);
        arrow = view.findViewById(R.id.arrow);
        // This inner list needs its own adapter and layout manager before it shows any items; the
        // holder only caches the reference.
        child_view = view.findViewById(R.id.child_view);
    }
}

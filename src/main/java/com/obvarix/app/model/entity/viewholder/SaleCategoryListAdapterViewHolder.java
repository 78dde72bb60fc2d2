/*
 * Holds one sale category row: its type label and an expand icon, resolved once by id; no nested
 * list is held here.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class SaleCategoryListAdapterViewHolder extends RecyclerView.ViewHolder {
    public TextView toy_type_textview;
    public View expand_icon;

    public SaleCategoryListAdapterViewHolder(View view) {
        super(view);
        toy_type_textview = view.findViewById(R.id.toy_type_textview);
        expand_icon = view.findViewById(R.id.expand_icon);
    }
}

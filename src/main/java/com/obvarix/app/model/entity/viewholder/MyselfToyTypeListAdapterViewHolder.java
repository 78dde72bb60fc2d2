/*
 * Holds one toy-type row: a clickable item view, the type name and its count. The three views are
 * looked up once in the constructor.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class MyselfToyTypeListAdapterViewHolder extends RecyclerView.ViewHolder {
    public View item;
    public TextView toyTypeName;
    public TextView toyTypeCount;

    public MyselfToyTypeListAdapterViewHolder(View itemView) {
        super(itemView);

        // Found by id, so it is distinct from itemView unless the row's root view carries this id.
        item = itemView.findViewById(R.id.item);
        toyTypeName = itemView.findViewById(R.id.toyTypeName);
        toyTypeCount = itemView.findViewById(R.id.toyTypeCount);
    }
}

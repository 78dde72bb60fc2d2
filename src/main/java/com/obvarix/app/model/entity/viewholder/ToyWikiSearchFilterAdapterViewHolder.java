/*
 * Caches a search row's title and its searchItemBtn, which is typed as a TextView. Both are found
 * by ID once, so an adapter can rebind them whenever the row is reused.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class ToyWikiSearchFilterAdapterViewHolder extends RecyclerView.ViewHolder {
    public TextView searchItemTitle;
    public TextView searchItemBtn;
    public ToyWikiSearchFilterAdapterViewHolder(View itemView) {
        super(itemView);
        searchItemTitle=itemView.findViewById(R.id.searchItemTitle);
        searchItemBtn=itemView.findViewById(R.id.searchItemBtn);

    }
}

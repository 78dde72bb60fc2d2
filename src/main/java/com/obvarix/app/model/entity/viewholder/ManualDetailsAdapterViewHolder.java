/*
 * Row holder for a title, an unlockCount text and a nested RecyclerView, so each row can host its
 * own inner list; all three views are found once, when the holder is built.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class ManualDetailsAdapterViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView unlockCount;
    public RecyclerView recyclerView;

    public ManualDetailsAdapterViewHolder(View view) {
        super(view);
        title = view.findViewById(R.id.title);
        unlockCount = view.findViewById(R.id.unlockCount);
        recyclerView = view.findViewById(R.id.recyclerView);
    }
}

/*
 * Caches a title and a count text view per row; setText with an int treats it as a resource id, so
 * a count must first become a String.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class TopicAdapterViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView count;

    public TopicAdapterViewHolder(View view) {
        super(view);
        title = view.findViewById(R.id.title);
        count = view.findViewById(R.id.count);
    }
}

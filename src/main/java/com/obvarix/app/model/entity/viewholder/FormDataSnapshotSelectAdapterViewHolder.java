/*
 * Caches the title TextView of one snapshot option, the only view this row hands to its adapter.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class FormDataSnapshotSelectAdapterViewHolder extends RecyclerView.ViewHolder {
    public TextView snapshotTitle;

    public FormDataSnapshotSelectAdapterViewHolder(View view) {
        super(view);
        snapshotTitle = (TextView) view.findViewById(R.id.snapshotTitle);
    }
}

/*
 * Holds only the title text of one option row, without an icon, resolved once by id.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class OptionStaticListAdapterViewHolder extends RecyclerView.ViewHolder {
    public TextView snapshotTitle;

    public OptionStaticListAdapterViewHolder(View itemView) {
        super(itemView);
        snapshotTitle = itemView.findViewById(R.id.snapshotTitle);
    }
}

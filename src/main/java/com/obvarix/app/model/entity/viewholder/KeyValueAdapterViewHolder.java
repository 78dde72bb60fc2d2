/*
 * Caches the single TextView with id value. The row's adapter writes the value of a key-value
 * entry into it on each bind.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class KeyValueAdapterViewHolder extends RecyclerView.ViewHolder {
    public TextView value;

    public KeyValueAdapterViewHolder(View itemView) {
        super(itemView);
        value = (TextView) itemView.findViewById(R.id.value);
    }
}

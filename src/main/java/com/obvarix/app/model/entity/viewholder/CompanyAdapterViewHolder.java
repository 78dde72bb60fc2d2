/*
 * Caches the single TextView with id value, which is the only view this company row exposes to its
 * adapter.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class CompanyAdapterViewHolder extends RecyclerView.ViewHolder {
    public TextView value;

    public CompanyAdapterViewHolder(View itemView) {
        super(itemView);
        value = (TextView) itemView.findViewById(R.id.value);
    }
}

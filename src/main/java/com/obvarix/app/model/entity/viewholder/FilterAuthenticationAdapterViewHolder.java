/*
 * Caches the text and the surrounding layer of one filter option. The layer is a plain View so it
 * can serve as the click or selection target.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class FilterAuthenticationAdapterViewHolder extends RecyclerView.ViewHolder {
    public TextView text;
    public View layer;

    public FilterAuthenticationAdapterViewHolder(View itemView) {
        super(itemView);
        text = (TextView) itemView.findViewById(R.id.text);
        layer = (View) itemView.findViewById(R.id.layer);
    }
}

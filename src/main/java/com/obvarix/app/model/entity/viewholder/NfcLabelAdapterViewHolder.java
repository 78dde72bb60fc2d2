/*
 * Row holder for date and code text views plus an unbind View; because unbind is typed only as
 * View, the layout may use any widget type under that id.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class NfcLabelAdapterViewHolder extends RecyclerView.ViewHolder {
    public TextView date;
    public TextView code;
    public View unbind;

    public NfcLabelAdapterViewHolder(View view) {
        super(view);
        date = view.findViewById(R.id.date);
        code = view.findViewById(R.id.code);
        unbind = view.findViewById(R.id.unbind);
    }
}

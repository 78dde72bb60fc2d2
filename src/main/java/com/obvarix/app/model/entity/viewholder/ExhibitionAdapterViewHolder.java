/*
 * Caches the day, month, text and page-view TextViews of one exhibition row, together with its
 * container layer and the lines above and below. The adapter fills them on each bind.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class ExhibitionAdapterViewHolder extends RecyclerView.ViewHolder {
    public View layer;
    public View bottomLine;
    public View topLine;
    public TextView day;
    public TextView month;
    public TextView text;
    public TextView pageview;

    public ExhibitionAdapterViewHolder(View itemView) {
        super(itemView);
        layer = (View) itemView.findViewById(R.id.layer);
        // The line views skip the cast because they are used only as plain Views. Binding code can
        // show or hide them by row position.
        bottomLine = itemView.findViewById(R.id.bottomLine);
        topLine = itemView.findViewById(R.id.topLine);
        day = (TextView) itemView.findViewById(R.id.day);
        month = (TextView) itemView.findViewById(R.id.month);
        text = (TextView) itemView.findViewById(R.id.text);
        pageview = (TextView) itemView.findViewById(R.id.pageview);
    }
}

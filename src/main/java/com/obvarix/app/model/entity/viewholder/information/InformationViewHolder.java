/*
 * Base row holder for information lists whose constructor only stores the row. Title, date,
 * pageview, cover, iconPlay and layer stay null until they are assigned from outside the class.
 */
package com.obvarix.app.model.entity.viewholder.information;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class InformationViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView date;
    public TextView pageview;
    public ImageView cover;
    public View iconPlay;
    public View layer;

    public InformationViewHolder(View itemView) {
        super(itemView);
    }
}

/*
 * RecyclerView row holder that looks up its cover image, date and title views once, in the
 * constructor, so each rebind reuses them without another findViewById.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class EvaluationAdapterViewHolder extends RecyclerView.ViewHolder {
    public ImageView cover;
    public TextView date;
    public TextView title;

    public EvaluationAdapterViewHolder(View view) {
        super(view);
        cover = view.findViewById(R.id.cover);
        date = view.findViewById(R.id.date);
        title = view.findViewById(R.id.title);
    }
}

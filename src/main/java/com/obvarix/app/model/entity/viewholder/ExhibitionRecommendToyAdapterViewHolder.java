/*
 * Holds the same two fields as ExhibitionRecommendCompanyAdapterViewHolder, image and text, found
 * by the same ids and set once in the constructor.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class ExhibitionRecommendToyAdapterViewHolder extends RecyclerView.ViewHolder {
    public ImageView image;
    public TextView text;

    public ExhibitionRecommendToyAdapterViewHolder(View view) {
        super(view);
        image = view.findViewById(R.id.image);
        text = view.findViewById(R.id.text);
    }
}

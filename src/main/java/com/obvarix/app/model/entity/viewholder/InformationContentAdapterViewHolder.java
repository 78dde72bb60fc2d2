/*
 * Caches the content text, count text, banner and image area of one information item, so the
 * adapter can fill the text and set up the banner pages on each bind.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.obvarix.app.R;

public class InformationContentAdapterViewHolder extends RecyclerView.ViewHolder {
    public TextView vContent;
    public TextView vCount;
    /**
     * ConvenientBanner from the com.bigkoo library. Its cast fails if the layout declares another
     * view type under this id.
     */
    public ConvenientBanner vConvenientBanner;
    public View vImageLayer;

    public InformationContentAdapterViewHolder(View itemView) {
        super(itemView);
        vContent = (TextView) itemView.findViewById(R.id.vContent);
        vCount = (TextView) itemView.findViewById(R.id.vCount);
        vConvenientBanner = (ConvenientBanner) itemView.findViewById(R.id.vConvenientBanner);
        vImageLayer = (View) itemView.findViewById(R.id.vImageLayer);
    }
}

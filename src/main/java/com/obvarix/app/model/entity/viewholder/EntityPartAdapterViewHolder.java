/*
 * Caches the views of one entity row: code, proxy name, bind status, bind record, company name,
 * toy name, logo and two controls. The adapter fills the texts and image and uses the controls as
 * click targets on each bind.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class EntityPartAdapterViewHolder extends RecyclerView.ViewHolder {
    public TextView codeText;
    public TextView proxyNameText;
    public TextView bindStatusText;
    public TextView bindRecordText;
    public TextView entityCompanyName;
    public TextView entityToyName;
    public ImageView entityLogo;
    /**
     * Both controls are plain Views that serve only as click targets, one to remove the row and
     * one to open its details.
     */
    public View removeButton;
    public View toEntityDetails;

    public EntityPartAdapterViewHolder(View itemView) {
        super(itemView);
        codeText = (TextView) itemView.findViewById(R.id.codeText);
        proxyNameText = (TextView) itemView.findViewById(R.id.proxyNameText);
        bindStatusText = (TextView) itemView.findViewById(R.id.bindStatusText);
        bindRecordText = (TextView) itemView.findViewById(R.id.bindRecordText);
        entityCompanyName = (TextView) itemView.findViewById(R.id.entityCompanyName);
        entityToyName = (TextView) itemView.findViewById(R.id.entityToyName);
        entityLogo = (ImageView) itemView.findViewById(R.id.entityLogo);
        // Lookup order here differs from field order, which is harmless because each field is
        // assigned independently.
        toEntityDetails = (View) itemView.findViewById(R.id.toEntityDetails);
        removeButton = (View) itemView.findViewById(R.id.removeButton);
    }
}

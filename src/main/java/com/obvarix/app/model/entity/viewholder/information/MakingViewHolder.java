/*
 * InformationViewHolder subclass with no members beyond the inherited constructor.
 */
package com.obvarix.app.model.entity.viewholder.information;

import android.view.View;

public class MakingViewHolder extends InformationViewHolder {
    public MakingViewHolder(View itemView) {
        super(itemView);
    }
}

/*
 * Empty InformationViewHolder subclass; all its fields and setup come from its parent class.
 */
package com.obvarix.app.model.entity.viewholder.information;

import android.view.View;

public class PhysicalStoreViewHolder extends InformationViewHolder {
    public PhysicalStoreViewHolder(View itemView) {
        super(itemView);
    }
}

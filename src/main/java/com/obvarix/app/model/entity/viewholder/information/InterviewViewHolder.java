/*
 * Subclass of InformationViewHolder that adds no fields or behavior of its own.
 */
package com.obvarix.app.model.entity.viewholder.information;

import android.view.View;

public class InterviewViewHolder extends InformationViewHolder {
    public InterviewViewHolder(View itemView) {
        super(itemView);
    }
}

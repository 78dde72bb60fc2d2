/*
 * Caches the company image and title of one followed-company row and its two controls. The adapter
 * uses the controls to follow or cancel following on each bind.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class FollowedCompanyAdapterViewHolder extends RecyclerView.ViewHolder {
    public ImageView followedCompanyImg;
    public TextView companyTitleTV;
    /**
     * Both buttons are plain Views used as click targets. Which of the two is visible is left to
     * the binding code.
     */
    public View followedBtn;
    public View cancelFollowedBtn;


    public FollowedCompanyAdapterViewHolder(View itemView) {
        super(itemView);
        followedCompanyImg = (ImageView) itemView.findViewById(R.id.followedCompanyImg);
        companyTitleTV = (TextView) itemView.findViewById(R.id.companyTitleTV);
        cancelFollowedBtn = (View) itemView.findViewById(R.id.cancelFollowedBtn);
        followedBtn = (View) itemView.findViewById(R.id.followedBtn);
    }
}

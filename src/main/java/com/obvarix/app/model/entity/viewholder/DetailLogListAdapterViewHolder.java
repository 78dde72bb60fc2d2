/*
 * Caches the date, time, user name, content and avatar views of one log entry, plus the line views
 * above and below it, so the adapter can fill each recycled row without searching its layout
 * again.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class DetailLogListAdapterViewHolder extends RecyclerView.ViewHolder {
    public TextView logDateTV;
    public TextView logTimeTV;
    public TextView logUserNameTV;
    public TextView toyDetailLogContent;
    public ImageView logUserAvatar;
    /**
     * Kept as plain Views because binding code only needs to show, hide or style them, for example
     * per row position, and no cast is required.
     */
    public View topLineView;
    public View bottomLineView;

    public DetailLogListAdapterViewHolder(View view) {
        super(view);
        logUserAvatar = (ImageView) view.findViewById(R.id.logUserAvatar);
        topLineView = (View) view.findViewById(R.id.topLineView);
        bottomLineView = (View) view.findViewById(R.id.bottomLineView);
        logDateTV = (TextView) view.findViewById(R.id.logDateTV);
        logTimeTV = (TextView) view.findViewById(R.id.logTimeTV);
        logUserNameTV = (TextView) view.findViewById(R.id.logUserNameTV);
        toyDetailLogContent = (TextView) view.findViewById(R.id.toyDetailLogContent);
    }
}

/*
 * Caches every view of one evaluation row: avatar, user name, date, content, rating bar, like icon
 * and count, reply count, an image-list RecyclerView and three tappable layers. Each is found once
 * when the holder is created, and the adapter then fills text, rating and images and attaches
 * click handlers on every bind.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class DetailEvaluateListAdapterViewHolder extends RecyclerView.ViewHolder {
    public ImageView evaluateUserAvatar;
    public ImageView likeIcon;
    public TextView evaluateContent;
    public TextView evaluateUserName;
    public TextView evaluateDate;
    public TextView likeCount;
    public TextView replayMessageCount;
    /**
     * A TextView, not an image, so binding code sets text on it even though its name mentions
     * images.
     */
    public TextView evaluateImgNext;
    public RatingBar ratingBar;
    /**
     * Nested list inside each row. It needs its own adapter and layout manager, set by the binding
     * code, before it shows anything.
     */
    public RecyclerView imgListRV;
    /**
     * Report, reply and like areas are plain Views because they only serve as click targets; the
     * like icon and count inside the like area are held separately so they can be updated.
     */
    public View reportLayer;
    public View replyLayer;
    public View likeLayer;

    public DetailEvaluateListAdapterViewHolder(View itemView) {
        super(itemView);
        evaluateUserAvatar = (ImageView) itemView.findViewById(R.id.evaluateUserAvatar);
        likeIcon = (ImageView) itemView.findViewById(R.id.likeIcon);
        evaluateContent = (TextView) itemView.findViewById(R.id.evaluateContent);
        evaluateUserName = (TextView) itemView.findViewById(R.id.evaluateUserName);
        evaluateDate = (TextView) itemView.findViewById(R.id.evaluateDate);
        likeCount = (TextView) itemView.findViewById(R.id.likeCount);
        replayMessageCount = (TextView) itemView.findViewById(R.id.replayMessageCount);
        evaluateImgNext = (TextView) itemView.findViewById(R.id.evaluateImgNext);
        ratingBar = (RatingBar) itemView.findViewById(R.id.ratingBar);
        imgListRV = (RecyclerView) itemView.findViewById(R.id.imgListRV);
        reportLayer = (View) itemView.findViewById(R.id.reportLayer);
        replyLayer = (View) itemView.findViewById(R.id.replyLayer);
        likeLayer = (View) itemView.findViewById(R.id.likeLayer);
    }
}

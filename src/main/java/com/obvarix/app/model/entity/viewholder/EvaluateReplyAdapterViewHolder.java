/*
 * Caches the avatar, user name, date, content, like icon and like count of one reply row, plus the
 * like area used as a click target. The adapter updates these on every bind.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class EvaluateReplyAdapterViewHolder extends RecyclerView.ViewHolder {
    public ImageView replyUserAvatar;
    public ImageView likeIcon;
    public TextView likeCount;
    public TextView replyDate;
    public TextView replyContent;
    public TextView replyUserName;
    /**
     * Clickable area wrapping the like controls. likeIcon and likeCount are held separately so
     * their state can change without a fresh lookup.
     */
    public View likeLayer;

    public EvaluateReplyAdapterViewHolder(View itemView) {
        super(itemView);
        replyUserAvatar = (ImageView) itemView.findViewById(R.id.replyUserAvatar);
        likeIcon = (ImageView) itemView.findViewById(R.id.likeIcon);
        likeCount = (TextView) itemView.findViewById(R.id.likeCount);
        replyDate = (TextView) itemView.findViewById(R.id.replyDate);
        replyContent = (TextView) itemView.findViewById(R.id.replyContent);
        replyUserName = (TextView) itemView.findViewById(R.id.replyUserName);
        likeLayer = (View) itemView.findViewById(R.id.likeLayer);
    }
}

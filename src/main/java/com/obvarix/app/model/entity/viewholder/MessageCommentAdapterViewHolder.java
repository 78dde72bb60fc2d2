/*
 * Caches the views of one comment-message row: avatar, nickname, type label, time, two content
 * texts and a read marker. Each is looked up by id a single time, in the constructor.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class MessageCommentAdapterViewHolder extends RecyclerView.ViewHolder {
    public ImageView logo;
    public TextView nickname;
    public TextView typeName;// 类型名称
    public TextView time;
    public TextView content;// 回复用户字符
    public TextView optContent;// 回复用户字符
    /**
     * Typed as a plain View, so without a cast only general View calls such as setVisibility can
     * be made on it.
     */
    public View read;

    public MessageCommentAdapterViewHolder(View view) {
        super(view);
        logo = view.findViewById(R.id.logo);
        nickname = view.findViewById(R.id.nickname);
        typeName = view.findViewById(R.id.typeName);
        time = view.findViewById(R.id.time);
        content = view.findViewById(R.id.content);
        optContent = view.findViewById(R.id.optContent);
        read = view.findViewById(R.id.read);
    }
}

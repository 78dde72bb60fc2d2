/*
 * Binds each reply record into a reply row. The row shows the author's avatar and nickname, a
 * day-only date, the reply text, the like count and a filled or outline like icon. Like taps are
 * not handled here. They are forwarded, with the row position and record, to the
 * OnReplyClickListener passed to the constructor, and that listener is left to change the record
 * and refresh the list.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.detail.EvaluateReplyBean;
import com.obvarix.app.model.entity.viewholder.EvaluateReplyAdapterViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_reply)
public class EvaluateReplyAdapter extends GT.Adapters.AnnotationAdapter<EvaluateReplyBean, EvaluateReplyAdapterViewHolder> {
    private OnReplyClickListener listener;
    /**
     * Shared by every row; it produces only year, month and day, with no time part.
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public EvaluateReplyAdapter(Context context, List<EvaluateReplyBean> beanList, OnReplyClickListener listener) {
        super(context, beanList);
        this.listener = listener;
    }

    @Override
    protected EvaluateReplyAdapterViewHolder onCreateViewHolder(View view) {
        return new EvaluateReplyAdapterViewHolder(view);
    }

    @Override
    protected void initView(EvaluateReplyAdapterViewHolder viewHolder, View view, int position, EvaluateReplyBean evaluateReplyBean, Context context) {
        super.initView(viewHolder, view, position, evaluateReplyBean, context);
        Glide.with(context)
                .load(evaluateReplyBean.getAccount().getAvatar())
                .placeholder(R.mipmap.load_image_icon)
                .error(R.mipmap.error_image_icon)
                .into(viewHolder.replyUserAvatar);
        viewHolder.replyContent.setText(evaluateReplyBean.getContent());
        viewHolder.replyUserName.setText(evaluateReplyBean.getAccount().getNickname());
        // The date shown comes from the reply author's account createdate, not from a field of the
        // reply itself.
        viewHolder.replyDate.setText(simpleDateFormat.format(evaluateReplyBean.getAccount().getCreatedate()));
        // String.valueOf makes setText receive text, not an int that TextView would treat as a
        // string resource id.
        viewHolder.likeCount.setText(String.valueOf(evaluateReplyBean.getLikecount()));
        // Both branches set the icon because rows are recycled; otherwise a reused row for an
        // unliked reply could keep a filled icon.
        if (evaluateReplyBean.isLiked()){
            viewHolder.likeIcon.setImageResource(R.drawable.detail_evaluate_list_like_icon_full);
        }else {
            viewHolder.likeIcon.setImageResource(R.drawable.detail_evaluate_list_like_icon);
        }

        viewHolder.likeLayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener the like area does nothing when tapped.
                if (listener != null){
                    listener.onItemLikeClick(position, evaluateReplyBean);
                }
            }
        });
    }

    /**
     * Callback for taps on a reply's like area; it receives the position captured at bind time and
     * the reply record.
     */
    public interface OnReplyClickListener{
        void onItemLikeClick(int position, EvaluateReplyBean bean);
    }
}

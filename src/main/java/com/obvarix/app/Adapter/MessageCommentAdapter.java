/*
 * Binds MessageBean items into comment-notification rows. Each row shows the acting account's
 * circular avatar and nickname, an unread marker, a type label, the creation date, the message
 * text and the opt content. Tapping the avatar opens that account's details. Tapping the row
 * reports the message as read through MessageListModel, stamps the bean as read, rebinds the row
 * so the marker goes away, and then opens a screen chosen by fromtype, using fromid as the target.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.MessageListModel;
import com.obvarix.app.model.entity.myself.MessageBean;
import com.obvarix.app.model.entity.viewholder.MessageCommentAdapterViewHolder;
import com.obvarix.app.utils.ActionUtils;
import com.obvarix.app.utils.MessageUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_message_comment)
public class MessageCommentAdapter extends GT.Adapters.AnnotationAdapter<MessageBean, MessageCommentAdapterViewHolder> {
    /**
     * Shows only the calendar date in year-month-day order; one formatter serves every row of this
     * adapter.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * One model instance does the read reporting and the navigation for all rows.
     */
    private MessageListModel bindingModel = new MessageListModel();

    public MessageCommentAdapter(Context context) {
        super(context);
    }

    @Override
    protected MessageCommentAdapterViewHolder onCreateViewHolder(View itemView) {
        return new MessageCommentAdapterViewHolder(itemView);
    }

    @Override
    protected void initView(MessageCommentAdapterViewHolder viewHolder, View convertView, final int position, final MessageBean messageBean, Context context) {
        super.initView(viewHolder, convertView, position, messageBean, context);
        Glide.with(context).load(messageBean.getOptAccount().getAvatar())
                .placeholder(R.mipmap.load_image_icon)
                .error(R.mipmap.error_image_icon)
                .centerCrop()
                .circleCrop()
                .into(viewHolder.logo);
        // Opens the details of the account that made the comment, not the owner of the message.
        viewHolder.logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionUtils.goUserDetails(getContext(),
                        messageBean.getOptAccount().getNickname(),
                        messageBean.getOptAccount().getId());
            }
        });
        viewHolder.nickname.setText(messageBean.getOptAccount().getNickname() + "");
        // A non-null markread means the message has been read. Both branches set the visibility
        // explicitly so that a reused row never keeps the previous message's marker state.
        if (messageBean.getMarkread() != null) {
            viewHolder.read.setVisibility(View.GONE);
        } else {
            viewHolder.read.setVisibility(View.VISIBLE);
        }
        viewHolder.typeName.setText(MessageUtils.getType(messageBean.getFromtype()));
        viewHolder.time.setText(sdf.format(messageBean.getCreatedate()));
        viewHolder.content.setText(messageBean.getContent() + "");
        viewHolder.optContent.setText(messageBean.getOptContent() + "");
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is stamped with the current time before notifyItemChanged. That way the
                // rebind sees a non-null markread and hides the unread marker.
                bindingModel.readMessage(messageBean.getId());
                messageBean.setMarkread(new Date());
                notifyItemChanged(position);
                // The two news types share toInformation and the two show types share toShow, and
                // both receive the type as well. For any other fromtype the message is only marked
                // read and nothing opens.
                switch (messageBean.getFromtype()) {
                    case "product_evaluation":
                        bindingModel.getEvaluationDetails(getContext(), messageBean.getFromid());
                        break;
                    case "news_newproduct":
                    case "news_making":
                        bindingModel.toInformation(getContext(), messageBean.getFromid(), messageBean.getFromtype());
                        break;
                    case "product_show_evaluate":
                        bindingModel.getEvaluateDetails(getContext(), messageBean.getFromid());
                        break;
                    case "show_freeshow":
                    case "show_toylife":
                        bindingModel.toShow(getContext(), messageBean.getFromid(), messageBean.getFromtype());
                        break;
                }
            }
        });
    }
}

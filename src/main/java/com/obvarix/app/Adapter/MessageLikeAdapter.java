/*
 * Binds MessageBean items into like-notification rows showing the acting account's circular avatar
 * and nickname, an unread marker, a type label from MessageUtils, the creation date and the
 * message text. An avatar tap opens the acting account's details. A row tap reports the message as
 * read through MessageListModel, records the read time on the bean, refreshes the row and routes
 * to a detail screen by fromtype and fromid.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.MessageListModel;
import com.obvarix.app.model.entity.myself.MessageBean;
import com.obvarix.app.model.entity.viewholder.MessageLikeAdapterViewHolder;
import com.obvarix.app.utils.ActionUtils;
import com.obvarix.app.utils.MessageUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_message_like)
public class MessageLikeAdapter extends GT.Adapters.AnnotationAdapter<MessageBean, MessageLikeAdapterViewHolder> {
    /**
     * Year-month-day only, with no time of day; one formatter is shared by all rows.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * One model instance handles read reporting and navigation for every row.
     */
    private MessageListModel bindingModel = new MessageListModel();

    public MessageLikeAdapter(Context context) {
        super(context);
    }

    @Override
    protected MessageLikeAdapterViewHolder onCreateViewHolder(View itemView) {
        return new MessageLikeAdapterViewHolder(itemView);
    }

    @Override
    protected void initView(MessageLikeAdapterViewHolder viewHolder, View convertView, final int position, final MessageBean messageBean, Context context) {
        super.initView(viewHolder, convertView, position, messageBean, context);
        Glide.with(context).load(messageBean.getOptAccount().getAvatar())
                .placeholder(R.mipmap.load_image_icon)
                .error(R.mipmap.error_image_icon)
                .centerCrop()
                .circleCrop()
                .into(viewHolder.logo);
        viewHolder.logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActionUtils.goUserDetails(getContext(),
                        messageBean.getOptAccount().getNickname(),
                        messageBean.getOptAccount().getId());
            }
        });
        viewHolder.nickname.setText(messageBean.getOptAccount().getNickname() + "");
        // Visibility is set in both branches because rows are reused, so an old unread marker
        // cannot carry over.
        if (messageBean.getMarkread() != null) {
            viewHolder.read.setVisibility(View.GONE);
        } else {
            viewHolder.read.setVisibility(View.VISIBLE);
        }
        viewHolder.typeName.setText(MessageUtils.getType(messageBean.getFromtype()));
        viewHolder.time.setText(sdf.format(messageBean.getCreatedate()));
        viewHolder.content.setText(messageBean.getContent() + "");
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The server-side read report, the local read stamp and the refresh come first, so
                // the marker disappears even when fromtype matches none of the cases below.
                bindingModel.readMessage(messageBean.getId());
                messageBean.setMarkread(new Date());
                notifyItemChanged(position);
                // product_evaluation and product_show_evaluate go to different model calls. The
                // paired news and show types each share one call that also receives the type
                // string.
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

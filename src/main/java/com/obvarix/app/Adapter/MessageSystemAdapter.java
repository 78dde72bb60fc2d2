/*
 * Binds system MessageBean items into rows with a title, a date, the content and an unread marker.
 * Web links inside the content are rewritten so they open in WebViewActivity. When the bean's
 * additionalfield holds a non-empty fromtype, a details button and a divider appear. Tapping the
 * button marks the message read through MessageListModel, stamps the bean, refreshes the row and
 * routes by fromtype, with targetinfo as the target. Rows without that field hide the button and
 * clear its listener.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.MessageListModel;
import com.obvarix.app.model.entity.myself.MessageBean;
import com.obvarix.app.model.entity.viewholder.MessageSystemAdapterViewHolder;
import com.obvarix.app.view.activity.WebViewActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_message_system)
public class MessageSystemAdapter extends GT.Adapters.AnnotationAdapter<MessageBean, MessageSystemAdapterViewHolder> {
    /**
     * Formats creation dates as year-month-day for every row.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private MessageListModel bindingModel = new MessageListModel();

    public MessageSystemAdapter(Context context) {
        super(context);
    }

    @Override
    protected MessageSystemAdapterViewHolder onCreateViewHolder(View itemView) {
        return new MessageSystemAdapterViewHolder(itemView);
    }

    @Override
    protected void initView(MessageSystemAdapterViewHolder viewHolder, View convertView, final int position, final MessageBean messageBean, Context context) {
        super.initView(viewHolder, convertView, position, messageBean, context);
        viewHolder.title.setText(messageBean.getTitle() + "");
        viewHolder.time.setText(sdf.format(messageBean.getCreatedate()));
        viewHolder.content.setText(messageBean.getContent() + "");
        // This must run after content.setText, because interceptLink rewrites the spans of the
        // text the TextView currently holds. The title is passed on so that a page opened from a
        // link can show it.
        interceptLink(viewHolder.content, messageBean.getTitle() + "");
        if (messageBean.getMarkread() != null) {
            viewHolder.read.setVisibility(View.GONE);
        } else {
            viewHolder.read.setVisibility(View.VISIBLE);
        }
        // The null check comes first, so getString is never called on a missing additionalfield.
        // An empty fromtype counts the same as no field at all.
        if (messageBean.getAdditionalfield() != null && !TextUtils.isEmpty(messageBean.getAdditionalfield().getString("fromtype"))) {
            viewHolder.goDetails.setVisibility(View.VISIBLE);
            viewHolder.line.setVisibility(View.VISIBLE);
            viewHolder.goDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bindingModel.readMessage(messageBean.getId());
                    messageBean.setMarkread(new Date());
                    notifyItemChanged(position);
                    String fromtype = messageBean.getAdditionalfield().getString("fromtype");
                    String target = messageBean.getAdditionalfield().getString("targetinfo");
                    // For the url type, targetinfo is the address and the message title becomes
                    // the page title. For every other listed type, targetinfo is the id given to
                    // the model. An unlisted fromtype only marks the message read.
                    switch (fromtype) {
                        case "product_evaluation":
                            bindingModel.getEvaluationDetails(getContext(), target);
                            break;
                        case "product_show_evaluate":
                            bindingModel.getEvaluateDetails(getContext(), target);
                            break;
                        case "news_newproduct":
                        case "news_making":
                            bindingModel.toInformation(getContext(), target, fromtype);
                            break;
                        case "show_freeshow":
                        case "show_toylife":
                            bindingModel.toShow(getContext(), target, fromtype);
                            break;
                        case "url":
                            bindingModel.toWebView(getContext(), messageBean.getTitle(), target);
                            break;
                    }
                }
            });
        } else {
            // Clearing the listener stops a reused row from running the handler of the message it
            // showed before.
            viewHolder.goDetails.setOnClickListener(null);
            viewHolder.goDetails.setVisibility(View.GONE);
            viewHolder.line.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces each http or https URLSpan in the TextView's text with a ClickableSpan that opens
     * WebViewActivity with title and url extras. Links with other schemes keep their original
     * span. Text that is not Spannable, or Spannable text without any URLSpan, is left unchanged.
     */
    private void interceptLink(TextView textView, final String title) {
        Spannable spannableString;
        CharSequence text = textView.getText();
        if (text instanceof Spannable) {
            int end = text.length();
            spannableString = (Spannable) textView.getText();
            URLSpan[] urlSpans = spannableString.getSpans(0, end, URLSpan.class);
            if (urlSpans.length == 0) {
                return;
            }
            // Changes go into a copy. Span start and end positions can then still be read from the
            // untouched spannableString while spans in the copy are being swapped.
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            for (URLSpan urlSpan : urlSpans) {
                final String url = urlSpan.getURL();
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            // Draws links in this fixed colour with no underline.
                            ds.setColor(Color.parseColor("#30DBD1"));
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(@NonNull View widget) {
                            Intent intent = new Intent(getContext(), WebViewActivity.class);
                            intent.putExtra("title", title);
                            intent.putExtra("url", url);
                            getContext().startActivity(intent);
                        }
                    };
                    // The URLSpan is removed first so the link keeps only the new handling. The
                    // new span covers the same range, and INCLUSIVE_EXCLUSIVE makes it grow over
                    // text inserted at its start but not at its end.
                    style.removeSpan(urlSpan);
                    style.setSpan(clickableSpan, spannableString.getSpanStart(urlSpan), spannableString.getSpanEnd(urlSpan), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            // Replaces the plain content set earlier in initView with the rewritten copy.
            textView.setText(style);
        }
    }
}

/*
 * Caches the views of one system-message row and sets up its content text so that web addresses in
 * it become tappable links. The other views are plain lookups.
 */
package com.obvarix.app.model.entity.viewholder;

import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class MessageSystemAdapterViewHolder extends RecyclerView.ViewHolder {
    public TextView title;
    public TextView time;
    public TextView content;
    public View goDetails;
    public View line;
    public View read;

    public MessageSystemAdapterViewHolder(View view) {
        super(view);
        title = view.findViewById(R.id.title);
        time = view.findViewById(R.id.time);
        content = view.findViewById(R.id.content);
        // LinkMovementMethod passes taps on link spans to those spans; without it the links would
        // be drawn but not respond.
        content.setMovementMethod(new LinkMovementMethod());
        // The mask is applied when text is set, so content must be set after this line for its
        // URLs to be linked.
        content.setAutoLinkMask(Linkify.WEB_URLS);
        goDetails = view.findViewById(R.id.goDetails);
        line = view.findViewById(R.id.line);
        read = view.findViewById(R.id.read);
    }
}

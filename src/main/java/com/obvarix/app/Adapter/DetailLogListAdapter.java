/*
 * Renders log entries as a vertical timeline. Each row shows the entry's date and time on separate
 * lines, the author's avatar and nickname, and a message from EventType chosen by the entry's
 * event type. The connector lines above and below each row are hidden at the two ends, so the line
 * starts at the first entry and stops at the last.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.detail.EventType;
import com.obvarix.app.model.entity.detail.LogInfoBean;
import com.obvarix.app.model.entity.viewholder.DetailLogListAdapterViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

@GT.Annotations.GT_AnnotationAdapter(R.layout.toy_detail_log_item_layout)
public class DetailLogListAdapter extends GT.Adapters.AnnotationAdapter<LogInfoBean, DetailLogListAdapterViewHolder> {

    /**
     * Kept from construction; initView uses its own context parameter, which shadows this field.
     */
    private Context context;

    public DetailLogListAdapter(Context context, List<LogInfoBean> list) {
        super(context, list);
        this.context = context;
    }


    @Override
    protected DetailLogListAdapterViewHolder onCreateViewHolder(View itemView) {
        return new DetailLogListAdapterViewHolder(itemView);
    }

    @Override
    protected void initView(DetailLogListAdapterViewHolder holder, View itemView, int position, LogInfoBean beans, Context context) {
        super.initView(holder, itemView, position, beans, context);

        // Both lines are reset to visible first, because a reused holder may have had one hidden.
        // In a 3-item list, row 0 loses its top line, row 2 its bottom, and row 1 keeps both. In a
        // 1-item list, position 0 is also size minus 1, so both lines are hidden.
        holder.topLineView.setVisibility(View.VISIBLE);
        holder.bottomLineView.setVisibility(View.VISIBLE);
        if (position == 0) {
            holder.topLineView.setVisibility(View.GONE);
        }
        if (position == getBeanList().size() - 1) {
            holder.bottomLineView.setVisibility(View.GONE);
        }

        // Both formats use the device's default locale and time zone.
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat simpleDateFormat2=new SimpleDateFormat("HH:mm:ss");
        holder.logDateTV.setText(simpleDateFormat.format(beans.getCreatedate()));
        holder.logTimeTV.setText(simpleDateFormat2.format(beans.getCreatedate()));

        Glide.with(context)
                .load(beans.getAccount().getAvatar())
                .placeholder(R.mipmap.load_image_icon)
                .error(R.mipmap.error_image_icon)
                .into(holder.logUserAvatar);
        holder.logUserNameTV.setText(beans.getAccount().getNickname());

        // Looks up the EventType named by the stored event type string and shows its message.
        EventType eventType = EventType.valueOf(beans.getEventtype());
        holder.toyDetailLogContent.setText(eventType.getMsg());
    }

}

/*
 * Lists label records, showing each record's creation time to the second and its check id. Taps on
 * a row's unbind button go to an optional listener with that row's position and record.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.view.View;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.mtm.NfcLabelBean;
import com.obvarix.app.model.entity.viewholder.NfcLabelAdapterViewHolder;

import java.text.SimpleDateFormat;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_nfc_label)
public class NfcLabelAdapter extends GT.Adapters.AnnotationAdapter<NfcLabelBean, NfcLabelAdapterViewHolder> {

    public OnItemUnbindClickListener getOnItemUnbindClickListener() {
        return onItemUnbindClickListener;
    }

    public NfcLabelAdapter(Context context) {
        super(context);
    }

    private NfcLabelAdapter.OnItemUnbindClickListener onItemUnbindClickListener;

    public void setOnItemUnbindClickListener(NfcLabelAdapter.OnItemUnbindClickListener onItemUnbindClickListener) {
        this.onItemUnbindClickListener = onItemUnbindClickListener;
    }

    @Override
    protected NfcLabelAdapterViewHolder onCreateViewHolder(View itemView) {
        return new NfcLabelAdapterViewHolder(itemView);
    }

    /**
     * One shared formatter for all rows. It shows year-month-day followed by 24-hour time down to
     * seconds.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void initView(NfcLabelAdapterViewHolder holder, View itemView, int position, NfcLabelBean bean, Context context) {
        super.initView(holder, itemView, position, bean, context);

        // getCreatedate is passed straight to the formatter.
        holder.date.setText(sdf.format(bean.getCreatedate()));
        holder.code.setText(bean.getCheckuuidid());

        // The handler is set again on each bind so it captures this row's current position and
        // bean. With no listener set, the tap does nothing.
        holder.unbind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemUnbindClickListener != null) {
                    onItemUnbindClickListener.onUnbind(position, bean);
                }
            }
        });

    }

    /**
     * Implemented by the host to perform the unbind action for a row.
     */
    public interface OnItemUnbindClickListener {
        void onUnbind(int position, NfcLabelBean bean);
    }
}

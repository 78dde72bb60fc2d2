/*
 * Lists ToyLifeHistoryBean entries through the GT annotation adapter with item_toy_life_history,
 * showing each entry's name with its bind time and unbind time. Only the history-record view on a
 * row reports clicks, passing the position and the bean to an optional listener.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.view.View;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.mtm.ToyLifeHistoryBean;
import com.obvarix.app.model.entity.viewholder.ToyLifeHistoryAdapterViewHolder;

import java.text.SimpleDateFormat;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_toy_life_history)
public class ToyLifeHistoryAdapter extends GT.Adapters.AnnotationAdapter<ToyLifeHistoryBean,
        ToyLifeHistoryAdapterViewHolder> {

    private OnToyLifeHistoryItemClickListener onToyLifeHistoryItemClickListener;

    public OnToyLifeHistoryItemClickListener getOnToyLifeHistoryItemClickListener() {
        return onToyLifeHistoryItemClickListener;
    }

    public void setOnToyLifeHistoryItemClickListener(OnToyLifeHistoryItemClickListener onToyLifeHistoryItemClickListener) {
        this.onToyLifeHistoryItemClickListener = onToyLifeHistoryItemClickListener;
    }

    /**
     * Second precision, finer than the minute format used by the entity list.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public ToyLifeHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    protected ToyLifeHistoryAdapterViewHolder onCreateViewHolder(View itemView) {
        return new ToyLifeHistoryAdapterViewHolder(itemView);
    }

    @Override
    protected void initView(ToyLifeHistoryAdapterViewHolder holder, View itemView, final int position, final ToyLifeHistoryBean toyLifeHistoryBean, Context context) {
        super.initView(holder, itemView, position, toyLifeHistoryBean, context);
        holder.userName.setText(toyLifeHistoryBean.getName());
        // Each date falls back to "-" when it is null, so a recycled row never keeps the previous
        // entry's time.
        if (toyLifeHistoryBean.getBinddate() != null) {
            holder.bindDate.setText(sdf.format(toyLifeHistoryBean.getBinddate()));
        } else {
            holder.bindDate.setText("-");
        }
        if (toyLifeHistoryBean.getUnbinddate() != null) {
            holder.unbindDate.setText(sdf.format(toyLifeHistoryBean.getUnbinddate()));
        } else {
            holder.unbindDate.setText("-");
        }
        // Only toHistoryRecord has a listener, so taps elsewhere on the row are not reported; with
        // no listener set, the tap is ignored.
        holder.toHistoryRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onToyLifeHistoryItemClickListener != null) {
                    onToyLifeHistoryItemClickListener.onItemClick(position, toyLifeHistoryBean);
                }
            }
        });
    }

    public interface OnToyLifeHistoryItemClickListener {
        void onItemClick(int position, ToyLifeHistoryBean toyLifeHistoryBean);
    }
}

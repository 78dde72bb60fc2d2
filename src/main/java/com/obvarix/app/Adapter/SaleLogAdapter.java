/*
 * Groups sale history by month. Each outer row shows a two-digit month and a year and hosts a
 * nested grid of that month's items. Every bind builds a new child adapter on the row's list with
 * four columns and feeds it the row's items. It relays child taps to the single outer listener, so
 * a caller registers once here instead of on each nested grid.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.view.View;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.index.RequestSaleBean;
import com.obvarix.app.model.entity.index.SaleHistoryBean;
import com.obvarix.app.model.entity.viewholder.SaleLogAdapterViewHolder;

@GT.Annotations.GT_AnnotationAdapter(R.layout.toy_wiki_all_log_list_item_layout)
public class SaleLogAdapter extends GT.Adapters.AnnotationAdapter<RequestSaleBean, SaleLogAdapterViewHolder> {

    /**
     * Receives taps from any nested grid; while it is null those taps are dropped.
     */
    private OnSaleLogAdapterListener onSaleLogAdapterListener;

    public SaleLogAdapter(Context context) {
        super(context);
    }

    @Override
    protected SaleLogAdapterViewHolder onCreateViewHolder(View view) {
        return new SaleLogAdapterViewHolder(view);
    }

    public void setOnSaleLogAdapterListener(OnSaleLogAdapterListener onSaleLogAdapterListener) {
        this.onSaleLogAdapterListener = onSaleLogAdapterListener;
    }

    @Override
    protected void initView(SaleLogAdapterViewHolder holder, View itemView, int i, RequestSaleBean beans, Context context) {
        super.initView(holder, itemView, i, beans, context);

        // The divider is hidden on the last row only; with three months, the row at index 2 has no
        // line below it.
        if(i == getBeanList().size() - 1){
            holder.saleLine.setVisibility(View.GONE);
        }else{
            holder.saleLine.setVisibility(View.VISIBLE);
        }

        // A fresh child adapter per bind, so a recycled row never keeps the previous month's items
        // or listener.
        final SaleLogChildAdapter saleLogChildAdapter = new SaleLogChildAdapter(context);
        saleLogChildAdapter.setStaggeredGridLayoutManager_V(holder.toyListRV, 4);

        holder.saleMonth.setText(beans.getM() + "");

        // Zero-pads single-digit months, so 3 shows as "03" and 11 stays "11".
        if(beans.getM() < 10){
            holder.saleMonth.setText("0" + beans.getM());
        }else{
            holder.saleMonth.setText(beans.getM() + "");
        }

        holder.saleYear.setText(beans.getY() + "");
        // The listener is set after the items, but the outer listener field is read only at click
        // time, so the order does not affect taps.
        saleLogChildAdapter.setBeanList(beans.getData());

        saleLogChildAdapter.setOnSaleLogChildAdapterListener(new SaleLogChildAdapter.OnSaleLogChildAdapterListener() {
            @Override
            public void onSaleLogChildClick(SaleHistoryBean saleHistory) {
                if(onSaleLogAdapterListener != null){
                    onSaleLogAdapterListener.onSaleLogAdapterClick(saleHistory);
                }
            }
        });



    }

    public interface OnSaleLogAdapterListener{
        void onSaleLogAdapterClick(SaleHistoryBean saleHistory);
    }

}

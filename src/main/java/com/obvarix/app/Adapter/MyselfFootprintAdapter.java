/*
 * Binds browsing history grouped by day. Each row shows the day's label and builds a nested
 * MyselfFootprintChildAdapter for that day's item list. Taps on child items pass up through the
 * child adapter's listener into this adapter's OnItemClickListener, so a caller only needs to
 * listen here.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.view.View;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.myself.MyselfFootprintBean;
import com.obvarix.app.model.entity.myself.MyselfFootprintChildBean;
import com.obvarix.app.model.entity.viewholder.MyselfFootprintAdapterViewHolder;

@GT.Annotations.GT_AnnotationAdapter(value = R.layout.myself_footprint_item_layout)
public class MyselfFootprintAdapter extends GT.Adapters.AnnotationAdapter<MyselfFootprintBean, MyselfFootprintAdapterViewHolder> {
    private Context context;
    /**
     * Read when a child item is tapped, not when the row is bound, so it can be set at any time.
     */
    private OnItemClickListener onItemClickListener;

    public MyselfFootprintAdapter(Context mContext) {
        super(mContext);
        this.context = mContext;
    }

    @Override
    protected MyselfFootprintAdapterViewHolder onCreateViewHolder(View itemView) {
        return new MyselfFootprintAdapterViewHolder(itemView);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void initView(MyselfFootprintAdapterViewHolder holder, View v, int position, MyselfFootprintBean myselfFootprintBean, Context context) {
        super.initView(holder, v, position, myselfFootprintBean, context);

        holder.footprintDateTV.setText(myselfFootprintBean.getDay());

        // A fresh child adapter is built on every binding, so a recycled row never keeps the
        // previous day's items or listener.
        MyselfFootprintChildAdapter myselfFootprintChildAdapter = new MyselfFootprintChildAdapter(context);
        // Hands the row's child list to the GT staggered-grid helper, passing 3, before the day's
        // items are supplied.
        myselfFootprintChildAdapter.setStaggeredGridLayoutManager_V(holder.footprintChildRV, 3);
        myselfFootprintChildAdapter.setBeanList(myselfFootprintBean.getDatalist());

        // Forwards a child tap outward with only the child bean; the day row's position is not
        // passed on.
        myselfFootprintChildAdapter.setOnMyselfFootprintChildClickListener(new MyselfFootprintChildAdapter.OnMyselfFootprintChildClickListener() {
            @Override
            public void onChildItemClick(MyselfFootprintChildBean myselfFootprintChildBean) {
                if (null != onItemClickListener) {
                    onItemClickListener.onItemClick(myselfFootprintChildBean);
                }
            }
        });



    }


    /**
     * Callback for a tap on a single item inside any day's grid.
     */
    public interface OnItemClickListener {
        void onItemClick(MyselfFootprintChildBean myselfFootprintChildBean);
    }
}

/*
 * Binds each manual series to a section showing its title, an unlocked-count line and an inner
 * four-column staggered grid of its items. The inner ManualDetailsItemAdapter is cached in the
 * inner RecyclerView's tag. A reused section view therefore keeps its adapter and layout manager
 * and only receives the new item list.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.view.View;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.ManualSeriesBean;
import com.obvarix.app.model.entity.viewholder.ManualDetailsAdapterViewHolder;

import java.util.Locale;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_manual_details)
public class ManualDetailsAdapter extends GT.Adapters.AnnotationAdapter<ManualSeriesBean, ManualDetailsAdapterViewHolder> {

    @Override
    protected ManualDetailsAdapterViewHolder onCreateViewHolder(View convertView) {
        return new ManualDetailsAdapterViewHolder(convertView);
    }

    public ManualDetailsAdapter(Context context) {
        super(context);
    }


    /**
     * 列表子项的视图初始化
     */
    @Override
    protected void initView(ManualDetailsAdapterViewHolder holder, View convertView, final int position, ManualSeriesBean manualSeriesBean, Context context) {
        super.initView(holder, convertView, position, manualSeriesBean, context);
        holder.title.setText(manualSeriesBean.getTitle());
        // The two numbers are filled in order: the owned count first, then the series' total item
        // count.
        holder.unlockCount.setText(String.format(Locale.getDefault(), "已解锁%d/%d个", manualSeriesBean.getOwnedTotalCount(), manualSeriesBean.getItemcount()));
        // Nested scrolling is off so the inner grid does not scroll on its own inside the outer
        // list.
        holder.recyclerView.setNestedScrollingEnabled(false);
        ManualDetailsItemAdapter itemAdapter = (ManualDetailsItemAdapter)holder.recyclerView.getTag();
        // The tag is empty only the first time a section view is bound. That bind creates the
        // adapter and attaches the grid layout, and later binds reuse both.
        if(itemAdapter == null){
            itemAdapter = new ManualDetailsItemAdapter(getContext());
            itemAdapter.setStaggeredGridLayoutManager_V(holder.recyclerView, 4);
            holder.recyclerView.setTag(itemAdapter);
        }
        itemAdapter.setBeanList(manualSeriesBean.getItemList());
    }
}

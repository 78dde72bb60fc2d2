/*
 * Renders MtmGroupBean sections, each a title with a count above a nested grid of ToyMtmBean
 * items. Every bind builds a fresh ToyMtmBigListAdapter for the grid. The isSmall flag sets both
 * the column count (6 when small, 4 otherwise) and how many items a collapsed section shows. An
 * arrow on the title toggles the bean's expanded flag. Taps and long presses in the inner grid are
 * passed to this adapter's listener together with the section position.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.mtm.MtmGroupBean;
import com.obvarix.app.model.entity.mtm.ToyMtmBean;
import com.obvarix.app.model.entity.viewholder.MtmGroupingAdapterViewHolder;

import java.util.List;
import java.util.Locale;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_mtm_grouping)
public class MtmGroupingAdapter extends GT.Adapters.AnnotationAdapter<MtmGroupBean, MtmGroupingAdapterViewHolder> {
    /**
     * One flag for all sections; setSmall changes it and rebinds every row.
     */
    private boolean isSmall;
    private OnItemClickListener onItemClickListener;

    public boolean isSmall() {
        return isSmall;
    }

    public void setSmall(boolean small) {
        isSmall = small;
        // A full rebind lets each section rebuild its grid with the new column count and collapsed
        // size.
        notifyDataSetChanged();
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MtmGroupingAdapter(Context context) {
        super(context);
    }

    @Override
    protected MtmGroupingAdapterViewHolder onCreateViewHolder(View itemView) {
        return new MtmGroupingAdapterViewHolder(itemView);
    }

    @Override
    protected void initView(MtmGroupingAdapterViewHolder viewHolder, View convertView, final int position, final MtmGroupBean mtmGroupBean, Context context) {
        super.initView(viewHolder, convertView, position, mtmGroupBean, context);
        // A section without a group gets a fixed label. Otherwise the group title is used, so a
        // title Cars with a count of 12 shows Cars(12).
        if (mtmGroupBean.getMtmGroup() == null) {
            viewHolder.title.setText(String.format(Locale.getDefault(), "未分库(%d)", mtmGroupBean.getCount()));
        } else {
            viewHolder.title.setText(String.format(Locale.getDefault(), "%s(%d)", mtmGroupBean.getMtmGroup().getTitle(), mtmGroupBean.getCount()));
        }
        List<ToyMtmBean> mtmList = mtmGroupBean.getMtmList();
        // The arrow appears only when the items do not fit in one grid row: 5 or more in normal
        // mode, or 7 or more in small mode. Shorter lists hide nothing, so the title click is
        // cleared.
        if ((!isSmall && mtmList.size() > 4) || (isSmall && mtmList.size() > 6)) {
            viewHolder.arrow.setVisibility(View.VISIBLE);
            if (mtmGroupBean.isExpanded()) {
                viewHolder.arrow.setImageResource(R.drawable.hide_company_detail);
            } else {
                viewHolder.arrow.setImageResource(R.drawable.show_company_detail);
            }
            viewHolder.titleLayer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the flag is flipped here. The rebind triggered by notifyItemChanged
                    // rebuilds the inner list in full or truncated form.
                    mtmGroupBean.setExpanded(!mtmGroupBean.isExpanded());
                    notifyItemChanged(position);
                }
            });
        } else {
            viewHolder.arrow.setVisibility(View.GONE);
            viewHolder.titleLayer.setOnClickListener(null);
        }
        // A new inner adapter and layout manager on every bind keep the grid in step with the
        // current isSmall and expansion state.
        ToyMtmBigListAdapter toyMtmListAdapter = new ToyMtmBigListAdapter(getContext());
        toyMtmListAdapter.setSmall(isSmall);
        toyMtmListAdapter.setHasStableIds(true);
        viewHolder.recyclerView.setAdapter(toyMtmListAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), isSmall ? 6 : 4);
        viewHolder.recyclerView.setLayoutManager(gridLayoutManager);
        toyMtmListAdapter.setOnToyMtmListAdapterListener(new ToyMtmBigListAdapter.OnToyMtmListAdapterListener() {
            @Override
            public void onItemClick(ToyMtmBean toyMtmBean) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position, toyMtmBean);
                }
            }

            @Override
            public void onLongClick(int index, ToyMtmBean toyMtmBean) {
                if (onItemClickListener != null) {
                    onItemClickListener.onLongClick(position, index, toyMtmBean);
                }
            }
        });
        // Collapsed sections get the first min(size, columns) items. With 4 columns, 9 items show
        // 4 and 3 items show all 3. Expanded sections get the whole list.
        toyMtmListAdapter.setBeanList(mtmGroupBean.isExpanded() ? mtmList :
                mtmList.subList(0, Math.min(mtmList.size(), isSmall ? 6 : 4)));
    }

    /**
     * position is the section index; subPosition is the item's index inside that section's grid.
     */
    public interface OnItemClickListener {
        void onClick(int position, ToyMtmBean toyMtm);

        boolean onLongClick(int position, int subPosition, ToyMtmBean toyMtm);
    }
}

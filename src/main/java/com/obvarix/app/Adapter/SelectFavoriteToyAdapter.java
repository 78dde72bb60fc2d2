/*
 * Lets the user pick a single toy from a list by position. The chosen index starts at -1, meaning
 * none. A tap moves the index and redraws the previous row, if there was one, and the new row.
 * Each bind marks a row as selected only when its position equals the index, and callers read or
 * preset the pick through the index accessors.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.mtm.ToyMtmBean;
import com.obvarix.app.model.entity.viewholder.SelectFavoriteToyAdapterViewHolder;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_select_favorite_toy)
public class SelectFavoriteToyAdapter extends GT.Adapters.AnnotationAdapter<ToyMtmBean, SelectFavoriteToyAdapterViewHolder> {
    /**
     * -1 means nothing has been picked yet.
     */
    private int selectedIndex = -1;

    public SelectFavoriteToyAdapter(Context context) {
        super(context);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    protected SelectFavoriteToyAdapterViewHolder onCreateViewHolder(View view) {
        return new SelectFavoriteToyAdapterViewHolder(view);
    }

    @Override
    protected void initView(final SelectFavoriteToyAdapterViewHolder holder, final View itemView, final int position, final ToyMtmBean item, Context context) {
        super.initView(holder, itemView, position, item, context);

        if (!TextUtils.isEmpty(item.getCoverurl())) {
            Glide.with(context)
                    .load(item.getCoverurl())
                    .placeholder(R.mipmap.load_image_icon)
                    .error(R.mipmap.error_image_icon)
                    .into(holder.logo);
        }

        holder.text.setText(item.getName());
        itemView.setSelected(selectedIndex == position);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the index at 2, a tap on row 5 stores 5 and redraws rows 2 and 5. From -1,
                // or on a tap of the current row, only the tapped row is redrawn, and tapping the
                // picked row again keeps it picked.
                if (selectedIndex != position && selectedIndex != -1) {
                    int pre = selectedIndex;
                    selectedIndex = position;
                    notifyItemChanged(pre);
                } else {
                    selectedIndex = position;
                }
                notifyItemChanged(position);
            }
        });

    }


}

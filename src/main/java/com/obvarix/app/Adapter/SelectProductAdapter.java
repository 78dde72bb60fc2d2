/*
 * Lets the user pick one product from a list of toys, each row showing a cover and a name. The
 * pick is kept as the bean and matched by id on every bind. A tap stores the tapped bean and
 * redraws the whole list so the old row clears. Callers read the result with getSelectToy, which
 * is null until the first tap.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.index.ToyBean;
import com.obvarix.app.model.entity.viewholder.SelectProductAdapterViewHolder;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_select_product)
public class SelectProductAdapter extends GT.Adapters.AnnotationAdapter<ToyBean, SelectProductAdapterViewHolder> {

    /**
     * Matched by id, so any row whose id equals this bean's shows as selected.
     */
    private ToyBean selectToy;

    public ToyBean getSelectToy() {
        return selectToy;
    }

    public SelectProductAdapter(Context context) {
        super(context);
    }

    @Override
    protected SelectProductAdapterViewHolder onCreateViewHolder(View view) {
        return new SelectProductAdapterViewHolder(view);
    }

    @Override
    protected void initView(final SelectProductAdapterViewHolder holder, final View itemView, int i, final ToyBean toyBean, Context context) {
        super.initView(holder, itemView, i, toyBean, context);

        if (!TextUtils.isEmpty(toyBean.getCoverURL())) {
            Glide.with(context)
                    .load(toyBean.getCoverURL())
                    .placeholder(R.mipmap.load_image_icon)
                    .error(R.mipmap.error_image_icon)
                    .into(holder.mainCategoryIcon);
        }

        holder.mainCategoryTitle.setText(toyBean.getShowName());

        // Both branches run because a recycled item view keeps the selected flag of the row it
        // showed before.
        if (selectToy != null && selectToy.getId().equals(toyBean.getId())) {
            itemView.setSelected(true);
        } else {
            itemView.setSelected(false);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                selectToy = toyBean;
                // Marks the tapped view at once; the full redraw that follows rebinds every row
                // from the stored pick.
                itemView.setSelected(true);
                notifyDataSetChanged();

            }
        });

    }


}

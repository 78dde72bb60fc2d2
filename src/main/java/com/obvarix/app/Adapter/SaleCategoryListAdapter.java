/*
 * Lists sale categories as tappable titles and tracks one chosen category. A tap stores the tapped
 * bean, tells the registered listener and redraws every row. Each bind marks a row as selected and
 * shows its expand icon only when its id equals the chosen one's id. The choice can also be set
 * from outside with setSelectedCategory, which shows on the next bind.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.view.View;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.index.SaleCategoryBean;
import com.obvarix.app.model.entity.viewholder.SaleCategoryListAdapterViewHolder;

@GT.Annotations.GT_AnnotationAdapter(R.layout.toy_wiki_all_log_filter_item)
public class SaleCategoryListAdapter extends GT.Adapters.AnnotationAdapter<SaleCategoryBean, SaleCategoryListAdapterViewHolder> {

    private OnSaleCategoryAdapterListener onSaleCategoryAdapterListener;

    /**
     * The single chosen category, matched by id rather than by reference, so a different bean with
     * the same id still counts as selected; null means none.
     */
    private SaleCategoryBean selectedCategory;

    public SaleCategoryListAdapter(Context context) {
        super(context);
    }

    @Override
    protected SaleCategoryListAdapterViewHolder onCreateViewHolder(View view) {
        return new SaleCategoryListAdapterViewHolder(view);
    }

    public SaleCategoryBean getSelectedCategory() {
        return selectedCategory;
    }

    public void setSelectedCategory(SaleCategoryBean selectedCategory) {
        this.selectedCategory = selectedCategory;
    }

    public void setOnSaleCategoryAdapterListener(OnSaleCategoryAdapterListener onSaleCategoryAdapterListener) {
        this.onSaleCategoryAdapterListener = onSaleCategoryAdapterListener;
    }

    @Override
    protected void initView(final SaleCategoryListAdapterViewHolder holder, final View itemView, final int position, final SaleCategoryBean saleCategoryBean, Context context) {
        super.initView(holder, itemView, position, saleCategoryBean, context);

        holder.toy_type_textview.setText(saleCategoryBean.getTitle());

        // The whole list is redrawn rather than two rows because the adapter keeps no position for
        // the previous choice.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedCategory = saleCategoryBean;
                if(onSaleCategoryAdapterListener != null){
                    onSaleCategoryAdapterListener.onSaleCategorySelected(saleCategoryBean);
                }
                notifyDataSetChanged();
            }
        });

        // Both branches set the state, because a recycled view keeps the selected flag and icon
        // visibility from the row it showed before.
        if(selectedCategory != null && selectedCategory.getId().equals(saleCategoryBean.getId())){
            itemView.setSelected(true);
            holder.expand_icon.setVisibility(View.VISIBLE);
        }else{
            itemView.setSelected(false);
            holder.expand_icon.setVisibility(View.GONE);
        }


    }

    /**
     * Called on a tap with the tapped category, before the list redraws.
     */
    public interface OnSaleCategoryAdapterListener{
        void onSaleCategorySelected(SaleCategoryBean selectedCategory);
    }


}

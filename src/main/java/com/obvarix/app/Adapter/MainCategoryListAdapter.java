/*
 * Binds each category bean to a row that shows its title and its icon, and keeps one category as
 * the selection. The icon is loaded through Glide, or cleared when the icon string is empty. The
 * selection lives in categoryBean, which callers can read or set, and a row renders as selected
 * when its id equals that bean's id. Tapping a row stores its bean as the selection and redraws
 * the whole list, so the previously selected row loses its selected state.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.index.MainCategoryBean;
import com.obvarix.app.model.entity.viewholder.MainCategoryListAdapterViewHolder;

@GT.Annotations.GT_AnnotationAdapter(R.layout.main_category_item_layout)
public class MainCategoryListAdapter extends GT.Adapters.AnnotationAdapter<MainCategoryBean, MainCategoryListAdapterViewHolder> {

    /**
     * The selected category, or null for none. Rows are matched against it by id rather than by
     * reference, so a bean from a reloaded list still matches.
     */
    private MainCategoryBean categoryBean;

    public MainCategoryListAdapter(Context context) {
        super(context);
    }


    @Override
    protected MainCategoryListAdapterViewHolder onCreateViewHolder(View convertView) {
        return new MainCategoryListAdapterViewHolder(convertView);
    }

    public MainCategoryBean getCategoryBean() {
        return categoryBean;
    }

    public void setCategoryBean(MainCategoryBean categoryBean) {
        this.categoryBean = categoryBean;
    }

    @Override
    protected void initView(MainCategoryListAdapterViewHolder holder, View convertView, int position, MainCategoryBean mainCategoryBean, Context context) {
        super.initView(holder, convertView, position, mainCategoryBean, context);
        if(!TextUtils.isEmpty(mainCategoryBean.getIcon())) {
            Glide.with(context)
                    .load(mainCategoryBean.getIcon())
                    .placeholder(R.mipmap.load_image_icon)
                    .error(R.mipmap.error_image_icon)
                    .into(holder.mainCategoryIcon);
        } else {
            // Rows are reused, so a pending Glide request for this view is cancelled first.
            // Otherwise an earlier load could still finish and put another category's icon into
            // this row.
            Glide.with(context).clear(holder.mainCategoryIcon);
            holder.mainCategoryIcon.setImageDrawable(null);
        }
        holder.mainCategoryTitle.setText(mainCategoryBean.getTitle());
        if(categoryBean!=null && categoryBean.getId().equals(mainCategoryBean.getId())) {
            convertView.setSelected(true);
        }else{
            convertView.setSelected(false);
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                categoryBean = mainCategoryBean;
                convertView.setSelected(true);
                // Only this row's view is reachable here, so the whole list is redrawn and every
                // row re-checks itself against the new categoryBean in initView.
                MainCategoryListAdapter.this.notifyDataSetChanged();
            }
        });
    }


}

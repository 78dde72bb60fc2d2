package com.obvarix.app.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.index.PatternDetailBean;
import com.obvarix.app.model.entity.viewholder.ToyWikiFilterListAdapterViewHolder;

/**
 * Binds filter options with an icon and title. It runs in single-select mode when
 * setSelectOne(true) is called, and in multi-select mode otherwise.
 */
@GT.Annotations.GT_AnnotationAdapter(R.layout.toy_wiki_filter_item_layout)
public class ToyWikiFilterListAdapter extends GT.Adapters.AnnotationAdapter<PatternDetailBean,ToyWikiFilterListAdapterViewHolder> {

    private Context context;

    private boolean isSelectOne;
    /**
     * Adapter position of the chosen row in single-select mode. A value of -1 means no row has
     * been chosen.
     */
    private int selectPosition;

    public void setSelectOne(boolean selectOne) {
        isSelectOne = selectOne;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public ToyWikiFilterListAdapter(Context context){
        super(context);
        this.context = context;
        // No row starts out selected, so getSelectPosition() returns -1 until the first click.
        selectPosition = -1;
    }
    @Override
    protected ToyWikiFilterListAdapterViewHolder onCreateViewHolder(View itemView) {
        return new ToyWikiFilterListAdapterViewHolder(itemView);
    }

    @Override
    protected void initView(ToyWikiFilterListAdapterViewHolder holder, View itemView, int position, final PatternDetailBean patternDetailBean, final Context context) {
        super.initView(holder,itemView,position,patternDetailBean,context);
        holder.filterItemTitle.setText(patternDetailBean.getTitle());
        if (!TextUtils.isEmpty(patternDetailBean.getIcon())){
            Glide.with(context)
                    .load(patternDetailBean.getIcon())
                    .placeholder(R.mipmap.load_image_icon)
                    .error(R.mipmap.error_image_icon)
                    .into(holder.filterItemIcon);
        }else{
            // A missing or empty icon URL loads the error image directly, so the row never shows
            // an icon from an earlier bind.
            Glide.with(context)
                    .load(R.mipmap.error_image_icon)
                    .into(holder.filterItemIcon);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSelectOne){
                    // Clears every flag before marking the clicked row, and the refresh then
                    // removes the selected look from the row that was chosen before.
                    selectPosition = position;
                    for (PatternDetailBean bean : getBeanList()) {
                        bean.setSelected(false);
                    }
                    patternDetailBean.setSelected(true);
                    itemView.setSelected(patternDetailBean.isSelected());
                    notifyDataSetChanged();
                }else{
                    // In multi-select mode each click toggles the bean's flag, so the choice lives
                    // in the data and not in the position.
                    if (patternDetailBean.isSelected()){
                        patternDetailBean.setSelected(false);
                    }else {
                        patternDetailBean.setSelected(true);
                    }
                    itemView.setSelected(patternDetailBean.isSelected());
                }
            }
        });
        // In single-select mode the stored position takes priority over the bean's flag. Every
        // bean at any other position has its flag reset to false on bind.
        if (isSelectOne){
            if (position == selectPosition){
                itemView.setSelected(true);
                patternDetailBean.setSelected(true);
            }else{
                itemView.setSelected(false);
                patternDetailBean.setSelected(false);
            }
        }else {
            itemView.setSelected(patternDetailBean.isSelected());
        }
    }
}

/*
 * Option list with two selection modes chosen by isSelectOne. In multi-select mode the chosen
 * beans are kept in selectList; in single-select mode one bean is kept in selectData. Both modes
 * match a preset selection by id rather than by instance, so beans from an earlier load still mark
 * the matching rows. While binding, the stored entry is swapped for this list's own bean, so the
 * equality checks in the tap handler find it. Each tap redraws the whole list because other rows'
 * selected state may change too.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.index.OptionBean;
import com.obvarix.app.model.entity.viewholder.OptionListAdapterViewHolder;

import java.util.ArrayList;
import java.util.List;

@GT.Annotations.GT_AnnotationAdapter(R.layout.snapshot_list_item)
public class OptionListAdapter extends GT.Adapters.AnnotationAdapter<OptionBean, OptionListAdapterViewHolder> {

    /**
     * The setter does not redraw, so a mode change only shows on rows bound after it.
     */
    private boolean isSelectOne = false;

    private OptionBean selectData;
    private List<OptionBean> selectList = new ArrayList<>();

    public List<OptionBean> getSelectList() {
        return selectList;
    }


    public OptionBean getSelectData() {
        return selectData;
    }

    /**
     * Stores the given list itself. Later taps add to and remove from the caller's list.
     */
    public void setSelectList(List<OptionBean> selectList) {
        this.selectList = selectList;
    }

    public void setSelectData(OptionBean selectData) {
        this.selectData = selectData;
    }

    public boolean isSelectOne() {
        return isSelectOne;
    }

    public void setSelectOne(boolean selectOne) {
        isSelectOne = selectOne;
    }

    public OptionListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected OptionListAdapterViewHolder onCreateViewHolder(View itemView) {
        return new OptionListAdapterViewHolder(itemView);
    }

    @Override
    protected void initView(OptionListAdapterViewHolder holder, View itemView, int position, OptionBean optionBean, Context context) {
        super.initView(holder, itemView, position, optionBean, context);

        // Glide is only asked to load when an icon URL is present.
        if (!TextUtils.isEmpty(optionBean.getIcon()))
            Glide.with(context).load(optionBean.getIcon()).placeholder(R.mipmap.load_image_icon).error(R.mipmap.error_image_icon).into(holder.snapshotIcon);
        holder.snapshotTitle.setText(optionBean.getTitle());

        if (!isSelectOne) {
            //是否选中
            itemView.setSelected(false);
            OptionBean isSelectBean = null;
            //通过id进行判断
            for (OptionBean bean : selectList) {
                // Matching by id lets a bean from a different fetch, with the same id, count as
                // selected.
                if (bean.getId().equals(optionBean.getId())) {
                    isSelectBean = bean;
                    itemView.setSelected(true);
                    break;
                }
            }
            //选中对象地址不一样时更新
            if (isSelectBean != null && !isSelectBean.equals(optionBean)) {
                selectList.remove(isSelectBean);
                selectList.add(optionBean);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles membership: the first tap adds the bean and a second tap removes it.
                    if (selectList.contains(optionBean))
                        selectList.remove(optionBean);
                    else
                        selectList.add(optionBean);
                    notifyDataSetChanged();
                }
            });
        } else {
            // A preset selection with a null or empty id never matches, so no row is shown as
            // selected.
            if (selectData != null && !TextUtils.isEmpty(selectData.getId()) && selectData.getId().equals(optionBean.getId())) {
                // Replaces the preset with this list's own instance, so getSelectData returns a
                // bean from the current list.
                selectData = optionBean;
                itemView.setSelected(true);
            } else {
                itemView.setSelected(false);
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks this row at once. The full redraw then rebinds the previously selected
                    // row, which no longer matches and is cleared.
                    selectData = optionBean;
                    itemView.setSelected(true);
                    notifyDataSetChanged();
                }
            });
        }

    }
}

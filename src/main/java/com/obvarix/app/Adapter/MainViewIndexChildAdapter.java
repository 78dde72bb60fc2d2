/*
 * Renders one nested level of categories under a parent bean, indenting each title by its level.
 * It recursively creates another instance of itself for each row's children. Each instance tracks
 * its own selected row in selectPosition, and binding that row toggles the bean's expand flag and
 * swaps the arrow image to match. A row tap reports the parent bean and the tapped bean to the
 * listener given at construction, which lets the enclosing level react.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.index.CategoryBean;
import com.obvarix.app.model.entity.viewholder.MainViewIndexChildAdapterViewHolder;

@GT.Annotations.GT_AnnotationAdapter(R.layout.main_index_recycle_view_child_item)
public class MainViewIndexChildAdapter  extends GT.Adapters.AnnotationAdapter<CategoryBean,MainViewIndexChildAdapterViewHolder> {
    private OnItemClickListener2 onItemClickListener;
    /**
     * Selected row within this level only; -1 means none.
     */
    private int selectPosition = -1;
    private int level = 1;
    /**
     * Left indent in pixels, derived from the level in setLevel.
     */
    private float offsetLeft = 0f;
    private boolean showArrow = false;

    private CategoryBean parentBean;

    public MainViewIndexChildAdapter(Context context, CategoryBean parentBean, OnItemClickListener2 listener) {
        super(context);
        onItemClickListener = listener;
        this.parentBean = parentBean;
    }

    public void setLevel(int level){
        this.level = level;
        // Uses the system display density. With density 2.0 and level 2 this gives 15 × 2.0 × 2 =
        // 60 px, and the value is truncated to an int when it is applied. This call also redraws
        // the level.
        offsetLeft = 15 * Resources.getSystem().getDisplayMetrics().density *level;
        notifyDataSetChanged();
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    @Override
    protected MainViewIndexChildAdapterViewHolder onCreateViewHolder(View convertView) {
        return new MainViewIndexChildAdapterViewHolder(convertView);
    }

    @Override
    protected void initView(MainViewIndexChildAdapterViewHolder holder, View convertView, int position, CategoryBean categoryBean, Context context) {
        super.initView(holder, convertView, position, categoryBean, context);
        holder.menu_child_textView.setText(categoryBean.getTitle());
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.menu_child_textView.getLayoutParams();
        params.leftMargin = (int) offsetLeft;
        // The arrow shows only when showArrow is on and the bean has at least one child. A null
        // child list counts as having no children.
        if (showArrow && categoryBean.getChilds() != null && categoryBean.getChilds().size() > 0) {
            holder.arrow.setVisibility(View.VISIBLE);
        }else{
            holder.arrow.setVisibility(View.GONE);
        }

        // A child click passes up through every level's listener, each level putting its own parent
        // in place of the deeper one, so the top level receives the top-level parent. Each level
        // also clears its own row's selected look on the way up.
        MainViewIndexChildAdapter childAdapter =  new MainViewIndexChildAdapter(context, categoryBean, new OnItemClickListener2() {
            @Override
            public void onClick(CategoryBean parentBean, CategoryBean categoryBean) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(MainViewIndexChildAdapter.this.parentBean, categoryBean);
                }
                holder.expand_icon.setVisibility(View.GONE);
                holder.menu_child_textView.setSelected(false);
                convertView.setBackgroundColor(context.getResources().getColor(R.color.main_index_normal_color));
            }
        });

        childAdapter.setLinearLayoutManager_V(holder.child_view);
        // Each deeper level adds one, so the indent grows by 15 dp per level of nesting.
        childAdapter.setLevel(level + 1);
        childAdapter.setShowArrow(showArrow);
        childAdapter.setBeanList(categoryBean.getChilds());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the already selected row hides its children at once. The redraw that
                // follows then flips the expand flag back off.
                if (selectPosition == position) {
                    holder.Child_layout_view.setVisibility(View.GONE);
                } else {
                    selectPosition = position;
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(parentBean, categoryBean);
                }
                notifyDataSetChanged();
            }
        });

        // There is no one-shot flag here, so every bind of the selected row flips its expand
        // state, whether a tap or any other redraw caused it. Example: tapping row 1 while nothing
        // is selected sets selectPosition to 1. The redraw then turns its flag from off to on,
        // shows the children and sets the hide_company_detail arrow.
        if (position == selectPosition) {
            if (!getBeanList().get(position).isExpand()) {
                getBeanList().get(position).setExpand(true);
                holder.arrow.setImageResource(R.drawable.hide_company_detail);
                holder.Child_layout_view.setVisibility(View.VISIBLE);
            } else {
                getBeanList().get(position).setExpand(false);
                holder.arrow.setImageResource(R.drawable.show_company_detail);
                holder.Child_layout_view.setVisibility(View.GONE);
            }
            holder.expand_icon.setVisibility(View.VISIBLE);
            holder.menu_child_textView.setSelected(true);
            convertView.setBackgroundColor(context.getResources().getColor(R.color.main_index_selected_color));
        } else {
            // Every row that is not selected is forced collapsed, so only one row per level can be
            // open.
            getBeanList().get(position).setExpand(false);
            holder.expand_icon.setVisibility(View.GONE);
            holder.Child_layout_view.setVisibility(View.GONE);
            holder.menu_child_textView.setSelected(false);
            convertView.setBackgroundColor(context.getResources().getColor(R.color.main_index_normal_color));

        }
    }


    //item点击事件
    public interface OnItemClickListener2 {
        void onClick(CategoryBean parentBean, CategoryBean categoryBean);
    }

}

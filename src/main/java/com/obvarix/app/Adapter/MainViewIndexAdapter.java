/*
 * Renders top-level categories as an expandable list, where each row shows a title and hosts a
 * nested MainViewIndexChildAdapter for its bean's children. The nested adapter is built fresh on
 * every bind. Only the row at selectPosition is highlighted and may expand. Its bean's expand flag
 * is flipped once per arming of toggleOnBind, which a row tap or setSelectPosition sets. Row taps
 * reach OnItemClickListener.onClick, and taps inside the nested list arrive through onChildClick.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.view.View;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.index.CategoryBean;
import com.obvarix.app.model.entity.viewholder.MainViewIndexAdapterViewHolder;

@GT.Annotations.GT_AnnotationAdapter(R.layout.main_index_recycle_view_parent_item)
public class MainViewIndexAdapter extends GT.Adapters.AnnotationAdapter<CategoryBean,MainViewIndexAdapterViewHolder> {

    private MainViewIndexChildAdapter.OnItemClickListener2 onChildItemClickListener;
    private OnItemClickListener onItemClickListener;

    /**
     * Index of the highlighted row, where -1 means none, so no row matches and every row renders
     * collapsed.
     */
    private int selectPosition = -1;
    private boolean showArrow = false;

    private boolean isExpand = false;

    /**
     * One-shot flag consumed by the next bind of the selected row, which flips that bean's expand
     * state. Without it, every redraw would keep toggling the row open and shut.
     */
    private boolean toggleOnBind = false;

    public MainViewIndexAdapter(Context context, OnItemClickListener onItemClickListener) {
        super(context);
        this.onItemClickListener = onItemClickListener;
        isExpand = false;
    }

    public boolean isShowArrow() {
        return showArrow;
    }

    public void setShowArrow(boolean showArrow) {
        this.showArrow = showArrow;
    }

    public void setSelectPosition(int selectPosition) {
        // Setting a position also arms toggleOnBind, so the next bind flips that row's expansion.
        // This method does not redraw by itself, so the caller must refresh the list for the
        // change to show.
        this.selectPosition = selectPosition;
        toggleOnBind = true;
    }

    @Override
    protected MainViewIndexAdapterViewHolder onCreateViewHolder(View convertView) {
        return new MainViewIndexAdapterViewHolder(convertView);
    }

    @Override
    protected void initView(MainViewIndexAdapterViewHolder holder, View convertView, final int position, CategoryBean categoryBean, Context context) {
        super.initView(holder, convertView, position, categoryBean, context);
        holder.toy_type_textview.setText(categoryBean.getTitle());
        // The nested callback forwards the pair to this adapter's listener. It then drops this
        // row's highlight directly on its views, leaving selectPosition unchanged.
        MainViewIndexChildAdapter childAdapter = new MainViewIndexChildAdapter(context, categoryBean, new MainViewIndexChildAdapter.OnItemClickListener2() {
            @Override
            public void onClick(CategoryBean parentBean, CategoryBean categoryBean) {
                if (onItemClickListener != null) {
                    onItemClickListener.onChildClick(parentBean, categoryBean);
                }
                holder.expand_icon.setVisibility(View.GONE);
                holder.toy_type_textview.setSelected(false);
                convertView.setBackgroundColor(context.getResources().getColor(R.color.main_index_normal_color));
            }
        });
        childAdapter.setLinearLayoutManager_V(holder.child_view);
        // Level 1 makes each child title's left margin 15 dp times the level, converted to pixels
        // with the system density.
        childAdapter.setLevel(1);
        childAdapter.setShowArrow(showArrow);
        childAdapter.setBeanList(categoryBean.getChilds());

        // The selected row flips its stored expand flag once after a tap or a new selection and
        // shows or hides its children to match. Every other row is forced collapsed and unhighlighted.
        if (position == selectPosition) {
            if (toggleOnBind) {
                toggleOnBind = false;
                getBeanList().get(position).setExpand(!getBeanList().get(position).isExpand());
            }
            holder.Child_layout_view.setVisibility(getBeanList().get(position).isExpand() ? View.VISIBLE : View.GONE);
            holder.expand_icon.setVisibility(View.VISIBLE);
            holder.toy_type_textview.setSelected(true);
            convertView.setBackgroundColor(context.getResources().getColor(R.color.main_index_selected_color));

        } else {
            // Rows that are not selected have their bean flag reset, so a row that becomes
            // selected later starts collapsed and its first toggle opens it.
            getBeanList().get(position).setExpand(false);
            holder.expand_icon.setVisibility(View.GONE);
            holder.Child_layout_view.setVisibility(View.GONE);
            holder.toy_type_textview.setSelected(false);
            convertView.setBackgroundColor(context.getResources().getColor(R.color.main_index_normal_color));
        }


        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with row 0 selected, tapping row 2 sets selectPosition to 2 and the
                // redraw flips row 2 from collapsed to expanded. Tapping row 2 again hides its
                // children at once, and the redraw flips the flag back to collapsed.
                if (selectPosition == position) {
                    holder.Child_layout_view.setVisibility(View.GONE);
                } else {
                    selectPosition = position;
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position, categoryBean);
                }
                toggleOnBind = true;
                notifyDataSetChanged();
            }
        });
    }

    //item点击事件
    public interface OnItemClickListener {
        void onChildClick(CategoryBean parentBean, CategoryBean categoryBean);

        void onClick(int position, CategoryBean categoryBean);
    }
}

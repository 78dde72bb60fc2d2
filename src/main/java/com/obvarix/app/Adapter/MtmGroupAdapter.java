/*
 * Shows GroupBean items as cover-and-title tiles. A null entry stands for an add tile, drawn with
 * a fixed add image and no name. Taps and long presses on any tile, including the add tile, go to
 * one optional listener with the position and the bean, which is null for the add tile.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.mtm.GroupBean;
import com.obvarix.app.model.entity.viewholder.MtmGroupAdapterViewHolder;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_mtm_group)
public class MtmGroupAdapter extends GT.Adapters.AnnotationAdapter<GroupBean, MtmGroupAdapterViewHolder> {
    private OnItemClickListener onItemClickListener;

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MtmGroupAdapter(Context context) {
        super(context);
    }

    @Override
    protected MtmGroupAdapterViewHolder onCreateViewHolder(View itemView) {
        return new MtmGroupAdapterViewHolder(itemView);
    }

    @Override
    protected void initView(MtmGroupAdapterViewHolder viewHolder, View convertView, final int position, final GroupBean groupBean, Context context) {
        super.initView(viewHolder, convertView, position, groupBean, context);
        // A null bean marks the add tile, so no cover is loaded for it.
        if (groupBean == null) {
            viewHolder.image.setImageResource(R.mipmap.add_img_btn);
            // INVISIBLE, unlike GONE, keeps the space the name takes up in the layout.
            viewHolder.name.setVisibility(View.INVISIBLE);
        } else {
            // Only the cover URL is loaded here, with no placeholder or error image.
            Glide.with(getContext()).load(groupBean.getCover()).into(viewHolder.image);
            viewHolder.name.setVisibility(View.VISIBLE);
            viewHolder.name.setText(groupBean.getTitle());
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position, groupBean);
                }
            }
        });
        // The listener's return value decides whether the long press is consumed. With no
        // listener, false leaves the press unhandled.
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    return onItemClickListener.onLongClick(position, groupBean);
                }
                return false;
            }
        });
    }

    /**
     * Both callbacks receive null as the group when the add tile is pressed.
     */
    public interface OnItemClickListener {
        void onClick(int position, GroupBean mtmGroup);

        boolean onLongClick(int position, GroupBean mtmGroup);
    }
}

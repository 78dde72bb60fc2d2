/*
 * A single-choice list of entities; each row shows a rounded photo and the entity name. Tapping a
 * row stores its record as selectData and redraws every row. A row then shows the selected state
 * when its id equals the stored record's non-empty id. getSelectData returns the current choice,
 * which stays null until the first tap.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.mtm.EntityInfoBean;
import com.obvarix.app.model.entity.viewholder.EntityPartSelectAdapterViewHolder;
import com.obvarix.app.utils.CornerTransform;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_entity_part_select)
public class EntityPartSelectAdapter extends GT.Adapters.AnnotationAdapter<EntityInfoBean, EntityPartSelectAdapterViewHolder> {


    private CornerTransform cornerTransform;

    public EntityPartSelectAdapter(Context context) {
        super(context);
        // Corner radius is 2dp converted to pixels with the context's display metrics; at a
        // density of 3 it is 6px.
        cornerTransform = new CornerTransform(context, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, context.getResources().getDisplayMetrics()));
    }

    @Override
    protected EntityPartSelectAdapterViewHolder onCreateViewHolder(View itemView) {
        return new EntityPartSelectAdapterViewHolder(itemView);
    }

    /**
     * The selection is stored as a record, not a position, and is matched by id on each bind.
     */
    private EntityInfoBean selectData;

    public EntityInfoBean getSelectData() {
        return selectData;
    }

    @Override
    protected void initView(EntityPartSelectAdapterViewHolder holder, View itemView, int position, EntityInfoBean entityInfoBean, Context context) {
        super.initView(holder, itemView, position, entityInfoBean, context);

        // With an empty URL no load is started and any earlier load and image are cleared.
        if(!TextUtils.isEmpty(entityInfoBean.getPhotourl())){
            Glide.with(context)
                    .load(entityInfoBean.getPhotourl())
                    .transform(cornerTransform)
                    .placeholder(R.mipmap.load_image_icon)
                    .error(R.mipmap.error_image_icon)
                    .into(holder.snapshotIcon);
        } else {
            Glide.with(context).clear(holder.snapshotIcon);
        }

        holder.snapshotTitle.setText(entityInfoBean.getName());

        // A row is selected only if selectData exists and its id is non-empty and equal to the
        // row's id. Rows sharing that id are all marked. Both branches set the state, so reused
        // rows are reset.
        if (selectData != null && (!TextUtils.isEmpty(selectData.getId()))
               && selectData.getId().equals(entityInfoBean.getId())) {
            itemView.setSelected(true);
        } else {
            itemView.setSelected(false);
        }

       itemView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               selectData = entityInfoBean;
                // Rebinding every row clears the old highlight and sets the new one. Tapping the
                // selected row again keeps it selected, since there is no toggle off.
                notifyDataSetChanged();
           }
       });
    }
}

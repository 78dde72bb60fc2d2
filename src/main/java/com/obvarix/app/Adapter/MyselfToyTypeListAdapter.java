/*
 * Binds toy-type summaries into myself_toy_type_item_layout cells, each showing a title and a
 * count on one of two backgrounds picked by position.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.view.View;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.myself.MyselfToyTypeBean;
import com.obvarix.app.model.entity.viewholder.MyselfToyTypeListAdapterViewHolder;

@GT.Annotations.GT_AnnotationAdapter(R.layout.myself_toy_type_item_layout)
public class MyselfToyTypeListAdapter extends GT.Adapters.AnnotationAdapter<MyselfToyTypeBean, MyselfToyTypeListAdapterViewHolder> {
    private Context context;
    public MyselfToyTypeListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected MyselfToyTypeListAdapterViewHolder onCreateViewHolder(View view) {
        return new MyselfToyTypeListAdapterViewHolder(view);
    }

    @Override
    protected void initView(MyselfToyTypeListAdapterViewHolder holder, View convertView, int position, MyselfToyTypeBean item, Context context) {
        super.initView(holder, convertView, position, item, context);
        // Positions 0, 3 and 5 get the mtm_item_2 background and all others get mtm_item_1; the
        // choice depends only on position, not on the item.
        if(position==0||position==3||position==5){
            holder.item.setBackgroundResource(R.mipmap.mtm_item_2);
        }else{
            holder.item.setBackgroundResource(R.mipmap.mtm_item_1);
        }
        holder.toyTypeName.setText(item.getTitle());
        // The count goes through String.valueOf because setText with an int would be read as a
        // string resource id.
        holder.toyTypeCount.setText(String.valueOf(item.getCount()));
    }
}

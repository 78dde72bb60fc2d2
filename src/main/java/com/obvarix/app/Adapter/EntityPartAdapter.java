/*
 * Binds entity records to cards showing the entity number, proxy, bind state, bind history,
 * rounded photo, company name and product name. Tapping the details link opens ToyDetailActivity
 * with a ToyBean built from the record's product id and name. The remove button reports the row
 * position to OnItemClickListener, and it is hidden when setFromLife(true) has been called. The
 * rounding transform is built once in the constructor and shared by every row.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.index.ToyBean;
import com.obvarix.app.model.entity.mtm.BindRecordBean;
import com.obvarix.app.model.entity.mtm.EntityInfoBean;
import com.obvarix.app.model.entity.viewholder.EntityPartAdapterViewHolder;
import com.obvarix.app.utils.CornerTransform;
import com.obvarix.app.view.activity.ToyDetailActivity;

import java.text.SimpleDateFormat;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_entity_part)
public class EntityPartAdapter extends GT.Adapters.AnnotationAdapter<EntityInfoBean, EntityPartAdapterViewHolder> {

    /**
     * Corner radius is 8 times the system screen density, which is 8dp in pixels. For example, a
     * density of 2.75 gives 22px. It is read from Resources.getSystem, not from the context.
     */
    private CornerTransform cornerTransform;
    private OnItemClickListener onItemClickListener;
    /**
     * Read at bind time, so it affects rows bound after the setter is called; rows already on
     * screen change only when rebound.
     */
    private boolean isFromLife;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setFromLife(boolean fromLife) {
        isFromLife = fromLife;
    }

    public EntityPartAdapter(Context context) {
        super(context);

        cornerTransform = new CornerTransform(context, Resources.getSystem().getDisplayMetrics().density * 8.0F);
    }

    @Override
    protected EntityPartAdapterViewHolder onCreateViewHolder(View itemView) {
        return new EntityPartAdapterViewHolder(itemView);
    }

    @Override
    protected void initView(EntityPartAdapterViewHolder holder, View itemView, int position, EntityInfoBean entityInfoBean, Context context) {
        super.initView(holder, itemView, position, entityInfoBean, context);

        holder.codeText.setText(entityInfoBean.getEntitynumber());
        holder.proxyNameText.setText(entityInfoBean.getEntityproxy());
        // The bind state is a nullable Boolean. Only true shows the bound label; both null and
        // false show the unbound label.
        holder.bindStatusText.setText(entityInfoBean.getBindstate()!=null&&entityInfoBean.getBindstate()?"已绑定":"未绑定");
        // A null record list clears the text; an empty list sets it to empty.
        if(entityInfoBean.getToyBindRecordList()!=null) {
            // Builds one line per record: the formatted time, a space, the user name, then the
            // bind or unbind label chosen by getIsbind. Each line ends with a newline, so a
            // non-empty result ends with a trailing newline.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日HH:mm");
            StringBuffer msg=new StringBuffer();
            for (int i = 0; i < entityInfoBean.getToyBindRecordList().size(); i++) {
                BindRecordBean bindRecordBean=entityInfoBean.getToyBindRecordList().get(i);
                msg.append(simpleDateFormat.format(bindRecordBean.getCreatedate()))
                        .append(" ").append(bindRecordBean.getUsername()).append(bindRecordBean.getIsbind()?"绑定":"解绑")
                        .append("\n");
            }
            holder.bindRecordText.setText(msg.toString());
        } else {
            holder.bindRecordText.setText("");
        }

        Glide
            .with(context)
            .load(entityInfoBean.getPhotourl())
            .placeholder(R.mipmap.load_image_icon)
            .error(R.mipmap.error_image_icon)
            .centerCrop()
            .transform(cornerTransform)
            .into(holder.entityLogo);

        holder.entityCompanyName.setText(entityInfoBean.getCompenyname());
        holder.entityToyName.setText(entityInfoBean.getProductname());

        holder.toEntityDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the id and display name are set on the new ToyBean, and it is passed as a
                // Serializable extra under the key "toy".
                ToyBean currentToy = new ToyBean();
                currentToy.setId(entityInfoBean.getProductid());
                currentToy.setShowName(entityInfoBean.getProductname());
                Bundle bundle=new Bundle();
                bundle.putSerializable("toy",currentToy);
                context.startActivity(new Intent(context, ToyDetailActivity.class).putExtras(bundle));
            }
        });

        // Both branches set visibility, so a reused card never keeps the wrong state. In the
        // from-life mode no click listener is attached.
        if(isFromLife){
            holder.removeButton.setVisibility(View.GONE);
        }else{

            holder.removeButton.setVisibility(View.VISIBLE);
            holder.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Reports the position captured when this row was bound; the listener does
                        // the actual removal.
                        onItemClickListener.onItemRemove(position);
                    }
                }
            });
        }

    }

    /**
     * Implemented by the screen that owns the list.
     */
    public interface OnItemClickListener {
        void onItemRemove(int position);
    }
}

/*
 * Multi-select list of toys, each row showing a rounded cover, a name and a check mark. Each toy
 * bean holds its own checked flag. A tap flips the flag, rebinds that row and then passes the bean
 * to the listener, so the selection is whichever beans in the list are checked.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.mtm.ToyMtmBean;
import com.obvarix.app.model.entity.viewholder.SelectToyMtmAdapterViewHolder;
import com.obvarix.app.utils.CornerTransform;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_select_toy_mtm)
public class SelectToyMtmAdapter extends GT.Adapters.AnnotationAdapter<ToyMtmBean, SelectToyMtmAdapterViewHolder> {

    private CornerTransform cornerTransform;
    private OnItemClickListener onItemClickListener;

    public SelectToyMtmAdapter(Context context) {
        super(context);
        //选中图片的圆角化
        float radius333 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
        // 4 dp converted to pixels for the display (12 px at density 3); one transform serves
        // every cover.
        cornerTransform = new CornerTransform(context, radius333);
    }

    @Override
    protected SelectToyMtmAdapterViewHolder onCreateViewHolder(View view) {
        return new SelectToyMtmAdapterViewHolder(view);
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void initView(SelectToyMtmAdapterViewHolder holder, final View itemView, final int position, final ToyMtmBean toyMtmBean, Context context) {
        super.initView(holder, itemView, position, toyMtmBean, context);


        // No load is started for a null or empty cover address.
        if (!TextUtils.isEmpty(toyMtmBean.getCoverurl())) {
            Glide.with(context)
                    .load(toyMtmBean.getCoverurl())
                    .transform(cornerTransform)
                    .placeholder(R.mipmap.load_image_icon)
                    .error(R.mipmap.error_image_icon)
                    .into(holder.logo);
        }

        holder.name.setText(toyMtmBean.getName());
        // The check mark follows the bean, so it stays correct when a row is recycled and rebound.
        holder.check.setSelected(toyMtmBean.isChecked());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flipped before the notify so the rebind shows the new mark, and before the
                // callback so the listener sees the updated flag.
                toyMtmBean.setChecked(!toyMtmBean.isChecked());
                notifyItemChanged(position);
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(toyMtmBean);
                }
            }
        });

    }

    /**
     * Receives the bean right after its checked flag changes.
     */
    public interface OnItemClickListener{
        void onItemClick(ToyMtmBean toyMtm);
    }
}

/*
 * Shows each ToyMtmBean as an item_selected_toy_mtm row with its cover image in 4dp rounded
 * corners, and passes delete taps to an optional listener. Unlike the icon loading in the option
 * adapter, a null or empty cover URL leaves the row's image blank instead of starting a request.
 * Removing the item is left to the listener, which receives the position and the bean.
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
import com.obvarix.app.model.entity.viewholder.SelectedToyMtmAdapterViewHolder;
import com.obvarix.app.utils.CornerTransform;

import java.util.List;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_selected_toy_mtm)
public class SelectedToyMtmAdapter extends GT.Adapters.AnnotationAdapter<ToyMtmBean, SelectedToyMtmAdapterViewHolder> {
    /**
     * Shared by all rows, so the corner radius is fixed when the adapter is created.
     */
    private CornerTransform cornerTransform;
    private OnItemDeleteListener onItemDeleteListener;

    public OnItemDeleteListener getOnItemDeleteListener() {
        return onItemDeleteListener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
        this.onItemDeleteListener = onItemDeleteListener;
    }

    public SelectedToyMtmAdapter(Context context, List<ToyMtmBean> beanList) {
        super(context, beanList);
        // 4dp in pixels for this context's screen; at density 3.0 the radius is 12px.
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
        cornerTransform = new CornerTransform(context, radius);
    }

    @Override
    protected SelectedToyMtmAdapterViewHolder onCreateViewHolder(View itemView) {
        return new SelectedToyMtmAdapterViewHolder(itemView);
    }

    @Override
    protected void initView(SelectedToyMtmAdapterViewHolder holder, View rootView, int position, ToyMtmBean toyMtmBean, Context context) {
        super.initView(holder, rootView, position, toyMtmBean, context);
        // TextUtils.isEmpty treats null and "" alike, so either one skips the Glide request and
        // clears logo.
        if (!TextUtils.isEmpty(toyMtmBean.getCoverurl())){
            Glide.with(context).load(toyMtmBean.getCoverurl())
                    .transform(cornerTransform)
                    .placeholder(R.mipmap.load_image_icon)
                    .error(R.mipmap.error_image_icon)
                    .into(holder.logo);
        } else {
            // Clearing cancels any request still pending for this reused view, so an image started
            // for an earlier row cannot land here later. Setting a null drawable then blanks the
            // view.
            Glide.with(context).clear(holder.logo);
            holder.logo.setImageDrawable(null);
        }

        // The listener field is looked up at tap time, so a listener swapped in later is the one
        // that runs. A null listener makes the tap a no-op.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemDeleteListener != null) {
                    onItemDeleteListener.onItemDelete(position, toyMtmBean);
                }
            }
        });
    }

    /**
     * Receives the tapped row's position and bean; the adapter's list is not changed before this
     * is called.
     */
    public interface OnItemDeleteListener {
        void onItemDelete(int position, ToyMtmBean toyMtmBean);
    }
}

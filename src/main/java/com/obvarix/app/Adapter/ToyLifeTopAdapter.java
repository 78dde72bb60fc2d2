/*
 * Shows a list of ToyLifeInfoBean entries as avatar tiles with rounded corners. A tap is reported
 * to the outer listener. A long press opens one shared ToyLifeCancelTopPopupWindow below the
 * pressed tile. This adapter is the popup's listener, and when the popup reports its action it
 * only asks the outer listener to refresh, without using the item it was given.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.mtm.ToyLifeInfoBean;
import com.obvarix.app.model.entity.viewholder.ToyLifeTopAdapterViewHolder;
import com.obvarix.app.utils.CornerTransform;
import com.obvarix.app.widget.ToyLifeCancelTopPopupWindow;

/**
 * 列表适配器
 */
@GT.Annotations.GT_AnnotationAdapter(R.layout.item_toy_life_top)
public class ToyLifeTopAdapter extends GT.Adapters.AnnotationAdapter<ToyLifeInfoBean, ToyLifeTopAdapterViewHolder> implements ToyLifeCancelTopPopupWindow.OnToyLifeClickListener {
    /**
     * One transform is built in the constructor and reused for every tile; the radius is 4 dp
     * converted with the system density, e.g. density 2.0 gives 8 px.
     */
    private CornerTransform cornerTransform;
    /**
     * One popup is shared by all rows; setBean is called before each show so it knows which item
     * was pressed.
     */
    private ToyLifeCancelTopPopupWindow popupWindow;

    public interface OnItemClickListener {
        void onItemClick(int pos, ToyLifeInfoBean bean);
        /**
         * Called after the popup's action, so the owner can reload the list.
         */
        void onRefresh();
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ToyLifeTopAdapter(Context context) {
        super(context);

        //角圆矫正
        cornerTransform = new CornerTransform(context, 4 * Resources.getSystem().getDisplayMetrics().density);

        //弹框
        popupWindow = new ToyLifeCancelTopPopupWindow(context);
        // Registers this adapter so the popup's action comes back through onTopClick.
        popupWindow.setOnToyLifeClickListener(this);
    }

    @Override
    protected ToyLifeTopAdapterViewHolder onCreateViewHolder(View itemView) {
        return new ToyLifeTopAdapterViewHolder(itemView);
    }

    @Override
    protected void initView(final ToyLifeTopAdapterViewHolder holder, final View itemView, final int position, final ToyLifeInfoBean toyLifeInfoBean, Context context) {
        super.initView(holder, itemView, position, toyLifeInfoBean, context);

        Glide.with(context)
                .load(toyLifeInfoBean.getAvatar())
                .placeholder(R.mipmap.load_image_icon)
                .error(R.mipmap.error_image_icon)
                .centerCrop()
                .transform(cornerTransform)
                .into(holder.logo);

        //项点击
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, toyLifeInfoBean);
                }
            }
        });

        //项长按
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The popup is told the item before it is shown, because the same instance serves
                // every row.
                popupWindow.setBean(position, toyLifeInfoBean);
                popupWindow.showAsDropDown(itemView);
                // Returning true consumes the long press, so the tap listener does not also fire.
                return true;
            }
        });
    }

    /**
     * pos and the bean are not used; the outer listener is only asked to refresh, and it does
     * nothing when no listener is set.
     */
    @Override
    public void onTopClick(int pos, ToyLifeInfoBean toyLifeInfoBean) {
        if (onItemClickListener != null) {
            onItemClickListener.onRefresh();
        }
    }
}

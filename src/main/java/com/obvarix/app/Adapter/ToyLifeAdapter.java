/*
 * Lists ToyLifeInfoBean posts through the GT annotation adapter with item_toy_life, showing the
 * avatar, name, dates and like state of each. One ToyLifePopupWindow is shared by all rows: the
 * more button loads it with the tapped row and shows it, and the adapter itself receives the
 * popup's actions. The top, private and comment actions only ask the outer OnItemClickListener to
 * refresh, while delete removes the item from the bean list here and notifies the RecyclerView.
 * Row taps and like taps go straight to that listener.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.mtm.ToyLifeInfoBean;
import com.obvarix.app.model.entity.viewholder.ToyLifeAdapterViewHolder;
import com.obvarix.app.utils.CornerTransform;
import com.obvarix.app.widget.ToyLifePopupWindow;

import java.text.SimpleDateFormat;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_toy_life)
public class ToyLifeAdapter extends GT.Adapters.AnnotationAdapter<ToyLifeInfoBean,
        ToyLifeAdapterViewHolder> implements ToyLifePopupWindow.OnToyLifeClickListener {

    private OnItemClickListener onItemClickListener;
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private CornerTransform cornerTransform;
    /**
     * Leftward shift of the popup in px, converted from 33 dp at the system density.
     */
    private int popupRight;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A single popup is reused for every row, so setBean has to run before each show for its
     * actions to refer to the tapped item.
     */
    private ToyLifePopupWindow popupWindow;

    private int marginBottom1;
    private int marginBottom2;

    public ToyLifeAdapter(Context context) {
        super(context);
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        cornerTransform = new CornerTransform(context, 4 * metrics.density);
        // 0 dp always converts to 0 px, so ordinary rows get no bottom margin, while the last row
        // gets 100 dp, or 300 px at density 3.0.
        marginBottom1 = (int) (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 0, metrics));
        marginBottom2 = (int) (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 100, metrics));
        popupRight = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 33, metrics);
        popupWindow = new ToyLifePopupWindow(context);
        // Registering the adapter routes the popup's clicks to the on*Click methods below.
        popupWindow.setOnToyLifeClickListener(this);
    }

    @Override
    protected ToyLifeAdapterViewHolder onCreateViewHolder(View itemView) {
        return new ToyLifeAdapterViewHolder(itemView);
    }

    @Override
    protected void initView(ToyLifeAdapterViewHolder holder, View itemView, final int position, final ToyLifeInfoBean toyLifeInfoBean, Context context) {
        super.initView(holder, itemView, position, toyLifeInfoBean, context);
        Glide.with(context).load(toyLifeInfoBean.getAvatar())
                .placeholder(R.mipmap.load_image_icon)
                .error(R.mipmap.error_image_icon)
                .centerCrop()
                .transform(cornerTransform)
                .into(holder.logo);
        holder.name.setText(toyLifeInfoBean.getName());
        // A non-empty needtop value shows the name in the accent color; a null or empty value
        // leaves it grey.
        if (toyLifeInfoBean.getNeedtop() == null ||
                toyLifeInfoBean.getNeedtop().isEmpty()) {
            holder.name.setTextColor(Color.parseColor("#FFDDDDDD"));
        } else {
            holder.name.setTextColor(Color.parseColor("#FF56ECE3"));
        }
        holder.createDate.setText(sdf.format(toyLifeInfoBean.getCreatedate()));
        // Without a newinfodate the whole update line is hidden instead of showing an empty date.
        if (toyLifeInfoBean.getNewinfodate() == null) {
            holder.updateDateLayer.setVisibility(View.GONE);
        } else {
            holder.updateDateLayer.setVisibility(View.VISIBLE);
            holder.updateDate.setText(sdf.format(toyLifeInfoBean.getNewinfodate()));
        }
        // Concatenation makes the count a CharSequence, which avoids the setText(int) overload
        // that reads its argument as a string resource id.
        holder.goodCount.setText("" + toyLifeInfoBean.getLikecount());
        if (toyLifeInfoBean.isIslike()) {
            holder.good.setImageResource(R.mipmap.life_icon_good_full);
        } else {
            holder.good.setImageResource(R.mipmap.life_icon_good2);
        }
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)
                holder.layer.getLayoutParams();
        // The margin is reset on each bind because holders are recycled; only the final position
        // gets the large margin.
        if (position == getBeanList().size() - 1) {
            layoutParams.bottomMargin = marginBottom2;
        } else {
            layoutParams.bottomMargin = marginBottom1;
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, toyLifeInfoBean);
                }
            }
        });
        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is loaded with this row's position and bean and then shown below the
                // more button, moved left by popupRight.
                popupWindow.setBean(position, toyLifeInfoBean);
                popupWindow.showAsDropDown(v, -popupRight, 0);
            }
        });
        holder.good.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemLikeClick(position, toyLifeInfoBean);
                }
            }
        });
    }

    @Override
    public void onTopClick(int position, ToyLifeInfoBean toyLifeBean) {
        if (onItemClickListener != null) {
            onItemClickListener.onRefresh();
        }
    }

    @Override
    public void onPrivateClick(int position, ToyLifeInfoBean toyLifeBean) {
        if (onItemClickListener != null) {
            onItemClickListener.onRefresh();
        }
    }

    @Override
    public void onCommentClick(int position, ToyLifeInfoBean toyLifeBean) {
        if (onItemClickListener != null) {
            onItemClickListener.onRefresh();
        }
    }

    @Override
    public void onDeleteClick(int position, ToyLifeInfoBean toyLifeBean) {
        // With 5 items, deleting position 2 leaves 4, and the range call rebinds positions 2 and 3
        // so that their captured positions drop by one.
        getBeanList().remove(position);
        // Removing the first row rebinds everything. Other removals animate that row out and
        // rebind the rows below it, whose click handlers hold their positions.
        if (position == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, getBeanList().size() - position);
        }
    }

    /**
     * onRefresh is the only callback that the popup's top, private and comment actions produce.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, ToyLifeInfoBean toyLifeBean);

        void onItemLikeClick(int position, ToyLifeInfoBean toyLifeBean);

        void onRefresh();
    }
}

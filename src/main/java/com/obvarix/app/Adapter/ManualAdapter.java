/*
 * Binds manual summaries to cards showing a rounded icon, a title colored by top status, series
 * and item counts, and owned-versus-total progress. One ManualPopupWindow is shared by all rows. A
 * row's more button loads that row's position and bean into the popup and shows it shifted left of
 * the button. The adapter listens to the popup's top and private actions and answers both by
 * asking its own listener to refresh, while row taps go to onItemClick.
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
import com.obvarix.app.model.entity.mtm.ManualInfoBean;
import com.obvarix.app.model.entity.viewholder.ManualAdapterViewHolder;
import com.obvarix.app.utils.CornerTransform;
import com.obvarix.app.widget.ManualPopupWindow;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_manual)
public class ManualAdapter extends GT.Adapters.AnnotationAdapter<ManualInfoBean, ManualAdapterViewHolder> implements ManualPopupWindow.OnManualClickListener {
    private OnItemClickListener onItemClickListener;
    private CornerTransform cornerTransform;
    /**
     * Bottom margins in pixels: 0 dp for ordinary rows and 100 dp for the last row, which leaves
     * empty space below the final card.
     */
    private int marginBottom1;
    private int marginBottom2;
    private ManualPopupWindow popupWindow;
    /**
     * 33 dp in pixels, used as a negative x offset so the popup opens to the left of the more
     * button.
     */
    private int popupRight;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, ManualInfoBean bean);

        void onRefresh();
    }

    public ManualAdapter(Context context) {
        super(context);
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        // Corner radius of 4 dp, converted to pixels with the system density.
        cornerTransform = new CornerTransform(context, 4 * displayMetrics.density);
        marginBottom1 =(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, displayMetrics);
        marginBottom2 = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, displayMetrics);
        // Created once and reused; setBean replaces its content before each showing.
        popupWindow = new ManualPopupWindow(context);
        popupWindow.setOnManualClickListener(this);
        popupRight = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 33, displayMetrics);
    }


    @Override
    protected ManualAdapterViewHolder onCreateViewHolder(View convertView) {
        return new ManualAdapterViewHolder(convertView);
    }

    @Override
    protected void initView(ManualAdapterViewHolder holder, View convertView, final int position, final ManualInfoBean bean, Context context) {
        super.initView(holder, convertView, position, bean, context);
        Glide.with(context)
            .load(bean.getIconurl())
            .placeholder(R.mipmap.load_image_icon)
            .error(R.mipmap.error_image_icon)
            .centerCrop()
            .transform(cornerTransform)
            .into(holder.logo);
        holder.name.setText(bean.getTitle());
        // istop chooses between the two fixed title colors, and both branches set a color so a
        // reused view never keeps the other one.
        if(!bean.isIstop()) {
            holder.name.setTextColor(Color.parseColor("#FFDDDDDD"));
        }else{
            holder.name.setTextColor(Color.parseColor("#FF56ECE3"));
        }
        holder.allSeriesCount.setText(String.valueOf(bean.getSeriecount()));
        holder.mySeriesCount.setText(String.valueOf(bean.getUserseriecount()));
        holder.allManualCount.setText(String.valueOf(bean.getItemcount()));
        holder.myManualCount.setText(String.valueOf(bean.getUseritemcount()));

        holder.progressBar.setMax(bean.getItemcount());
        holder.progressBar.setProgress(bean.getUseritemcount());
        // A total of zero is shown as 0% to avoid dividing by zero. Otherwise integer division
        // truncates the result, so owning 3 of 8 gives 300 / 8 = 37%.
        if(bean.getItemcount()==0){
            holder.progressText.setText("0%");
        }else{
            holder.progressText.setText(bean.getUseritemcount()*100/bean.getItemcount() + "%");
        }
        ViewGroup.MarginLayoutParams params =(ViewGroup.MarginLayoutParams) holder.layer.getLayoutParams();
        // Both branches set the margin because views are reused. Without the else branch, a
        // recycled former last row would keep its 100 dp gap.
        if(position == getBeanList().size()-1){
            params.bottomMargin = marginBottom2;
        }else{
            params.bottomMargin = marginBottom1;
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.onItemClick(position, bean);
                }
            }
        });

        holder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.setBean(position, bean);
                popupWindow.showAsDropDown(v, -popupRight, 0);
            }
        });
    }

    @Override
    public void onTopClick(int position, ManualInfoBean bean) {
        if(onItemClickListener != null){
            onItemClickListener.onRefresh();
        }
    }

    @Override
    public void onPrivateClick(int position, ManualInfoBean bean) {
        if(onItemClickListener != null){
            onItemClickListener.onRefresh();
        }
    }
}

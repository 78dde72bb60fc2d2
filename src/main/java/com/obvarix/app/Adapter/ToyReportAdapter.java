/*
 * Lays out toy entries as report cells whose size depends on how many entries the list holds. The
 * constructor computes the pixel sizes for four size tiers once. getItemViewType picks a tier from
 * the list size. initView then applies that tier's width, margins and text sizes and fills in the
 * cover, name, date and price. The tier comes from the list length, not the position, so every
 * cell of one list gets the same tier. When the list crosses a threshold, all cells change on
 * their next bind.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.mtm.ToyMtmBean;
import com.obvarix.app.model.entity.viewholder.ToyReportAdapterViewHolder;

import java.util.List;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_toy_report)
public class ToyReportAdapter extends GT.Adapters.AnnotationAdapter<ToyMtmBean, ToyReportAdapterViewHolder>{
    /**
     * Each tier holds six values: the cell width, its bottom and right margins, the name margin,
     * and the name and date text sizes. The first four are in pixels and the text sizes are in sp.
     */
    private final int layerWidth3;
    private final int layerMarginBottom3;
    private final int layerMarginRight3;
    private final int nameMargin3;
    private final int nameSize3;
    private final int dateSize3;


    private final int layerWidth5;
    private final int layerMarginBottom5;
    private final int layerMarginRight5;
    private final int nameMargin5;
    private final int nameSize5;
    private final int dateSize5;


    private final int layerWidth7;
    private final int layerMarginBottom7;
    private final int layerMarginRight7;
    private final int nameMargin7;
    private final int nameSize7;
    private final int dateSize7;

    private final int layerWidth10;
    private final int layerMarginBottom10;
    private final int layerMarginRight10;
    private final int nameMargin10;
    private final int nameSize10;
    private final int dateSize10;

    public ToyReportAdapter(Context context, List<ToyMtmBean> beanList) {
        super(context, beanList);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        // applyDimension turns dp into pixels and the cast drops the fraction. For example, 110 dp
        // at density 2.625 is 288.75, stored as 288.
        layerWidth3 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110f, dm);
        layerMarginBottom3 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, dm);
        layerMarginRight3 = 0;
        nameMargin3 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, dm);
        // Text sizes stay plain numbers, not pixels, because TextView.setTextSize treats its
        // argument as sp.
        nameSize3 = 12;
        dateSize3 = 10;


        layerWidth5 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64f, dm);
        layerMarginBottom5 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, dm);
        layerMarginRight5 = 0;
        nameMargin5 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, dm);
        nameSize5 = 8;
        dateSize5 = 6;


        layerWidth7 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46f, dm);
        layerMarginBottom7 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, dm);
        layerMarginRight7 = 0;
        nameMargin7 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, dm);
        nameSize7 = 8;
        dateSize7 = 4;

        layerWidth10 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32f, dm);
        layerMarginBottom10 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, dm);
        layerMarginRight10 = 0;
        nameMargin10 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, dm);
        nameSize10 = 6;
        dateSize10 = 3;

    }

    @Override
    protected ToyReportAdapterViewHolder onCreateViewHolder(View convertView) {
        return new ToyReportAdapterViewHolder(convertView);
    }

    // The more items there are, the smaller each cell is drawn
    @Override
    public int getItemViewType(int position) {
        // The position is ignored. 0 to 19 entries give 3, 20 to 49 give 5, 50 to 99 give 7, and
        // 100 or more give 10.
        int count = getBeanList().size();
        if(count < 20){
            return 3;
        }else if(count < 50){
            return 5;
        }else if(count < 100){
            return 7;
        }
        return 10;
    }

    @Override
    protected void initView(ToyReportAdapterViewHolder ho, View paramView, final int position, final ToyMtmBean bean, Context mContext) {
        super.initView(ho, paramView, position, bean, mContext);


        // The view type doubles as the tier key. Any value other than 3, 5 or 7 falls through to
        // the 10 tier.
        int viewType = getItemViewType(position);
        int layerWidth;
        int layerMarginBottom;
        int layerMarginRight;
        int nameMargin;
        int nameSize;
        int dateSize;
        if(viewType == 3) {
            layerWidth = layerWidth3;
            layerMarginBottom = layerMarginBottom3;
            layerMarginRight = layerMarginRight3;
            nameMargin = nameMargin3;
            nameSize = nameSize3;
            dateSize = dateSize3;
        }else if(viewType == 5){
            layerWidth = layerWidth5;
            layerMarginBottom = layerMarginBottom5;
            layerMarginRight = layerMarginRight5;
            nameMargin = nameMargin5;
            nameSize = nameSize5;
            dateSize = dateSize5;
        }else if(viewType == 7){
            layerWidth = layerWidth7;
            layerMarginBottom = layerMarginBottom7;
            layerMarginRight = layerMarginRight7;
            nameMargin = nameMargin7;
            nameSize = nameSize7;
            dateSize = dateSize7;
        }else{
            layerWidth = layerWidth10;
            layerMarginBottom = layerMarginBottom10;
            layerMarginRight = layerMarginRight10;
            nameMargin = nameMargin10;
            nameSize = nameSize10;
            dateSize = dateSize10;
        }
        // This cast requires the layer view to sit directly in a RecyclerView. The next two casts
        // require logoLayer and name to sit in a LinearLayout. Otherwise a ClassCastException is
        // thrown.
        RecyclerView.LayoutParams layoutParams1 = (RecyclerView.LayoutParams) ho.layer.getLayoutParams();
        layoutParams1.width = layerWidth;
        layoutParams1.bottomMargin = layerMarginBottom;
        layoutParams1.rightMargin = layerMarginRight;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ho.logoLayer.getLayoutParams();
        // The logo area is made square, using the cell width for both sides.
        layoutParams.width = layerWidth;
        layoutParams.height = layerWidth;
        LinearLayout.LayoutParams layoutParamsName = (LinearLayout.LayoutParams) ho.name.getLayoutParams();
        layoutParamsName.topMargin = nameMargin;
        layoutParamsName.bottomMargin = nameMargin;
        ho.name.setTextSize(nameSize);
        ho.date.setTextSize(dateSize);
        // The price uses the same text size as the date.
        ho.price.setTextSize(dateSize);

        // The cover is center-cropped into the logo view. The placeholder shows while it loads,
        // and the error image shows if loading fails.
        Glide.with(mContext)
                .load(bean.getCoverurl())
                .placeholder(R.mipmap.load_image_icon)
                .error(R.mipmap.error_image_icon)
                .centerCrop()
                .into(ho.logo);
        ho.name.setText(bean.getName());
        ho.date.setText(bean.getPurchasingdate());
        ho.price.setText("￥" + bean.getTotalprices());
    }
}

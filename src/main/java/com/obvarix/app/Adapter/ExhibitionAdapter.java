/*
 * Binds exhibition records into rows showing the start day and month, the city and title, and a
 * page view count. Each row's bottom margin and the visibility of its top and bottom lines depend
 * on where the row sits in the list. A tap on the row's layer is forwarded, with the position and
 * record, to a listener set after construction. The two date formatters and the two pixel margins
 * are created once in the constructor and shared by all rows.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.information.ExhibitionBean;
import com.obvarix.app.model.entity.viewholder.ExhibitionAdapterViewHolder;

import java.text.SimpleDateFormat;
import java.util.Locale;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_exhibition)
public class ExhibitionAdapter extends GT.Adapters.AnnotationAdapter<ExhibitionBean, ExhibitionAdapterViewHolder> {
    private int marginBottom1;
    private int marginBottom2;
    private OnExhibitionItemClickListener onExhibitionItemClickListener;
    private SimpleDateFormat dayDF;
    private SimpleDateFormat monthDF;
    public ExhibitionAdapter(Context context) {
        super(context);
        // dayDF gives the two-digit day of the month; monthDF gives the two-digit month followed
        // by 月, such as 05月.
        dayDF = new SimpleDateFormat("dd");
        monthDF = new SimpleDateFormat("MM月");
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        // 0dp stays 0px at any density; 100dp at density 3.0 becomes 300px.
        marginBottom1 = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, dm);
        marginBottom2 = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, dm);
    }

    @Override
    protected ExhibitionAdapterViewHolder onCreateViewHolder(View viewHolder) {
        return new ExhibitionAdapterViewHolder(viewHolder);
    }

    public OnExhibitionItemClickListener getOnExhibitionItemClickListener() {
        return onExhibitionItemClickListener;
    }

    public void setOnExhibitionItemClickListener(OnExhibitionItemClickListener onExhibitionItemClickListener) {
        this.onExhibitionItemClickListener = onExhibitionItemClickListener;
    }

    @Override
    protected void initView(ExhibitionAdapterViewHolder viewHolder, View view, int position, ExhibitionBean exhibitionBean, Context context) {
        super.initView(viewHolder, view, position, exhibitionBean, context);
        // The cast needs the layer's layout params to be margin layout params, and the margin is
        // changed in place on every bind.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)viewHolder.layer.getLayoutParams();
        // Both branches reset the margin and the line because holders are recycled. Without that,
        // a view bound last in a five-item list (position 4) and later reused for a middle row
        // would keep the 100dp gap and the hidden bottom line.
        if(position == getBeanList().size() -1 ){
            params.bottomMargin = marginBottom2;
            viewHolder.bottomLine.setVisibility(View.INVISIBLE);
        }else{
            params.bottomMargin = marginBottom1;
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
        }

        // The top line is hidden only on the first row; in a one-item list, position 0 is both
        // first and last, so both lines are hidden.
        if (position == 0){
            viewHolder.topLine.setVisibility(View.INVISIBLE);
        }else {
            viewHolder.topLine.setVisibility(View.VISIBLE);
        }

        viewHolder.layer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onExhibitionItemClickListener != null){
                    onExhibitionItemClickListener.onItemClick(position, exhibitionBean);
                }
            }
        });
        viewHolder.day.setText(dayDF.format(exhibitionBean.getStartdate()));
        viewHolder.month.setText(monthDF.format(exhibitionBean.getStartdate()));
        // Joins city and title with one space; for example, city A and title B give "A B".
        viewHolder.text.setText(String.format(Locale.getDefault(), "%s %s", exhibitionBean.getCity(), exhibitionBean.getTitle()));
        viewHolder.pageview.setText(exhibitionBean == null ? "0" : exhibitionBean.getPageviews());
    }

    /**
     * Callback for a tap on a row's layer; it receives the position captured at bind time and the
     * record.
     */
    public interface OnExhibitionItemClickListener{
        void onItemClick(int position, ExhibitionBean bean);
    }
}

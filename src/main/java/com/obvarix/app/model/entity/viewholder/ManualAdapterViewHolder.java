/*
 * Caches the views of one collection row: a logo, a name, paired total and owned counts for series
 * and for cars, and a progress text with a bar. All are resolved once by id when the row is
 * created.
 */
package com.obvarix.app.model.entity.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;

public class ManualAdapterViewHolder extends RecyclerView.ViewHolder {
    public ImageView logo;
    public TextView name;
    public TextView allSeriesCount;// 总系列数
    public TextView mySeriesCount;// 我拥有的系列数
    public TextView allManualCount;// 总车数
    public TextView myManualCount;// 我拥有的车数
    public TextView progressText;
    /**
     * The bar holds an int progress within its max, 0 to 100 by default, so an owned share such as
     * 3 of 12 would appear as 25; the text beside it is a separate view and is not updated by the
     * bar.
     */
    public ProgressBar progressBar;
    public View layer;
    public View more;

    public ManualAdapterViewHolder(View view) {
        super(view);
        logo = view.findViewById(R.id.logo);
        name = view.findViewById(R.id.name);
        allSeriesCount = view.findViewById(R.id.allSeriesCount);
        mySeriesCount = view.findViewById(R.id.mySeriesCount);
        allManualCount = view.findViewById(R.id.allManualCount);
        myManualCount = view.findViewById(R.id.myManualCount);
        progressText = view.findViewById(R.id.progressText);
        progressBar = view.findViewById(R.id.progressBar);
        layer = view.findViewById(R.id.layer);
        more = view.findViewById(R.id.more);
    }
}

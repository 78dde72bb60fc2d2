package com.obvarix.app.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.index.PatternBean;
import com.obvarix.app.model.entity.viewholder.ToyWikiSearchFilterAdapterViewHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows one row per filter pattern. The button label is the value currently chosen for that
 * pattern.
 */
@GT.Annotations.GT_AnnotationAdapter(R.layout.toy_wiki_search_item_layout)
public class ToyWikiSearchFilterAdapter extends GT.Adapters.AnnotationAdapter<PatternBean,ToyWikiSearchFilterAdapterViewHolder> {

    /**
     * Keyed by pattern id. Each value is the label to show for that pattern's current choice.
     */
    private Map<String,String> formDataShow;
    private Context context;

    public ToyWikiSearchFilterAdapter(Context context) {
        super(context);
        this.formDataShow = new HashMap<>();
        this.context = context;
    }

    public Map<String, String> getFormDataShow() {
        return formDataShow;
    }

    public void setFormDataShow(Map<String, String> formDataShow) {
        // The map is kept as it is passed in, and every bind reads it. A null map fails on the
        // next bind.
        this.formDataShow = formDataShow;
    }

    private OnToyWikiSearchFilterListener filterListener;

    @Override
    protected ToyWikiSearchFilterAdapterViewHolder onCreateViewHolder(View itemView) {
        return new ToyWikiSearchFilterAdapterViewHolder(itemView);
    }

    @Override
    protected void initView(final ToyWikiSearchFilterAdapterViewHolder holder, View itemView, int position, final PatternBean patternBean, final Context context) {
        super.initView(holder,itemView,position,patternBean,context);
        holder.searchItemTitle.setText(patternBean.getTitle());
        holder.searchItemBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before setFilterListener is called are ignored.
                if (filterListener != null){
                    filterListener.onItemClick(patternBean);
                }
            }
        });
        // A missing or empty entry falls back to the fixed "all" label.
        if (formDataShow.containsKey(patternBean.getId()) && !TextUtils.isEmpty(formDataShow.get(patternBean.getId()))){
            holder.searchItemBtn.setText(formDataShow.get(patternBean.getId()));
        }else {
            holder.searchItemBtn.setText("全部");
        }
    }

    public void setFilterListener(OnToyWikiSearchFilterListener filterListener) {
        this.filterListener = filterListener;
    }

    public interface OnToyWikiSearchFilterListener{
        void onItemClick(PatternBean bean);
    }
}

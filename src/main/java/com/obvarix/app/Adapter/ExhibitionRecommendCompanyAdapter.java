/*
 * Binds recommended companies, each held as a string map, into rows with a circular logo and a
 * name. The logo URL comes from the logo key and the text from the name key. A tap anywhere on the
 * row is forwarded, with the position and that same map, to a listener set through the setter.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.viewholder.ExhibitionRecommendCompanyAdapterViewHolder;

import java.util.List;
import java.util.Map;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_exhibition_recommend)
public class ExhibitionRecommendCompanyAdapter extends GT.Adapters.AnnotationAdapter<Map<String, String>, ExhibitionRecommendCompanyAdapterViewHolder> {

    /**
     * Null until the setter is called; while it is null, row taps do nothing.
     */
    private OnExhibitionRecommendCompanyItemClickListener onExhibitionRecommendCompanyItemClickListener;

    public OnExhibitionRecommendCompanyItemClickListener getOnExhibitionRecommendCompanyItemClickListener() {
        return onExhibitionRecommendCompanyItemClickListener;
    }

    public void setOnExhibitionRecommendCompanyItemClickListener(OnExhibitionRecommendCompanyItemClickListener onExhibitionRecommendCompanyItemClickListener) {
        this.onExhibitionRecommendCompanyItemClickListener = onExhibitionRecommendCompanyItemClickListener;
    }

    public ExhibitionRecommendCompanyAdapter(Context context, List<Map<String, String>> beanList) {
        super(context, beanList);
    }

    @Override
    protected ExhibitionRecommendCompanyAdapterViewHolder onCreateViewHolder(View viewHolder) {
        return new ExhibitionRecommendCompanyAdapterViewHolder(viewHolder);
    }

    @Override
    protected void initView(ExhibitionRecommendCompanyAdapterViewHolder viewHolder, View view, int position, Map<String, String> bean, Context context) {
        super.initView(viewHolder, view, position, bean, context);
        // circleCrop crops the logo to a circle; the placeholder shows while it loads and the
        // error image if loading fails.
        Glide.with(context)
                .load(bean.get("logo"))
                .placeholder(R.mipmap.load_image_icon)
                .error(R.mipmap.error_image_icon)
                .circleCrop()
                .into(viewHolder.image);
        // Map.get returns null when the name key is missing, and TextView then shows empty text.
        viewHolder.text.setText(bean.get("name"));
        // The listener goes on the whole item view and is replaced on each bind, so a recycled row
        // reports its current position and map.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onExhibitionRecommendCompanyItemClickListener != null){
                    onExhibitionRecommendCompanyItemClickListener.onItemClick(position, bean);
                }
            }
        });
    }

    /**
     * Callback for row taps; it receives the position captured at bind time and the row's map.
     */
    public interface OnExhibitionRecommendCompanyItemClickListener{
        void onItemClick(int position, Map<String, String> map);
    }
}

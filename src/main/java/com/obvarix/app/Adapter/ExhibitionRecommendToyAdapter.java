/*
 * Binds a list of string maps to recommendation rows: each row shows the map's "cover" URL as a
 * rounded, center-cropped image and its "role" value as text. The GT annotation names the row
 * layout, onCreateViewHolder wraps each inflated row in its holder, and initView fills the row and
 * wires its tap. A tap passes the row position and its map to an optional listener, which can be
 * set at any time.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.viewholder.ExhibitionRecommendToyAdapterViewHolder;
import com.obvarix.app.utils.GlideAllRoundTransform;

import java.util.List;
import java.util.Map;

@GT.Annotations.GT_AnnotationAdapter(value = R.layout.item_exhibition_recommend)
public class ExhibitionRecommendToyAdapter extends GT.Adapters.AnnotationAdapter<Map<String, String>, ExhibitionRecommendToyAdapterViewHolder> {

    public OnExhibitionRecommendToyItemClickListener getOnExhibitionRecommendToyItemClickListener() {
        return onExhibitionRecommendToyItemClickListener;
    }

    public void setOnExhibitionRecommendToyItemClickListener(OnExhibitionRecommendToyItemClickListener onExhibitionRecommendToyItemClickListener) {
        this.onExhibitionRecommendToyItemClickListener = onExhibitionRecommendToyItemClickListener;
    }

    /**
     * Read when a row is tapped, not when it is bound, so setting or replacing it later still
     * reaches rows already on screen; while it is null, taps do nothing.
     */
    private OnExhibitionRecommendToyItemClickListener onExhibitionRecommendToyItemClickListener;

    /**
     * Built once with 4 and shared by every row's image load instead of being created on each
     * bind.
     */
    private GlideAllRoundTransform cornerTransform = new GlideAllRoundTransform(4);

    public ExhibitionRecommendToyAdapter(Context context, List<Map<String, String>> data) {
        super(context, data);
    }

    @Override
    protected ExhibitionRecommendToyAdapterViewHolder onCreateViewHolder(View itemView) {
        return new ExhibitionRecommendToyAdapterViewHolder(itemView);
    }

    @Override
    protected void initView(ExhibitionRecommendToyAdapterViewHolder holder, View itemView, int position, Map<String, String> stringStringMap, Context mContext) {
        super.initView(holder, itemView, position, stringStringMap, mContext);
        // Glide shows the placeholder while loading and the error image if the load fails, so a
        // row never stays blank during or after a failed load.
        Glide.with(mContext).load(stringStringMap.get("cover"))
                .placeholder(R.mipmap.load_image_icon)
                .error(R.mipmap.error_image_icon)
                .centerCrop()
                .transform(cornerTransform)
                .into(holder.image);
        holder.text.setText(stringStringMap.get("role"));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onExhibitionRecommendToyItemClickListener != null) {
                    onExhibitionRecommendToyItemClickListener.onItemClick(position, stringStringMap);
                }
            }
        });
    }

    public interface OnExhibitionRecommendToyItemClickListener{
        void onItemClick(int position, Map<String, String> stringStringMap);
    }

}

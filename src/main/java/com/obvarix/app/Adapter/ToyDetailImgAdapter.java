/*
 * Shows a list of image URLs as thumbnails, loading each with Glide through a rounded-corner
 * transform. Taps are reported to an optional OnImageListener with the URL and its list position.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.viewholder.ToyDetailImgAdapterViewHolder;
import com.obvarix.app.utils.GlideAllRoundTransform;

@GT.Annotations.GT_AnnotationAdapter(R.layout.toy_detail_imgs_item)
public class ToyDetailImgAdapter extends GT.Adapters.AnnotationAdapter<String, ToyDetailImgAdapterViewHolder> {
    private GlideAllRoundTransform glideAllRoundTransform = new GlideAllRoundTransform(4);
    private OnImageListener listener;

    public ToyDetailImgAdapter(Context context) {
        super(context);
    }

    @Override
    protected ToyDetailImgAdapterViewHolder onCreateViewHolder(View view) {
        return new ToyDetailImgAdapterViewHolder(view);
    }

    public void setListener(OnImageListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initView(ToyDetailImgAdapterViewHolder viewHolder, View itemView, int listPosition, String value, Context context) {
        super.initView(viewHolder, itemView, listPosition, value, context);
        // The placeholder shows while loading, and the error icon replaces it if the load fails.
        // Every row reuses the one transform instance.
        Glide.with(context).load(value).placeholder(R.mipmap.load_image_icon).error(R.mipmap.error_image_icon).transform(glideAllRoundTransform).into(viewHolder.img);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL and position are captured when the row is bound; with no listener set, a
                // tap does nothing.
                if(listener != null){
                    listener.onItemClick(value, listPosition);
                }
            }
        });
    }

    public interface OnImageListener{
        void onItemClick(String imageUrl, int position);
    }
}

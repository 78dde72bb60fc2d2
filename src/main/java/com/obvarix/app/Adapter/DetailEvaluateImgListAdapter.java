/*
 * Shows up to the first four image URLs of a review as thumbnails, but keeps the full list so a
 * tap opens OpenImage's viewer over every image. The viewer starts at the tapped thumbnail. The GT
 * annotation ties each row to its item layout. The framework then calls onCreateViewHolder and
 * initView for each position.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.flyjingfish.openimagelib.OpenImage;
import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.flyjingfish.openimagelib.enums.MediaType;
import com.flyjingfish.openimagelib.listener.OnSelectMediaListener;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.viewholder.DetailEvaluateImgListAdapterViewHolder;

import java.util.List;

@GT.Annotations.GT_AnnotationAdapter(R.layout.evaluate_item_imgs_item_layout)
public class DetailEvaluateImgListAdapter extends GT.Adapters.AnnotationAdapter<String, DetailEvaluateImgListAdapterViewHolder> {

    /**
     * The full, untrimmed URL list handed to the viewer; the adapter's own bean list holds only
     * its first four entries.
     */
    private List<String> all;

    public DetailEvaluateImgListAdapter(Context context, List<String> dataList) {
        // Math.min keeps the sublist end in range. With 7 URLs rows 0 to 3 are bound, with 2 URLs
        // both are bound, and with an empty list none are.
        super(context, dataList.subList(0, Math.min(dataList.size(), 4)));
        all=dataList;
    }

    @Override
    protected DetailEvaluateImgListAdapterViewHolder onCreateViewHolder(View itemView) {
        return new DetailEvaluateImgListAdapterViewHolder(itemView);
    }

    @Override
    protected void initView(DetailEvaluateImgListAdapterViewHolder holder, View itemView, int position, String beans, Context context) {
        super.initView(holder, itemView, position, beans, context);

        // Shows the placeholder while the image loads and the error icon if loading fails.
        Glide.with(context)
                .load(beans)
                .placeholder(R.mipmap.load_image_icon)
                .error(R.mipmap.error_image_icon)
                .into(holder.img);

        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shown items are the first four of all, so a thumbnail's position is also its
                // index in all and can be the viewer's start index.
                OpenImage.with(context)
                        .setNoneClickView()
                        .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                        .setImageUrlList(all, MediaType.IMAGE)
                        .setShowDownload()
                        .setOnSelectMediaListener(new OnSelectMediaListener() {
                            @Override
                            public void onSelect(OpenImageUrl url, int position) {

                            }
                        })
                        .setWechatExitFillInEffect(true)
                        .setClickPosition(position)
                        .show();
            }
        });
    }
}

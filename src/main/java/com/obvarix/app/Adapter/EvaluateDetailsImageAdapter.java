/*
 * Loads each image URL string in the list into a row image with Glide as a rounded-corner bitmap,
 * and opens a full-screen viewer when the image is tapped. The constructor builds one corner
 * transformation that every row shares. initView starts the image load and attaches a click
 * listener. That listener gives OpenImage the adapter's whole URL list plus the tapped index, so
 * the viewer can page through every image, starting at the one pressed.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.flyjingfish.openimagelib.OpenImage;
import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.flyjingfish.openimagelib.enums.MediaType;
import com.flyjingfish.openimagelib.listener.OnSelectMediaListener;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.viewholder.EvaluateDetailsImageAdapterViewHolder;
import com.obvarix.app.utils.CornerTransform;

import java.util.List;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_evaluate_details_image)
public class EvaluateDetailsImageAdapter extends GT.Adapters.AnnotationAdapter<String, EvaluateDetailsImageAdapterViewHolder> {
    /**
     * Built once in the constructor and reused by every row, so binding a row never allocates a
     * new transformation.
     */
    CornerTransform cornerTransform;
    public EvaluateDetailsImageAdapter(Context context, List<String> beanList) {
        super(context, beanList);
        // The radius is 4dp converted to pixels with the system display density; for example,
        // density 3.0 gives a 12px radius.
        cornerTransform = new CornerTransform(context, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, Resources.getSystem().getDisplayMetrics()));
    }

    @Override
    protected EvaluateDetailsImageAdapterViewHolder onCreateViewHolder(View view) {
        return new EvaluateDetailsImageAdapterViewHolder(view);
    }

    @Override
    protected void initView(EvaluateDetailsImageAdapterViewHolder viewHolder, View view, int position, String bean, Context context) {
        super.initView(viewHolder, view, position, bean, context);

        // The placeholder shows while the image loads, and the error image shows if the URL fails.
        // Glide replaces any earlier request on a recycled image view with this one.
        Glide.with(context)
                .asBitmap()
                .load(bean)
                .placeholder(R.mipmap.load_image_icon)
                .error(R.mipmap.error_image_icon)
                .transform(cornerTransform)
                .into(viewHolder.img);

        viewHolder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setClickPosition uses the index captured when this row was bound, so the viewer
                // opens on the tapped image within the full list.
                OpenImage.with(context)
                        .setNoneClickView()
                        .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP,true)
                        .setImageUrlList(getBeanList(), MediaType.IMAGE)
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

/*
 * Shows a post's images in a horizontal strip, loaded by Glide with a center crop followed by a
 * fixed-height rounded-corner transform. Tapping any image opens a full-screen viewer over the
 * whole list, starting at the tapped image, with a download option.
 */
package com.obvarix.app.Adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.flyjingfish.openimagelib.OpenImage;
import com.flyjingfish.openimagelib.beans.OpenImageUrl;
import com.flyjingfish.openimagelib.enums.MediaType;
import com.flyjingfish.openimagelib.listener.OnSelectMediaListener;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.viewholder.ToyLifeShowImageAdapterViewHolder;
import com.obvarix.app.utils.CornerFixHeightTransform;

@GT.Annotations.GT_AnnotationAdapter(R.layout.item_toy_life_show_image)
public class ToyLifeShowImageAdapter extends GT.Adapters.AnnotationAdapter<String, ToyLifeShowImageAdapterViewHolder> {

    private CornerFixHeightTransform cornerTransform;

    public ToyLifeShowImageAdapter(Context context) {
        super(context);
        // The corner radius is 4 dp in pixels from the system density; at density 2.5 that is 10
        // px.
        cornerTransform = new CornerFixHeightTransform(context, Resources.getSystem().getDisplayMetrics().density * 4f);
    }

    @Override
    protected ToyLifeShowImageAdapterViewHolder onCreateViewHolder(View view) {
        return new ToyLifeShowImageAdapterViewHolder(view);
    }

    @Override
    protected void initView(ToyLifeShowImageAdapterViewHolder holder, View view, int position, String path, Context context) {
        super.initView(holder, view, position, path, context);
        Glide.with(context).load(path)
                .placeholder(R.mipmap.load_image_icon)
                .error(R.mipmap.error_image_icon)
                .centerCrop()
                .transform(cornerTransform)
                .into(holder.image);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full path list is handed to the viewer so the user can swipe between images,
                // and setClickPosition makes it open on the one that was tapped.
                OpenImage.with(context).setNoneClickView()
                        .setSrcImageViewScaleType(ImageView.ScaleType.CENTER_CROP, true)
                        .setImageUrlList(getBeanList(), MediaType.IMAGE)
                        .setShowDownload()
                        .setOnSelectMediaListener(new OnSelectMediaListener() {
                            @Override
                            public void onSelect(OpenImageUrl data, int surPosition) {

                            }
                        })
                        .setWechatExitFillInEffect(true)
                        .setClickPosition(position).show();
            }
        });
    }

}

/*
 * A Glide Transformation that cuts a square from the top edge, centred horizontally, for images
 * narrower than the given width-to-height ratio; wider images pass through unchanged.
 */
package com.obvarix.app.utils;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public class VerticalTopCropTransformation implements Transformation<Bitmap> {

    /**
     * Width divided by height; sources with a smaller ratio than this get cropped.
     */
    private float aspectRatio;

    public VerticalTopCropTransformation(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(
            @NonNull Context context,
            @NonNull Resource<Bitmap> resource,
            int outWidth,
            int outHeight) {
        Bitmap source = resource.get();
        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();

        float sourceAspectRatio = (float) sourceWidth / sourceHeight;
        if (sourceAspectRatio < aspectRatio) {
            // croppedWidth is outWidth scaled back into source pixels, using the height ratio,
            // and kept within the source's width and height.
            int croppedWidth = Math.min((int) (outWidth / (outHeight / (float) sourceHeight)),
                    Math.min(sourceWidth, sourceHeight));
            // Example: a 600x1200 source with ratio 1.0 and output 300x300 gives 300/(300/1200) =
            // 1200, capped to 600, so xOffset is 0 and a 600x600 square is taken from the top.
            int xOffset = (sourceWidth - croppedWidth) / 2;
            Bitmap croppedBitmap = Bitmap.createBitmap(source, xOffset, 0, croppedWidth, croppedWidth);
            return BitmapResource.obtain(croppedBitmap, Glide.get(context).getBitmapPool());
        } else {
            // The input resource is returned as is, with no scaling to outWidth or outHeight.
            return resource;
        }
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // no-op
    }
}

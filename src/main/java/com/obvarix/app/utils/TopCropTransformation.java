/*
 * A Glide Transformation that scales a bitmap to cover outWidth by outHeight, then cuts out the
 * centred region of exactly that size.
 */
package com.obvarix.app.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public class TopCropTransformation implements Transformation<Bitmap> {

    private static final String ID = "com.example.TopCropTransformation.1";
    private static final int VERSION = 1;

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> toTransform, int outWidth, int outHeight) {
        Bitmap srcBitmap = toTransform.get();
        int srcWidth = srcBitmap.getWidth();
        int srcHeight = srcBitmap.getHeight();
        // Uses the height ratio when the source is relatively wider than the target and the width
        // ratio otherwise, so the scaled image covers both output sides.
        float scale = (srcWidth * outHeight > outWidth * srcHeight) ? (float) outHeight / (float) srcHeight : (float) outWidth / (float) srcWidth;
        int scaledWidth = Math.round(scale * srcWidth);
        int scaledHeight = Math.round(scale * srcHeight);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(srcBitmap, scaledWidth, scaledHeight, true);
        // Example: 1000x500 into 200x200 gives scale 0.4, a 400x200 scaled bitmap, xOffset 100 and
        // yOffset 0.
        int xOffset = (scaledWidth - outWidth) / 2;
        int yOffset = (scaledHeight - outHeight) / 2;
        Bitmap croppedBitmap = Bitmap.createBitmap(scaledBitmap, xOffset, yOffset, outWidth, outHeight);
        // The cropped bitmap is returned wrapped with Glide's shared bitmap pool.
        return BitmapResource.obtain(croppedBitmap, Glide.get(context).getBitmapPool());
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}

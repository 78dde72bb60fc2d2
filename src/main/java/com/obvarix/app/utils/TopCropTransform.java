/*
 * A Glide BitmapTransformation that scales an image to fill outWidth by outHeight and crops the
 * overflow, centred on the axis that overflows, so nothing is letterboxed.
 */
package com.obvarix.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class TopCropTransform extends BitmapTransformation {
    private BitmapPool mBitmapPool;
    private float radius;
    private boolean exceptLeftTop;
    private boolean exceptRightTop;
    private boolean exceptLeftBottom;
    private boolean exceptRightBotoom;
    public void setExceptCorner(boolean leftTop,boolean rightTop,boolean leftBottom,boolean rightBotoom){
        this.exceptLeftTop=leftTop;
        this.exceptRightTop=rightTop;
        this.exceptLeftBottom=leftBottom;
        this.exceptRightBotoom=rightBotoom;
    }
    public TopCropTransform(Context context, float radius) {
        mBitmapPool = Glide.get(context).getBitmapPool();
        this.radius=radius;
    }
    /**
     * Returns the class name as an identifier, the same value for every instance whatever radius
     * or corners are set.
     */
    public String getId() {
        return getClass().getName();
    }
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        if (toTransform == null) {
            return null;
        }
        final int width = toTransform.getWidth();
        final int height = toTransform.getHeight();
        float scale;
        // Only one of dx or dy becomes non-zero, depending on which axis overflows after scaling.
        int dx = 0, dy = 0;
        // 判断宽高
        if(width*outHeight>outWidth*height){
            // 原始图片相对更宽，按目标高度缩放，横向居中裁剪
            scale = (float) outHeight/(float)height;
            // Example: a 1000x500 source into 200x200 gives scale 0.4 and dx = (1000 - 200/0.4) *
            // 0.5 = 250.
            dx=(int)((width-outWidth/scale)*0.5f);
        }else{
            // 原始图片相对更高，按目标宽度缩放，纵向居中裁剪
            scale = (float) outWidth/(float)width;
            dy=(int)((height-outHeight/scale)*0.5f);
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // Takes the source region of (outWidth/scale) by (outHeight/scale) pixels at dx, dy and
        // scales it by scale with filtering; in the example, a 500x500 region at x 250 becomes
        // 200x200.
        Bitmap bitmap=Bitmap.createBitmap(toTransform, dx, dy, (int)(outWidth/scale), (int)(outHeight/scale), matrix,true);
        return bitmap;
    }
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}

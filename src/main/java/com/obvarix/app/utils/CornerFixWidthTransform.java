/*
 * Ignores the requested outHeight, derives the height from the width instead, and adds maxHeight
 * to the cache key so different caps never share cache entries.
 */
package com.obvarix.app.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * 带圆角的图片变换：宽度固定为输出宽度，高度按图片比例计算，最高 maxHeight，超出部分上下居中裁掉
 */
public class CornerFixWidthTransform extends CornerTransform {
    /**
     * maxHeight starts at 0, which caps every height at 0, so setMaxHeight with a positive value
     * must come before Glide runs the transform.
     */
    private int maxHeight;

    public CornerFixWidthTransform(Context context, float radius) {
        super(context, radius);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Example: a 1000x2000 source with outWidth 500 gives round(2000*500/1000) = 1000; with
        // maxHeight 800 the height becomes 800, and round() crops the excess.
        int height = Math.min(Math.round((float) toTransform.getHeight() * outWidth / toTransform.getWidth()), maxHeight);
        return round(pool, toTransform, outWidth, height);
    }

    @Override
    protected String key() {
        return super.key() + maxHeight;
    }
}

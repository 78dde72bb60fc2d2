/*
 * Glide BitmapTransformation that scales the source to cover the requested size, centres it and
 * paints it through a BitmapShader onto a pooled ARGB_8888 bitmap, whose corners
 * CornerFixHeightTransform.drawRound draws. Subclasses change only the size they pass to round()
 * and extend key(). The radius and the corner flags both go into key(), so equals, hashCode and
 * the disk cache key all follow them.
 */
package com.obvarix.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 带圆角的图片变换：按输出尺寸居中裁剪，再画圆角。Glide's transform() replaces an earlier
 * centerCrop(), so the crop is done here.
 */
public class CornerTransform extends BitmapTransformation {
    /**
     * Radius in pixels; the constructor accepts a Context but does not keep it.
     */
    private float radius;
    private boolean exceptLeftTop;//不绘制左上角圆角
    private boolean exceptRightTop;//不绘制右上角圆角
    private boolean exceptLeftBottom;//不绘制左下角圆角
    private boolean exceptRightBotoom;//不绘制右下角圆角

    /**
     * @param context 上下文
     * @param radius  圆角半径（像素）
     */
    public CornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    /**
     * Call this before the transform is given to Glide: key() reads these flags, so changing them
     * later changes equals and hashCode for an object caches may already hold.
     */
    public void setExceptCorner(boolean exceptLeftTop, boolean exceptRightTop,
                                boolean exceptLeftBottom, boolean exceptRightBotoom) {
        this.exceptLeftTop = exceptLeftTop;
        this.exceptRightTop = exceptRightTop;
        this.exceptLeftBottom = exceptLeftBottom;
        this.exceptRightBotoom = exceptRightBotoom;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return round(pool, toTransform, outWidth, outHeight);
    }

    /**
     * Scales the source to cover width x height, centres it and draws it with rounded corners.
     */
    protected Bitmap round(BitmapPool pool, Bitmap source, int width, int height) {
        // Taking the larger ratio makes the scaled image cover both sides: a 400x200 source into
        // 100x100 gives max(0.25, 0.5) = 0.5, so 200x100, and an x shift of (100-200)/2 = -50
        // crops 50 pixels from each side.
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - source.getWidth() * scale) / 2, (height - source.getHeight() * scale) / 2);
        // CLAMP would only repeat edge pixels, and since the scaled image already covers the whole
        // target, none show.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setShader(shader);

        Bitmap bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);
        CornerFixHeightTransform.drawRound(new Canvas(bitmap), paint, radius, exceptLeftTop, exceptRightTop, exceptLeftBottom, exceptRightBotoom);
        return bitmap;
    }

    /** The same key makes Glide's memory cache (equals, hashCode) and disk cache hit for equal transforms. */
    protected String key() {
        return getClass().getName() + radius + exceptLeftTop + exceptRightTop + exceptLeftBottom + exceptRightBotoom;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornerTransform && key().equals(((CornerTransform) o).key());
    }

    @Override
    public int hashCode() {
        return key().hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(key().getBytes());
    }
}

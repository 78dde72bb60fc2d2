/*
 * Glide transformation that outputs a bitmap of the requested height, with its width scaled to
 * keep the source aspect ratio. The source is painted through a BitmapShader at scale 1,
 * translated to choose which region shows. The shared drawRound helper then fills a rounded
 * rectangle and squares off any excepted corners. The output bitmap is taken from Glide's pool
 * when possible. setExceptCorner only affects transform calls made after it.
 */
package com.obvarix.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

/**
 * 带圆角的图片变换
 */

public class CornerFixHeightTransform implements Transformation<Bitmap> {
    private BitmapPool mBitmapPool;
    /**
     * Corner radius in output-canvas pixels, shared by all four corners.
     */
    private float radius;
    private boolean exceptLeftTop;//不绘制左上角圆角
    private boolean exceptRightTop;//不绘制右上角圆角
    private boolean exceptLeftBottom;//不绘制左下角圆角
    private boolean exceptRightBotoom;//不绘制右下角圆角

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param radius  圆角半径
     */
    public CornerFixHeightTransform(Context context, float radius) {
        this.mBitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }


    /**
     * Each true flag leaves that corner square; all false rounds every corner.
     */
    public void setExceptCorner(boolean exceptLeftTop, boolean exceptRightTop,
                                boolean exceptLeftBoolom, boolean exceptRightBotoom) {
        this.exceptLeftTop = exceptLeftTop;
        this.exceptRightTop = exceptRightTop;
        this.exceptLeftBottom = exceptLeftBoolom;
        this.exceptRightBotoom = exceptRightBotoom;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {

        Bitmap source = resource.get();
        //通过图片的高度来计算另一条边的长度
        int lineLength = (int) (((float) source.getWidth() / (float) source.getHeight()) * (float) outHeight);
        Bitmap bitmap = mBitmapPool.get(lineLength, outHeight, Bitmap.Config.ARGB_8888);


        // Allocates directly when the pool returns null.
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(lineLength, outHeight, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // The shader draws at scale 1, so the output is a crop, not a resize. For a wide source
        // the view shifts by half the excess on both axes: 400x200 into 200x100 gives dx = 100 and
        // dy = 50, showing the central region. For a tall or square source only the horizontal
        // shift applies, so the image stays aligned to its top.
        if (source.getWidth() > source.getHeight()) {
            int dx=(source.getWidth()-lineLength)/2;
            int dy=(source.getHeight()-outHeight)/2;
            if(dx!=0||dy!=0){
                Matrix matrix = new Matrix();
                matrix.setTranslate(-dx,-dy);
                shader.setLocalMatrix(matrix);
            }
        } else {

            int dx=(source.getWidth()-lineLength)/2;
            int dy=(source.getHeight()-outHeight)/2;
            if(dx!=0||dy!=0){
                Matrix matrix = new Matrix();
                matrix.setTranslate(-dx,0);
                shader.setLocalMatrix(matrix);
            }
        }
        paint.setShader(shader);
        // Anti-aliasing smooths the curved corner edges.
        paint.setAntiAlias(true);

        drawRound(canvas, paint, radius, exceptLeftTop, exceptRightTop, exceptLeftBottom, exceptRightBotoom);
        // Wrapping with the pool lets Glide return the bitmap to the pool when the resource is
        // released.
        return BitmapResource.obtain(bitmap, mBitmapPool);
    }

    /** Draws the paint's shader over the whole canvas with rounded corners, except the excepted ones. CornerTransform draws with it too. */
    static void drawRound(Canvas canvas, Paint paint, float radius, boolean exceptLeftTop, boolean exceptRightTop,
                          boolean exceptLeftBottom, boolean exceptRightBotoom) {
        RectF rectF = new RectF(0f, 0f, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // Each excepted corner is painted over with a radius-sized square from the same shader,
        // filling the cut-out: radius 20 covers 0..20 on both axes at the top left.
        if (exceptLeftTop) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (exceptRightTop) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        if (exceptLeftBottom) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        if (exceptRightBotoom) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }
    }


    /**
     * Returns the fully qualified class name, so every instance gives the same id whatever its
     * radius or corner flags.
     */
    public String getId() {
        return getClass().getName();
    }
}

/*
 * Adapts Glide to PictureSelector's ImageEngine interface. Each method passes the context to
 * ActivityCompatHelper.assertValidRequest first and does nothing when it returns false, so no
 * Glide request starts for a rejected context.
 */
package com.obvarix.app.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import com.obvarix.app.R;

/**
 * PictureSelector 的图片加载引擎，用 Glide 加载相册里的图片
 */
public class GlideEngine implements ImageEngine {
    /**
     * Created lazily and then shared; the engine has no fields of its own, so a single instance
     * serves every caller.
     */
    private static GlideEngine instance;

    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            Glide.with(context).load(url).into(imageView);
        }
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            // override fixes the decode size at maxWidth by maxHeight pixels rather than at the
            // ImageView's measured size.
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
        }
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        // Album covers reuse the grid path, so they get the same 200x200 centre-cropped thumbnail
        // and placeholder.
        loadGridImage(context, url, imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            Glide.with(context).load(url).override(200, 200).centerCrop()
                    .placeholder(R.mipmap.load_image_icon).into(imageView);
        }
    }

    @Override
    public void pauseRequests(Context context) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            Glide.with(context).pauseRequests();
        }
    }

    @Override
    public void resumeRequests(Context context) {
        if (ActivityCompatHelper.assertValidRequest(context)) {
            Glide.with(context).resumeRequests();
        }
    }
}

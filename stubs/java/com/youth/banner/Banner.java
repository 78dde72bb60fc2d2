/*
 * Stand-in for the youth Banner 1.4 API, written for this app from its callers: start() shows one
 * page per item of setImages, drawn by the ImageLoader, reports page clicks (0-based) and turns to
 * the next page (looping) every 3 s until releaseBanner.
 */
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

public class Banner extends PagerLayout {
    private List<?> images;
    private ImageLoader imageLoader;
    private OnBannerListener listener;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner setImages(List<?> images) {
        this.images = images;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        ImageLoader imageLoader = this.imageLoader;
        OnBannerListener listener = this.listener;
        pager.setAdapter(imagePages(images, (page, image) -> imageLoader.displayImage(page.getContext(), image, page), position -> {
            if (listener != null) {
                listener.OnBannerClick(position);
            }
        }));
        turning(true);
    }

    /** Stops turning; the next setImages ... start() rebuilds the pages. */
    public void releaseBanner() {
        turning(false);
    }
}

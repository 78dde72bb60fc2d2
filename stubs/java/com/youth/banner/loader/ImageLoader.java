/* Stand-in for the youth Banner 1.4 API, written for this app from its callers. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    /** Loads one item of setImages into a page's ImageView. */
    void displayImage(Context context, Object path, ImageView imageView);
}

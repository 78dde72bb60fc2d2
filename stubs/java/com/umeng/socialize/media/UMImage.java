/* Stand-in for the UMeng share SDK, written for this app from its callers. Nothing is shared, so the media objects keep nothing. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String url) {
    }
}

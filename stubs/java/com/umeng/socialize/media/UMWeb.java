/* Stand-in for the UMeng share SDK, written for this app from its callers. Nothing is shared, so the media objects keep nothing. */
package com.umeng.socialize.media;

public class UMWeb {
    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }
}

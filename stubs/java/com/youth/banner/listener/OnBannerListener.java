/* Stand-in for the youth Banner 1.4 API, written for this app from its callers. */
package com.youth.banner.listener;

public interface OnBannerListener {
    /** 0-based index into the list given to setImages. */
    void OnBannerClick(int position);
}

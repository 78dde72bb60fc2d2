/* Stand-in for OpenImage, written for this app from its callers. */
package com.flyjingfish.openimagelib.listener;

import com.flyjingfish.openimagelib.beans.OpenImageUrl;

public interface OnSelectMediaListener {
    /** Called when the viewer is swiped to another item; position is 0-based in the url list. */
    void onSelect(OpenImageUrl openImageUrl, int position);
}

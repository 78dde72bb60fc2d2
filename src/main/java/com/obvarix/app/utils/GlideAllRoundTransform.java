/*
 * Converts dp to pixels with the system display density; for example, the default 4dp at density
 * 2.0 gives an 8-pixel radius on all four corners.
 */
package com.obvarix.app.utils;

import android.content.res.Resources;

/**
 * 四个角都是圆角，半径以 dp 给出（默认 4dp），按输出尺寸居中裁剪
 */
public class GlideAllRoundTransform extends CornerTransform {
    public GlideAllRoundTransform() {
        this(4);
    }

    public GlideAllRoundTransform(int dp) {
        super(null, dp * Resources.getSystem().getDisplayMetrics().density);
    }
}

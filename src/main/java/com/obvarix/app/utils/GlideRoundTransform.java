/*
 * Sets the except flags in left-top, right-top, left-bottom, right-bottom order; true skips a
 * corner, so the bottom two stay square.
 */
package com.obvarix.app.utils;

import android.content.res.Resources;

/**
 * 只有上面两个角是圆角（卡片顶部的封面图），半径以 dp 给出，按输出尺寸居中裁剪
 */
public class GlideRoundTransform extends CornerTransform {
    public GlideRoundTransform(int dp) {
        super(null, dp * Resources.getSystem().getDisplayMetrics().density);
        setExceptCorner(false, false, true, true);
    }
}

/*
 * Shows or hides the soft keyboard for a given view through the system InputMethodManager.
 */
package com.obvarix.app.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具类
 *
 */
public class SoftKeyboardUtil{

    /**
     * 打开软键盘
     *
     * @param view
     */
    public static void showSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * 关闭软键盘
     *
     * @param view
     */
    public static void hideSoftInput(View view, boolean isClearContentFocus) {
        // When the caller asks, focus is cleared first, so the view does not keep focus after the
        // keyboard closes.
        if(isClearContentFocus)
            view.clearFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}

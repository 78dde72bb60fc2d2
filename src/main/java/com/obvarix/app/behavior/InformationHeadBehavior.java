/*
 * Resizes the attached view in step with every nested scroll in its CoordinatorLayout, so the
 * header shrinks as content scrolls one way and grows the other way. Before the scrolling view
 * moves, dy is subtracted from the header's height, and the result is applied only if it lies
 * between the view's minimum height and maxHeight.
 */
package com.obvarix.app.behavior;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class InformationHeadBehavior extends CoordinatorLayout.Behavior<View> {
    //可改变的高度最大值
    private int maxHeight = 0;

    public InformationHeadBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The upper bound is the screen width in pixels, so the header can grow no taller than the
        // screen is wide, e.g. 1080 px on a 1080-wide display.
        maxHeight = Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes, int type) {
        return true;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        //根据dy这个值去改变child的高度
        int realHeight = child.getHeight() - dy;
        // Out-of-range heights are skipped, not clamped: with minimum 200, height 210 and dy 20,
        // the result 190 is dropped and the height stays 210. consumed is never written, so the
        // scrolling view still gets the full dy.
        if (realHeight >= child.getMinimumHeight() && realHeight <= maxHeight) {
            child.getLayoutParams().height = realHeight;
            child.requestLayout();
        }
    }

    /**
     * 遍历view的子View，触发requestLayout让子view重新布局
     * 动态改变view的宽高后，view自身的子view不动触发子view重新布局。
     * 导致子view中设置的外边距和内边距等尺寸发生错误。
     */
    private static void requestLayoutView(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                child.requestLayout();
                requestLayoutView(child);
            }
        }
    }
}

package com.obvarix.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be turned off. It is swipeable by default.
 */
public class NonSwipeableViewPager extends ViewPager {

    private boolean isSwipeable = true;

    public NonSwipeableViewPager(Context context) {
        super(context);
    }

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Changes what callers are told, such as parent or nested scroll checks. The pager's own touch
     * handling is turned off in the two touch methods below.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        if(!isSwipeable) return false;
        else return super.canScrollHorizontally(direction);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if(!isSwipeable) return false;
        else return super.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isSwipeable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isSwipeable && super.onTouchEvent(ev);
    }



    public boolean isSwipeable() {
        return isSwipeable;
    }

    /**
     * Takes effect on the next scroll check and does not change the current page.
     */
    public void setSwipeable(boolean swipeable) {
        isSwipeable = swipeable;
    }
}

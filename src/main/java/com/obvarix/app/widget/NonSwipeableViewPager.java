package com.obvarix.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose scroll reporting can be turned off. It is swipeable by default.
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
     * Only changes what callers are told, such as parent or nested scroll checks. The pager's own
     * touch handling is not overridden here.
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

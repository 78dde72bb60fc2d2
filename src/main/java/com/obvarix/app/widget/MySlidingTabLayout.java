package com.obvarix.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * The tab strip used in layouts. The flyco SlidingTabLayout does all the work and reads the tl_*
 * attributes itself.
 */
public class MySlidingTabLayout extends SlidingTabLayout {
    public MySlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

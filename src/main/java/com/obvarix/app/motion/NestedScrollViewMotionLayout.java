/*
 * MotionLayout that turns vertical nested scrolls from a child into a collapsing header. It tracks
 * a virtual height between the screen width and one third of it, and consumes only as much scroll
 * distance as that height can still move. It maps the height onto MotionLayout progress. It
 * accepts every nested scroll and passes the leftover distance to the parent implementation.
 */
package com.obvarix.app.motion;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;

import com.gsls.gt.GT;

public class NestedScrollViewMotionLayout extends MotionLayout {
    /**
     * Heights are in pixels. On a 1080 px wide screen, max is 1080, min is 360 and total is 720,
     * and the layout starts fully expanded.
     */
    private int maxHeight = Resources.getSystem().getDisplayMetrics().widthPixels;
    private int minHeight = maxHeight / 3;
    private int curHeight = maxHeight;
    private int total = maxHeight - minHeight;



    public NestedScrollViewMotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {

        int unconsumedY = dy - consumed[1];

        if (unconsumedY == 0) {
            return;
        }

        int oldValue = curHeight;

        // 上划公式
        if ( (curHeight > minHeight && unconsumedY >= 0 ) ||
        // 下拉公式
                (curHeight < maxHeight && unconsumedY < 0)) {
            // Positive distance shrinks the height, and the result is clamped. For example, height
            // 400 with 100 unconsumed becomes 360, so only 40 is added to consumed[1].
            curHeight -= unconsumedY;
            curHeight = Math.max(curHeight, minHeight);
            curHeight = Math.min(curHeight, maxHeight);
            consumed[1] += oldValue - curHeight;

            //progres 0.0 ~ 1.0 对应 maxHeight ~ minHeight
            float progres = (maxHeight - curHeight) * 1.0f / total;
            // Height 720 in the 1080 example gives (1080 - 720) / 720 = 0.5.
            setProgress(progres);
        }

        super.onNestedPreScroll(target, dx, dy, consumed, type);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int axes, int type) {
        return true;
    }

    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {

        GT.err("onNestedScroll:"+dyConsumed+","+dyUnconsumed);

        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
    }
}

/*
 * A RecyclerView that ends any nested scroll before handling each touch event, then lets the
 * normal RecyclerView touch handling run unchanged.
 */
package com.obvarix.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class StopNestedRecyclerView extends RecyclerView {
    public StopNestedRecyclerView(@NonNull Context context) {
        super(context);
    }

    public StopNestedRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StopNestedRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Called on every event, so a nested scroll started while handling an earlier event of the
        // gesture is ended before the next event is processed.
        stopNestedScroll();
        return super.onTouchEvent(e);
    }
}

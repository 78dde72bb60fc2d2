/* Stand-in for the gzuliyujiang wheel pickers, written for this app from its callers: one wheel and its label. */
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

public class NumberWheelLayout extends LinearLayout {
    private final WheelView wheelView;
    private final TextView labelView;

    public NumberWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        wheelView = new WheelView(context, null);
        addView(wheelView);
        labelView = new TextView(context);
        addView(labelView);
    }

    public WheelView getWheelView() {
        return wheelView;
    }

    public TextView getLabelView() {
        return labelView;
    }

    /**
     * The wheel in this stub ignores this, so nothing changes on screen, unlike the library's
     * wheel, which draws a curtain behind the selected item.
     */
    public void setCurtainEnabled(boolean enabled) {
        wheelView.setCurtainEnabled(enabled);
    }

    public void setIndicatorEnabled(boolean enabled) {
        wheelView.setIndicatorEnabled(enabled);
    }

    public void setTextColor(int color) {
        wheelView.setTextColor(color);
    }

    public void setSelectedTextColor(int color) {
        wheelView.setSelectedTextColor(color);
    }
}

/* Stand-in for the gzuliyujiang wheel view, written for this app from its callers: a platform NumberPicker. */
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

public class WheelView extends NumberPicker {
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    /** Shows the items' texts; the value is then the 0-based index. */
    public void setData(List<?> items) {
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(items.size() - 1, 0));
        if (!items.isEmpty()) {
            String[] texts = new String[items.size()];
            for (int i = 0; i < texts.length; i++) {
                texts[i] = String.valueOf(items.get(i));
            }
            setDisplayedValues(texts);
        }
    }

    // Curtain, indicator line and selected-item colour only change looks; the platform wheel has none of them.
    public void setCurtainEnabled(boolean enabled) {
    }

    public void setIndicatorEnabled(boolean enabled) {
    }

    public void setSelectedTextColor(int color) {
    }
}

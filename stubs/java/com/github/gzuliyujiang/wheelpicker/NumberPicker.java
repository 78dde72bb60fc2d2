/* Stand-in for the gzuliyujiang wheel pickers, written for this app from its callers: OK reports the wheel's number and its index. */
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.contract.OnNumberPickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.NumberWheelLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * setRange lists start, start + step, ... up to end as the wheel's items; OK gives the listener
 * the wheel's index and that value, or nothing while the list is empty.
 */
public class NumberPicker extends ModalDialog {
    private final NumberWheelLayout wheelLayout;
    private final List<Integer> values = new ArrayList<>();
    private OnNumberPickedListener onNumberPickedListener;

    public NumberPicker(Activity activity) {
        this(activity, 0);
    }

    public NumberPicker(Activity activity, int themeResId) {
        super(activity, themeResId);
        wheelLayout = new NumberWheelLayout(activity, null);
        setBody(wheelLayout);
    }

    /** start, start + step, ... up to end. */
    public void setRange(int start, int end, int step) {
        values.clear();
        for (int value = start; value <= end; value += step) {
            values.add(value);
        }
        wheelLayout.getWheelView().setData(values);
    }

    public void setDefaultValue(Object value) {
        int index = values.indexOf(value);
        if (index >= 0) {
            wheelLayout.getWheelView().setValue(index);
        }
    }

    public NumberWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setOnNumberPickedListener(OnNumberPickedListener onNumberPickedListener) {
        this.onNumberPickedListener = onNumberPickedListener;
    }

    @Override
    protected void onOk() {
        if (onNumberPickedListener != null && !values.isEmpty()) {
            int index = wheelLayout.getWheelView().getValue();
            onNumberPickedListener.onNumberPicked(index, values.get(index));
        }
    }
}

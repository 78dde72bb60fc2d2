/* Stand-in for the gzuliyujiang wheel pickers, written for this app from its callers: OK reports the wheel's item and its index. */
package com.github.gzuliyujiang.wheelpicker;

import android.app.Activity;
import android.widget.TextView;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.NumberWheelLayout;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The wheel shows String.valueOf of each item; OK gives the listener the selected index and that
 * item from the last setData list, or nothing while it is empty.
 */
public class OptionPicker extends ModalDialog {
    // The same one-wheel-and-label body as NumberPicker.
    private final NumberWheelLayout wheelLayout;
    private List<?> data = Collections.emptyList();
    private OnOptionPickedListener onOptionPickedListener;

    public OptionPicker(Activity activity) {
        super(activity, 0);
        wheelLayout = new NumberWheelLayout(activity, null);
        setBody(wheelLayout);
    }

    public void setData(List<?> data) {
        this.data = data;
        wheelLayout.getWheelView().setData(data);
    }

    public void setData(Object... data) {
        setData(Arrays.asList(data));
    }

    public WheelView getWheelView() {
        return wheelLayout.getWheelView();
    }

    public TextView getLabelView() {
        return wheelLayout.getLabelView();
    }

    public void setOnOptionPickedListener(OnOptionPickedListener onOptionPickedListener) {
        this.onOptionPickedListener = onOptionPickedListener;
    }

    @Override
    protected void onOk() {
        if (onOptionPickedListener != null && !data.isEmpty()) {
            int index = wheelLayout.getWheelView().getValue();
            onOptionPickedListener.onOptionPicked(index, data.get(index));
        }
    }
}

/*
 * Number wheel picker that sends its cancel event to one DialogInterface.OnCancelListener held
 * here, passing itself as the dialog.
 */
package com.obvarix.app.widget;

import android.app.Activity;
import android.content.DialogInterface;

import com.github.gzuliyujiang.wheelpicker.NumberPicker;

public class MyNumberPicker extends NumberPicker {

    private DialogInterface.OnCancelListener onCancelListener;

    public MyNumberPicker(Activity activity) {
        super(activity);
    }

    public MyNumberPicker(Activity activity, int themeResId) {
        super(activity, themeResId);
    }

    @Override
    protected void onCancel() {
        // With no listener set, cancelling does nothing here, since the superclass onCancel is not
        // called.
        if(onCancelListener!=null){
            onCancelListener.onCancel(this);
        }
    }

    @Override
    public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.onCancelListener=onCancelListener;
    }
}

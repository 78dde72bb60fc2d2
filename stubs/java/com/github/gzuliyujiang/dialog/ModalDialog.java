/* Stand-in for the gzuliyujiang dialog and wheel pickers, written for this app from its callers. */
package com.github.gzuliyujiang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Base of the pickers: a bar with cancel, title and OK above the picker's body, built in code.
 * OK runs onOk then closes; cancel runs onCancel then closes.
 */
public abstract class ModalDialog extends Dialog {
    private final LinearLayout root;
    private final TextView titleView;

    protected ModalDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(activity);
        bar.addView(button(activity, "取消", DialogConfig.color.cancelTextColor, v -> {
            onCancel();
            dismiss();
        }));
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.BLACK);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(button(activity, "确定", DialogConfig.color.okTextColor, v -> {
            onOk();
            dismiss();
        }));
        root.addView(bar);
        setContentView(root);
    }

    private static TextView button(Context context, String text, int color, View.OnClickListener onClick) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(color);
        button.setPadding(40, 30, 40, 30);
        button.setOnClickListener(onClick);
        return button;
    }

    protected void setBody(View body) {
        root.addView(body, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setBodyWidth(int dp) {
        getWindow().setLayout((int) (dp * getContext().getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    /** The cancel button; by default it cancels the dialog, which tells its OnCancelListener. */
    protected void onCancel() {
        cancel();
    }

    protected abstract void onOk();
}

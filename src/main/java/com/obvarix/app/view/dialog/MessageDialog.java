/*
 * Shows a short message with confirm and cancel buttons, keeping its text, confirm label, colours
 * and confirm listener in plain fields set by the caller. The setters only store values and
 * nothing here writes them to the views; the three TextViews are public and the dialog passes
 * itself to MessageDialogViewModel, so filling the views and reacting to the buttons is left to
 * that view model.
 */
package com.obvarix.app.view.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.view_model.MessageDialogViewModel;

@GT.Annotations.GT_AnnotationDialogFragment(R.layout.dialog_message)
public class MessageDialog extends GT.GT_Dialog.AnnotationDialogFragment{
    public TextView message,confirm,cancel;
    private String msg;
    private String confirmText;
    /**
     * Both colour ints stay 0 when their setters are never called.
     */
    private int confirmTextColor,cancelTextColor;
    private MessageDialogViewModel viewModel;
    private OnConfirmClickListener onConfirmClickListener;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public int getConfirmTextColor() {
        return confirmTextColor;
    }

    public void setConfirmTextColor(int confirmTextColor) {
        this.confirmTextColor = confirmTextColor;
    }

    public int getCancelTextColor() {
        return cancelTextColor;
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    public OnConfirmClickListener getOnConfirmClickListener() {
        return onConfirmClickListener;
    }

    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setHideBackground();

        message = view.findViewById(R.id.message);
        confirm = view.findViewById(R.id.confirm);
        cancel = view.findViewById(R.id.cancel);

        // Created after the TextViews are found, so they are non-null once the view model holds
        // this dialog.
        viewModel = new MessageDialogViewModel(this);
    }

    /**
     * Confirm and cancel share one handler and are both passed on unchanged.
     */
    @GT.Annotations.GT_Click({R.id.confirm,R.id.cancel})
    public void onClick(View view) {
        viewModel.onClick(view);
    }

    /**
     * A callback with no arguments, stored here for the view model to fetch through its getter.
     */
    public interface OnConfirmClickListener{
        void onClick();
    }

}

/*
 * Fills a message dialog from values held on the dialog, and handles its two buttons. Cancel only
 * dismisses the dialog. Confirm calls the optional confirm listener and then dismisses.
 */
package com.obvarix.app.view_model;

import android.view.View;

import com.obvarix.app.R;
import com.obvarix.app.view.dialog.MessageDialog;

public class MessageDialogViewModel {
    private MessageDialog bindingView;


    public MessageDialogViewModel(MessageDialog bindingView) {
        this.bindingView = bindingView;

        initView();
    }


    /**
     * Only values that are set replace the layout defaults. A color of 0 counts as unset, so a
     * fully transparent color cannot be applied here.
     */
    protected void initView() {
        if (bindingView.getMsg() != null) {
            bindingView.message.setText(bindingView.getMsg());
        }
        if (bindingView.getConfirmText() != null) {
            bindingView.confirm.setText(bindingView.getConfirmText());
        }
        if (bindingView.getConfirmTextColor() != 0) {
            bindingView.confirm.setTextColor(bindingView.getConfirmTextColor());
        }
        if (bindingView.getCancelTextColor() != 0) {
            bindingView.cancel.setTextColor(bindingView.getCancelTextColor());
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                bindingView.dismiss();
                break;
            case R.id.confirm:
                if (bindingView.getOnConfirmClickListener() != null) {
                    // The listener runs before dismiss, so it still sees the dialog while it is
                    // showing.
                    bindingView.getOnConfirmClickListener().onClick();
                }
                bindingView.dismiss();
                break;
        }
    }
}

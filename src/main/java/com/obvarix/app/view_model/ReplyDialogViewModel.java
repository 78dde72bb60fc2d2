/*
 * Sets up a one-line reply dialog: the keyboard's send action passes the typed text to the
 * dialog's reply listener, when one is set, and closes the dialog. The edit field takes focus, and
 * the soft keyboard is shown 100 ms later from a timer.
 */
package com.obvarix.app.view_model;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.obvarix.app.utils.SoftKeyboardUtil;
import com.obvarix.app.view.dialog.ReplyDialog;

import java.util.Timer;
import java.util.TimerTask;

public class ReplyDialogViewModel {

    private ReplyDialog bindingView;

    public ReplyDialogViewModel(ReplyDialog bindingView) {
        this.bindingView = bindingView;

        initView();
    }

    protected void initView() {
        bindingView.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the send action; other actions return false and keep
                // their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (bindingView.getOnReplyListener() != null) {
                        bindingView.getOnReplyListener().onReply(v.getText().toString());
                    }
                    bindingView.dismiss();
                    return true;
                }
                return false;
            }
        });

        bindingView.editText.requestFocus();

        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                SoftKeyboardUtil.showSoftInput(bindingView.editText);
                // Cancelling after the single run ends the timer's thread.
                timer.cancel();
            }
        }, 100);
    }

}

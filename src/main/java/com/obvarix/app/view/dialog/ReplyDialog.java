/*
 * Declares a bottom-anchored dialog fragment holding one text input. Its view model is built from
 * the dialog itself, and the caller's reply listener is exposed through a getter.
 */
package com.obvarix.app.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.view_model.ReplyDialogViewModel;

@GT.Annotations.GT_AnnotationDialogFragment(R.layout.dialog_reply)
public class ReplyDialog extends GT.GT_Dialog.AnnotationDialogFragment {
    public EditText editText;

    private ReplyDialogViewModel viewModel;
    private OnReplyListener onReplyListener;

    public interface OnReplyListener {
        void onReply(String text);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        // The window attributes are changed in place. Gravity BOTTOM pins the dialog to the lower
        // edge, and width -1 (the MATCH_PARENT value) makes it span the full width.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = -1;
        setHideBackground();

        editText = view.findViewById(R.id.editText);

        // Built after editText is found, so the view model receives the dialog with its input
        // already assigned.
        viewModel = new ReplyDialogViewModel(this);
    }

    public void setOnReplyListener(OnReplyListener onReplyListener) {
        this.onReplyListener = onReplyListener;
    }

    public OnReplyListener getOnReplyListener() {
        return onReplyListener;
    }
}

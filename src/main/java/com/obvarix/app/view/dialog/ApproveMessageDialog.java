/*
 * Collects a free-text review opinion. initView binds the hint, counter and input views, chooses
 * the hint text from the agree flag, hides the background and then builds the view model, which
 * handles the submit button. The agree flag is read only once, in initView, so setAgree must be
 * called before the view is created. The view model receives this dialog, so it can reach the
 * listener and the public views.
 */
package com.obvarix.app.view.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.view_model.ApproveMessageViewModel;

/**
 * 审核意见输入 弹窗。
 */
@GT.Annotations.GT_AnnotationDialogFragment(R.layout.dialog_approve_message)
public class ApproveMessageDialog extends GT.GT_Dialog.AnnotationDialogFragment {

    private ApproveMessageViewModel viewModel;

    public TextView hintText;
    public TextView countText;
    public EditText messageEdit;
    private boolean isAgree;
    private OnApproveMessageListener onApproveMessageListener;

    public OnApproveMessageListener getOnApproveMessageListener() {
        return onApproveMessageListener;
    }

    public void setOnApproveMessageListener(OnApproveMessageListener onApproveMessageListener) {
        this.onApproveMessageListener = onApproveMessageListener;
    }

    public void setAgree(boolean agree) {
        isAgree = agree;
    }

    public boolean isAgree() {
        return isAgree;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        hintText = view.findViewById(R.id.hintText);
        countText = view.findViewById(R.id.countText);
        messageEdit = view.findViewById(R.id.messageEdit);
        // For example, setAgree(true) before showing gives the prompt asking why the item was
        // approved. Leaving the default false gives the prompt asking why it was rejected.
        hintText.setText(isAgree ? "可以说说审核同意的原因吗~" : "可以说说审核不同意的原因吗~");

        setHideBackground();
        viewModel = new ApproveMessageViewModel(this);
    }

    @GT.Annotations.GT_Click({R.id.submitButton})
    public void onClick(View view) {
        viewModel.onClick(view);
    }


    public interface OnApproveMessageListener {
        void onMessage(String message);
    }
}

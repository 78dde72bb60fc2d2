/*
 * Backs the review-comment dialog. A text watcher keeps a live character count, and submit passes
 * the trimmed message to an optional listener before dismissing. A rejection needs a reason, while
 * an approval may be sent empty.
 */
package com.obvarix.app.view_model;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.view.dialog.ApproveMessageDialog;

public class ApproveMessageViewModel {
    private ApproveMessageDialog bindingView;

    public ApproveMessageViewModel(ApproveMessageDialog bindingView) {
        this.bindingView = bindingView;
        initView();
    }

    protected void initView() {
        bindingView.messageEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count is the raw length, whitespace included, even though submission trims
                // the text.
                bindingView.countText.setText(String.valueOf(s.length()));
            }
        });
    }

    public void onClick(View view) {
        if (view.getId() == R.id.submitButton) {
            String message = bindingView.messageEdit.getText().toString().trim();
            // When the review is a rejection, a message of only spaces trims to empty, so a toast
            // asks for a reason and the dialog stays open.
            if (!bindingView.isAgree() && message.length() == 0) {
                GT.toast("请输入审核不同意的原因");
                return;
            }

            if (bindingView.getOnApproveMessageListener() != null) {
                bindingView.getOnApproveMessageListener().onMessage(message);
            }
            // The dialog is dismissed whether or not a listener received the message.
            bindingView.dismiss();
        }
    }
}

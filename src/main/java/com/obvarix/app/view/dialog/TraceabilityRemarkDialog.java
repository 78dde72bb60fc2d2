/*
 * Collects a non-empty text remark in a dialog and hands it to a caller-supplied listener. A
 * character counter is kept in step with the input box, and the input can be filled in advance
 * with a remark passed to the constructor. Submitting trims the text, then either reports it and
 * closes, or keeps the dialog open when nothing is left.
 */
package com.obvarix.app.view.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gsls.gt.GT;
import com.obvarix.app.R;

@GT.Annotations.GT_AnnotationDialogFragment(R.layout.dialog_traceability_remark)
public class TraceabilityRemarkDialog extends GT.GT_Dialog.AnnotationDialogFragment {
    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);

        countText = rootView.findViewById(R.id.countText);
        messageEdit = rootView.findViewById(R.id.messageEdit);
        // The watcher is attached before the remark is filled in below, so the setText call also
        // fires it and the counter starts at the remark's length rather than at blank.
        messageEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts UTF-16 chars of the untrimmed text, so leading and trailing spaces are
                // counted even though submit strips them.
                countText.setText(String.valueOf(s.length()));
            }
        });

        if (remark != null)
            messageEdit.setText(remark);

        setHideBackground();
    }


    @GT.Annotations.GT_Click(R.id.submitButton)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submitButton:
                // Trimming means input of only spaces counts as empty; for example "  ab " is
                // reported as "ab".
                String message = messageEdit.getText().toString().trim();
                // On empty input a toast is shown and the method returns, so the dialog stays open
                // and the listener is not called.
                if (message.isEmpty()) {
                    GT.toast("请填写1000个字以内的备注");
                    return;
                }

                // The listener is optional; without one the remark is dropped but the dialog still
                // closes.
                if (onTraceabilityRemarkListener != null)
                    onTraceabilityRemarkListener.onRemark(message);

                dismiss();
                break;
        }
    }


    public interface OnTraceabilityRemarkListener {
        void onRemark(String msg);
    }

    private OnTraceabilityRemarkListener onTraceabilityRemarkListener;
    public OnTraceabilityRemarkListener getOnTraceabilityRemarkListener() {
        return onTraceabilityRemarkListener;
    }

    public void setOnTraceabilityRemarkListener(OnTraceabilityRemarkListener onTraceabilityRemarkListener) {
        this.onTraceabilityRemarkListener = onTraceabilityRemarkListener;
    }


    public TextView countText;
    public EditText messageEdit;
    /**
     * Only set by the one-argument constructor and read once in initView.
     */
    private String remark;

    public TraceabilityRemarkDialog() {
    }

    public TraceabilityRemarkDialog(String remark) {
        this.remark = remark;
    }
}

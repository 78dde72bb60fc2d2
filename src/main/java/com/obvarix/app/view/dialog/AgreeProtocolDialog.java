/*
 * Shows an agreement dialog that cannot be cancelled, built from the dialog_protocol layout. Both
 * the agree and disagree buttons go to a view model created in initView. That view model receives
 * this dialog, so it can read the listener set through setListener and the content text view.
 */
package com.obvarix.app.view.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.view_model.AgreeProtocolViewModel;

//隐私协议。
@GT.Annotations.GT_AnnotationDialogFragment(R.layout.dialog_protocol)
public class AgreeProtocolDialog extends GT.GT_Dialog.AnnotationDialogFragment {
    private AgreeProtocolViewModel viewModel;
    private OnAgreeProtocolListener listener;
    public TextView content;

    public OnAgreeProtocolListener getListener() {
        return listener;
    }

    public void setListener(OnAgreeProtocolListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // With cancelling turned off, back presses and outside taps do not close the dialog, so it
        // stays until code dismisses it.
        setCancelable(false);
        content = view.findViewById(R.id.content);

        viewModel = new AgreeProtocolViewModel(this);
    }

    @GT.Annotations.GT_Click({R.id.agreeButton, R.id.disagreeButton})
    public void onClick(View view) {
        viewModel.onClick(view);
    }

    public interface OnAgreeProtocolListener {
        void agree();

        void disagree();
    }
}

/*
 * Shows a hint with a single agree button; the content view is public and the dialog hands itself
 * to MtmAddHintDialogViewModel, which also receives that button's click. It reuses the join
 * listener type from ToyDetailJoinMtmDialog and only stores the caller's listener, for the view
 * model to fetch through the getter.
 */
package com.obvarix.app.view.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.view_model.MtmAddHintDialogViewModel;

@GT.Annotations.GT_AnnotationDialogFragment(R.layout.dialog_mtm_add_hint)
public class MtmAddHintDialog extends GT.GT_Dialog.AnnotationDialogFragment {
    public TextView content;
    private MtmAddHintDialogViewModel viewModel;
    private ToyDetailJoinMtmDialog.OnJoinMtmListener onJoinMtmListener;

    public ToyDetailJoinMtmDialog.OnJoinMtmListener getOnJoinMtmListener() {
        return onJoinMtmListener;
    }

    public void setOnJoinMtmListener(ToyDetailJoinMtmDialog.OnJoinMtmListener onJoinMtmListener) {
        this.onJoinMtmListener = onJoinMtmListener;
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        content = view.findViewById(R.id.content);
        // Made after content is found, so the view model gets a dialog whose view is ready.
        viewModel = new MtmAddHintDialogViewModel(this);
    }

    @GT.Annotations.GT_Click({R.id.agreeButton})
    public void onClick(View view) {
        viewModel.onClick(view);
    }
}

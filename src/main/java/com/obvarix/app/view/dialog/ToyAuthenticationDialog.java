/*
 * A bottom-anchored, full-width dialog whose buttons all lead to the same handler; the view model
 * built at the end of setup receives each click and decides what happens next.
 */
package com.obvarix.app.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.view_model.ToyAuthenticationDialogViewModel;

/**
 * 玩具认证
 */
@GT.Annotations.GT_AnnotationDialogFragment(R.layout.dialog_toy_authentication)
public class ToyAuthenticationDialog extends GT.GT_Dialog.AnnotationDialogFragment {

    private ToyAuthenticationDialogViewModel viewModel;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Edits the window's existing layout attributes in place: gravity BOTTOM pins the dialog
        // to the lower edge and MATCH_PARENT stretches it across the screen.
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        setHideBackground();
        viewModel = new ToyAuthenticationDialogViewModel(this);
    }

    @GT.Annotations.GT_Click({R.id.nfcButton, R.id.scanButton, R.id.orderButton, R.id.authorButton, R.id.closeBtn})
    public void onClick(View view) {
        viewModel.onClick(view);
    }
}

/*
 * Shows a full-width menu dialog anchored to the bottom of the screen with an add-to-block option
 * and a cancel option. Either button closes the dialog, and the add option first notifies an
 * optional listener.
 */
package com.obvarix.app.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.gsls.gt.GT;
import com.obvarix.app.R;

@GT.Annotations.GT_AnnotationDialogFragment(R.layout.dialog_user_more)
public class UserMoreDialog extends GT.GT_Dialog.AnnotationDialogFragment {

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        super.initView(rootView, savedInstanceState);

        // The window's live attribute object is edited in place to pin the dialog to the bottom
        // and stretch it to full width.
        WindowManager.LayoutParams dlpm = getDialog().getWindow().getAttributes();
        dlpm.gravity = Gravity.BOTTOM;
        dlpm.width = WindowManager.LayoutParams.MATCH_PARENT;
        
        setHideBackground();
    }


    @GT.Annotations.GT_Click(value = {R.id.cancelButton, R.id.addBlack})
    public void onClick(View v) {
        // Only addBlack has a case; cancelButton falls through to the dismiss below.
        switch (v.getId()) {
            case R.id.addBlack:
                if (onUserMoreListener != null)
                    onUserMoreListener.onAddBlack();
                break;
        }
        // Runs for both buttons, after any listener call, so the listener fires before the dialog
        // goes away.
        dismiss();
    }


    public interface OnUserMoreListener {
        void onAddBlack();
    }

    private OnUserMoreListener onUserMoreListener;

    public OnUserMoreListener getOnUserMoreListener() {
        return onUserMoreListener;
    }

    public void setOnUserMoreListener(OnUserMoreListener onUserMoreListener) {
        this.onUserMoreListener = onUserMoreListener;
    }
}

/*
 * Declares a bottom-anchored settings dialog with two lists, reset, confirm and close buttons, and
 * a success listener set by the caller. initView sizes the window, finds both lists and builds
 * ShowSettingsDialogViewModel from the dialog. All three button clicks are forwarded to that view
 * model by view id.
 */
package com.obvarix.app.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.view_model.ShowSettingsDialogViewModel;

@GT.Annotations.GT_AnnotationDialogFragment(R.layout.dialog_show_settings)
public class ShowSettingsDialog extends GT.GT_Dialog.AnnotationDialogFragment {
    public RecyclerView lRecyclerView;
    public RecyclerView cRecyclerView;

    private ShowSettingsDialogViewModel viewModel;

    public interface OnShowSettingsListener {
        void onSuccess();
    }

    private OnShowSettingsListener onShowSettingsListener;

    public OnShowSettingsListener getOnShowSettingsListener() {
        return onShowSettingsListener;
    }

    public void setOnShowSettingsListener(OnShowSettingsListener onShowSettingsListener) {
        this.onShowSettingsListener = onShowSettingsListener;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        // Edits the window attributes in place. Gravity BOTTOM plus width -1 (the MATCH_PARENT
        // value) gives a full-width sheet.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = -1;
        setHideBackground();

        cRecyclerView = view.findViewById(R.id.cRecyclerView);
        lRecyclerView = view.findViewById(R.id.lRecyclerView);

        // Built after both lists are found, so the view model gets them already assigned.
        viewModel = new ShowSettingsDialogViewModel(this);
    }

    @GT.Annotations.GT_Click({R.id.resetButton, R.id.confirmButton, R.id.closeBtn})
    public void onClick(View v) {
        viewModel.onClick(v);
    }
}

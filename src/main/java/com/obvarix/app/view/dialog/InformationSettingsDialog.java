/*
 * Shows a bottom-anchored, full-width settings sheet with two lists. initView binds both
 * RecyclerViews and builds the view model with this dialog, and confirm, close and reset clicks go
 * to it. The OnInformationSettingsListener is set before showing, and the view model can read it
 * from the dialog. Its onSuccess callback carries no data.
 */
package com.obvarix.app.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.view_model.InformationSettingsDialogViewModel;

/**
 * 信息设置。
 */
@GT.Annotations.GT_AnnotationDialogFragment(R.layout.dialog_information_settings)
public class InformationSettingsDialog extends GT.GT_Dialog.AnnotationDialogFragment {
    private InformationSettingsDialogViewModel viewModel;

    public RecyclerView cRecyclerView;
    public RecyclerView lRecyclerView;

    private OnInformationSettingsListener onInformationSettingsListener;

    public OnInformationSettingsListener getOnInformationSettingsListener() {
        return onInformationSettingsListener;
    }

    public void setOnInformationSettingsListener(OnInformationSettingsListener onInformationSettingsListener) {
        this.onInformationSettingsListener = onInformationSettingsListener;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // The attributes object is changed in place, placing the sheet at the bottom edge at full
        // screen width.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        setHideBackground();

        cRecyclerView = view.findViewById(R.id.cRecyclerView);
        lRecyclerView = view.findViewById(R.id.lRecyclerView);
        // Created after both lists are bound, so the view model can use cRecyclerView and
        // lRecyclerView from its constructor.
        viewModel = new InformationSettingsDialogViewModel(this);
    }

    @GT.Annotations.GT_Click({R.id.confirmButton, R.id.closeBtn, R.id.resetButton})
    public void onClick(View view) {
        viewModel.onClick(view);
    }

    public interface OnInformationSettingsListener {
        void onSuccess();
    }
}

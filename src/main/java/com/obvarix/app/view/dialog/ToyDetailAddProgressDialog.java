/*
 * Dialog for adding a state entry to a toy: it pairs a state spinner with a date text, an image
 * and two buttons, all exposed as public fields. Unlike the neighbouring dialogs it declares no
 * click method; the buttons reach the view model created at the end of setup only as fields. The
 * listener reports two strings, named state and data.
 */
package com.obvarix.app.view.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gsls.gt.GT;
import com.gsls.gt_databinding.annotation.GT_DataBinding;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.obvarix.app.R;
import com.obvarix.app.view_model.ToyAddProgressViewModel;

/**
 * 玩具状态添加
 */

@GT.Annotations.GT_AnnotationDialogFragment(R.layout.toy_detail_add_progress_layout)
@GT_DataBinding(setBindingType = "DialogFragment", setLayout = "toy_detail_add_progress_layout")
public class ToyDetailAddProgressDialog extends GT.GT_Dialog.AnnotationDialogFragment {

    public MaterialSpinner selectStateSpinner;

    public TextView dateTextView;

    public Button cancelButton;

    public ImageView isDateIV;

    public Button confirmButton;

    private ToyAddProgressViewModel viewModel;

    /**
     * Stored for the view model or for callers to read through the getter; it stays null until a
     * listener is set.
     */
    private OnToyDetailAddProgressListener onToyDetailAddProgressListener;

    public void setOnToyDetailAddProgressListener(OnToyDetailAddProgressListener onToyDetailAddProgressListener) {
        this.onToyDetailAddProgressListener = onToyDetailAddProgressListener;
    }

    public OnToyDetailAddProgressListener getOnToyDetailAddProgressListener() {
        return onToyDetailAddProgressListener;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setHideBackground();
        selectStateSpinner = view.findViewById(R.id.selectStateSpinner);
        dateTextView = view.findViewById(R.id.dateTextView);
        cancelButton = view.findViewById(R.id.cancelButton);
        isDateIV = view.findViewById(R.id.isDateIV);
        confirmButton = view.findViewById(R.id.confirmButton);

        // Created only after all five views are assigned, so its constructor sees them set.
        viewModel = new ToyAddProgressViewModel(this);
    }

    /**
     * 添加状态监听
     */
    public interface OnToyDetailAddProgressListener {
        void onConfirm(String state, String data);
    }
}

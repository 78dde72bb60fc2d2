/*
 * Hosts a form for creating a toy report. initView hides the background, binds the year, month and
 * toy text views, and creates the view model with a binding model the dialog owns. Every listed
 * click goes to that view model: close, the year, month and toy selectors, and confirm. The view
 * model receives this dialog, so it can update the three public text views.
 */
package com.obvarix.app.view.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.CreateToyReportDialogModel;
import com.obvarix.app.view_model.CreateToyReportDialogViewModel;

/**
 * 创建玩具报告。
 */
@GT.Annotations.GT_AnnotationDialogFragment(R.layout.dialog_create_toy_report)
public class CreateToyReportDialog extends GT.GT_Dialog.AnnotationDialogFragment {
    private CreateToyReportDialogViewModel viewModel;
    private CreateToyReportDialogModel bindingModel = new CreateToyReportDialogModel();

    public TextView year;
    public TextView month;
    public TextView toy;

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setHideBackground();

        year = view.findViewById(R.id.year);
        month = view.findViewById(R.id.month);
        toy = view.findViewById(R.id.toy);

        viewModel = new CreateToyReportDialogViewModel(this, bindingModel);
    }

    @GT.Annotations.GT_Click({R.id.close, R.id.monthLayer, R.id.yearLayer, R.id.confirmButton, R.id.toyLayer})
    public void onClick(View view) {
        viewModel.onClick(view);
    }
}

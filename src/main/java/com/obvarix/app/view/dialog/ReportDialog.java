/*
 * Declares a bottom-anchored report dialog with one list, a confirm button and a close button. It
 * carries the id of the reported item and a report type string. initView builds
 * ReportDialogViewModel from the dialog and its binding model, and both button clicks are
 * forwarded to it.
 */
package com.obvarix.app.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.ReportDialogModel;
import com.obvarix.app.view_model.ReportDialogViewModel;

@GT.Annotations.GT_AnnotationDialogFragment(R.layout.dialog_report)
public class ReportDialog extends GT.GT_Dialog.AnnotationDialogFragment {

    public RecyclerView recycler;

    private ReportDialogViewModel viewModel;
    private ReportDialogModel bindingModel = new ReportDialogModel();
    /**
     * Stays null until setRelationid is called; the dialog itself never fills it.
     */
    private String relationid;
    /**
     * Defaults to "evaluate" unless the caller sets another type before use.
     */
    private String reportType = "evaluate";

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = -1;
        setHideBackground();

        recycler = view.findViewById(R.id.recycler);

        viewModel = new ReportDialogViewModel(this, bindingModel);
    }

    public String getRelationid() {
        return relationid;
    }

    public void setRelationid(String relationid) {
        this.relationid = relationid;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    @GT.Annotations.GT_Click({R.id.confirm, R.id.closeBtn})
    public void onClick(View view) {
        viewModel.onClick(view);
    }
}

/*
 * Dialog for entering evaluation information. A spinner and three text fields are looked up during
 * setup and left public, and the view model built afterwards receives every click on the close,
 * cancel and confirm buttons. Data is handed back as a JSONObject through OnAddEvaluationListener,
 * which this class stores but never invokes.
 */
package com.obvarix.app.view.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.gsls.gt.GT;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.obvarix.app.R;
import com.obvarix.app.view_model.ToyAddEvaluationViewModel;

/**
 * 添加评测信息
 */
@GT.Annotations.GT_AnnotationDialogFragment(R.layout.toy_detail_add_evaluation_layout)
public class ToyDetailAddEvaluationDialog extends GT.GT_Dialog.AnnotationDialogFragment {

    private ToyAddEvaluationViewModel viewModel;
    public MaterialSpinner selectSpinner;
    public EditText titleContentET;
    public EditText docContentTitleET;
    public EditText docContentET;

    private OnAddEvaluationListener onAddEvaluationListener;

    /**
     * Forwards the clicked view unchanged; viewModel is set in initView, so clicks are expected
     * only after setup.
     */
    @GT.Annotations.GT_Click({R.id.categoryDialogClose, R.id.cancelButton, R.id.confirmButton})
    public void onClick(View view) {
        viewModel.onClick(view);
    }

    public OnAddEvaluationListener getOnAddEvaluationListener() {
        return onAddEvaluationListener;
    }

    public void setOnAddEvaluationListener(OnAddEvaluationListener onAddEvaluationListener) {
        this.onAddEvaluationListener = onAddEvaluationListener;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setHideBackground();
        selectSpinner = view.findViewById(R.id.selectSpinner);
        titleContentET = view.findViewById(R.id.titleContentET);
        docContentTitleET = view.findViewById(R.id.docContentTitleET);
        docContentET = view.findViewById(R.id.docContentET);

        // Constructed after the four fields, so all of them are assigned before the view model
        // sees this dialog.
        viewModel = new ToyAddEvaluationViewModel(this);
    }

    public interface OnAddEvaluationListener {
        void onAddEvaluationConfirm(JSONObject data);
    }
}

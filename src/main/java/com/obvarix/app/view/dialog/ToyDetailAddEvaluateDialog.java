/*
 * Dialog for rating and reviewing a toy. Setup finds the rating bar, image list, text field and
 * check box, stores them in public fields, and then creates the view model that handles the close,
 * cancel and confirm clicks. The listener type carries a ResponseEvaluateBean; it is stored here
 * and read back through getConfirmListener.
 */
package com.obvarix.app.view.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.detail.ResponseEvaluateBean;
import com.obvarix.app.view_model.ToyAddEvaluateViewModel;

/**
 * 品评玩具
 */
@GT.Annotations.GT_AnnotationDialogFragment(R.layout.toy_detail_add_evaluate_layout)
public class ToyDetailAddEvaluateDialog extends GT.GT_Dialog.AnnotationDialogFragment {

    private ToyAddEvaluateViewModel viewModel;

    public RatingBar ratingBar;

    public RecyclerView addImageListRVs;

    public EditText evaluateContentET;

    public CheckBox checkBox;

    /**
     * Null until setConfirmListener is called; this class only stores and returns it.
     */
    private onConfirmListener confirmListener;

    public void setConfirmListener(onConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public onConfirmListener getConfirmListener() {
        return confirmListener;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setHideBackground();
        ratingBar = view.findViewById(R.id.ratingBar);
        addImageListRVs = view.findViewById(R.id.addImageListRVs);
        evaluateContentET = view.findViewById(R.id.evaluateContentET);
        checkBox = view.findViewById(R.id.checkBox);
        // Built last, so all four view fields are already assigned by the time its constructor
        // runs.
        viewModel = new ToyAddEvaluateViewModel(this);
    }

    @GT.Annotations.GT_Click({R.id.categoryDialogClose, R.id.cancelButton, R.id.confirmButton})
    public void onClick(View view) {
        viewModel.onClick(view);
    }


    public interface onConfirmListener {
        void onConfirm(ResponseEvaluateBean data);
    }

}

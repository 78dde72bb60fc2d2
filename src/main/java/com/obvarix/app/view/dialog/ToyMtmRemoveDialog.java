/*
 * Bottom-anchored, full-width confirmation dialog for removing an MTM. The caller sets the MTM id
 * and an OnRemoveMtmListener, and the remove and cancel clicks go to the view model, which
 * receives this dialog and a ToyMtmRemoveModel owned by it. The listener's onRemove carries no
 * arguments; the id is kept here and read through getMtmId.
 */
package com.obvarix.app.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.gsls.gt.GT;
import com.gsls.gt_databinding.annotation.GT_DataBinding;
import com.obvarix.app.R;
import com.obvarix.app.model.ToyMtmRemoveModel;
import com.obvarix.app.view_model.ToyMtmRemoveDialogViewModel;

/**
 * 移除 MTM 弹框
 */

@GT.Annotations.GT_AnnotationDialogFragment(R.layout.dialog_toy_mtm_remove)
@GT_DataBinding(setBindingType = "DialogFragment", setLayout = "dialog_toy_mtm_remove")
public class ToyMtmRemoveDialog extends GT.GT_Dialog.AnnotationDialogFragment {

    private ToyMtmRemoveDialogViewModel viewModel;

    private OnRemoveMtmListener onRemoveMtmListener;

    /**
     * Created together with the dialog and handed to the view model in initView.
     */
    private ToyMtmRemoveModel bindingModel = new ToyMtmRemoveModel();

    /**
     * Null until setMtmId is called.
     */
    private String mtmId;

    public String getMtmId() {
        return mtmId;
    }

    public void setMtmId(String mtmId) {
        this.mtmId = mtmId;
    }

    public OnRemoveMtmListener getOnRemoveMtmListener() {
        return onRemoveMtmListener;
    }

    public void setOnRemoveMtmListener(OnRemoveMtmListener onRemoveMtmListener) {
        this.onRemoveMtmListener = onRemoveMtmListener;
    }

    @GT.Annotations.GT_Click({R.id.remove, R.id.cancel})
    public void onClick(View view) {
        viewModel.onClick(view);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Moves the dialog to the bottom edge at full width before the view model is created.
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        setHideBackground();
        viewModel = new ToyMtmRemoveDialogViewModel(this, bindingModel);
    }

    public interface OnRemoveMtmListener {
        void onRemove();
    }
}

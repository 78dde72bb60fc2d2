/*
 * Asks to confirm removing one item, named by mtmGroupId and mtmId, from a group. A remove click
 * hands both ids to MtmGroupRemoveItemModel; the dialog registers itself as that model's listener,
 * so it closes and the caller's OnRemoveMtmListener fires only when the model calls onRemove back.
 * Cancel closes without touching the model.
 */
package com.obvarix.app.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.gsls.gt.GT;
import com.gsls.gt_databinding.annotation.GT_DataBinding;
import com.obvarix.app.R;
import com.obvarix.app.model.MtmGroupRemoveItemModel;

@GT.Annotations.GT_AnnotationDialogFragment(R.layout.dialog_mtm_group_remove_item)
@GT_DataBinding(setBindingType = "DialogFragment",setLayout = "dialog_toy_mtm_remove")
public class MtmGroupRemoveItemDialog extends GT.GT_Dialog.AnnotationDialogFragment
        implements MtmGroupRemoveItemModel.MtmGroupRemoveItemListener {
    private MtmGroupRemoveItemModel bindingModel=new MtmGroupRemoveItemModel();
    private OnRemoveMtmListener onRemoveMtmListener;

    private String mtmGroupId;
    private String mtmId;

    /**
     * The constructor for callers; the empty one below is what the framework uses to recreate the
     * dialog, after which the ids come from saved state.
     */
    public MtmGroupRemoveItemDialog(String mtmGroupId,String mtmId) {
        this.mtmGroupId = mtmGroupId;
        this.mtmId = mtmId;
    }

    public MtmGroupRemoveItemDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated dialog is built with the empty constructor, so without this restore both ids
        // would be null when remove is clicked.
        if (savedInstanceState != null) {
            mtmGroupId = savedInstanceState.getString("mtmGroupId");
            mtmId = savedInstanceState.getString("mtmId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mtmGroupId", mtmGroupId);
        outState.putString("mtmId", mtmId);
    }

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
        switch (view.getId()){
            case R.id.remove:
                // No dismiss here: the dialog stays open until the model calls onRemove.
                bindingModel.remove(mtmGroupId,mtmId);
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = -1;
        setHideBackground();

        // Registers this dialog for the model's callback before any remove click can reach the
        // model.
        bindingModel.setToyMtmListener(this);
    }

    @Override
    public void onRemove() {
        // Dismisses first, then notifies the caller's listener if one is set.
        dismiss();
        if(getOnRemoveMtmListener() != null){
            getOnRemoveMtmListener().onRemove();
        }
    }

    public interface OnRemoveMtmListener{
        void onRemove();
    }
}

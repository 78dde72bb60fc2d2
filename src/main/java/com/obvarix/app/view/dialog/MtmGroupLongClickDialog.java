/*
 * A menu docked at the bottom of the screen with edit, remove and cancel actions. Edit and remove
 * report to the caller's OnMtmGroupListener, when one is set, and then close the dialog; cancel
 * only closes it.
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

@GT.Annotations.GT_AnnotationDialogFragment(R.layout.dialog_mtm_group_long_click)
@GT_DataBinding(setBindingType = "DialogFragment",setLayout = "dialog_toy_mtm_remove")
public class MtmGroupLongClickDialog extends GT.GT_Dialog.AnnotationDialogFragment {
    private OnMtmGroupListener onMtmGroupListener;

    public OnMtmGroupListener getOnMtmGroupListener() {
        return onMtmGroupListener;
    }

    public void setOnMtmGroupListener(OnMtmGroupListener onMtmGroupListener) {
        this.onMtmGroupListener = onMtmGroupListener;
    }

    @GT.Annotations.GT_Click({R.id.edit, R.id.cancel, R.id.remove})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.edit:
                // The listener is optional; without one the click still dismisses the dialog.
                if(this.onMtmGroupListener != null){
                    this.onMtmGroupListener.onEdit();
                }
                dismiss();                
                break;
            case R.id.remove:
                if(this.onMtmGroupListener != null){
                    this.onMtmGroupListener.onRemove();
                }
                dismiss();  
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // Window attributes are edited in place: gravity pins the dialog to the bottom edge, and
        // width -1 equals WindowManager.LayoutParams.MATCH_PARENT, so it spans the full width.
        // getDialog() has to be non-null at this point.
        WindowManager.LayoutParams attributes = getDialog().getWindow().getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = -1;
        setHideBackground();
    }


    public interface OnMtmGroupListener {
        void onEdit();
        void onRemove();
    }
}

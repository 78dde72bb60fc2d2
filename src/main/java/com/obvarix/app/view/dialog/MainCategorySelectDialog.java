/*
 * Shows a category picker whose list and refresh views are found here and then driven by
 * CategorySelectViewModel, which is built from this dialog and a fresh CategorySelectModel. The
 * dialog holds no selection logic of its own: close and confirm clicks are passed to the view
 * model, and the caller's OnSelectedItemListener is only stored here for the view model to read
 * back.
 */
package com.obvarix.app.view.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvarix.app.R;
import com.obvarix.app.model.CategorySelectModel;
import com.obvarix.app.model.entity.index.MainCategoryBean;
import com.obvarix.app.view_model.CategorySelectViewModel;

@GT.Annotations.GT_AnnotationDialogFragment(R.layout.add_toy_main_category_dialog_layout)
public class MainCategorySelectDialog extends GT.GT_Dialog.AnnotationDialogFragment{
    public RecyclerView categoryRV;
    public SmartRefreshLayout categorySRL;

    private CategorySelectViewModel viewModel;
    private CategorySelectModel bindingModel = new CategorySelectModel();

    private OnSelectedItemListener selectedItemListener;

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        setHideBackground();
        setClickExternalNoHideDialog();

        categoryRV = view.findViewById(R.id.categoryRV);
        categorySRL = view.findViewById(R.id.categorySRL);

        // Built last, so the view fields above are already assigned when the view model receives
        // this dialog.
        viewModel = new CategorySelectViewModel(this, bindingModel);
    }

    @GT.Annotations.GT_Click({R.id.categoryDialogClose, R.id.confirmButton})
    public void onClick(View view) {
        viewModel.OnClick(view);
    }

    public void setSelectedItemListener(OnSelectedItemListener onSelectItemListener) {
        this.selectedItemListener = onSelectItemListener;
    }

    public OnSelectedItemListener getSelectedItemListener() {
        return selectedItemListener;
    }

    /**
     * Receives the chosen MainCategoryBean; this dialog never calls it itself.
     */
    public interface OnSelectedItemListener{
        void onSelectItem(MainCategoryBean bean);
    }
}

/*
 * Declares a dialog for choosing one ToyBean from a searchable, refreshable list, with empty and
 * loading overlays. initView finds five views into public fields and then builds
 * SelectProductDialogViewModel from the dialog and its own binding model. Close, confirm and
 * search-filter clicks are forwarded to that view model. Callers register an
 * OnSelectProductCallback through the setter, and the getter returns it.
 */
package com.obvarix.app.view.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.gsls.gt_databinding.annotation.GT_DataBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvarix.app.R;
import com.obvarix.app.model.SelectProductDialogModel;
import com.obvarix.app.model.entity.index.ToyBean;
import com.obvarix.app.view_model.SelectProductDialogViewModel;

@GT.Annotations.GT_AnnotationDialogFragment(R.layout.dialog_select_product)
@GT_DataBinding(setBindingType = "DialogFragment", setLayout = "dialog_select_product")
public class SelectProductDialog extends GT.GT_Dialog.AnnotationDialogFragment {
    public View progressBarLayer;
    public View emptyLayer;
    public TextView categorySearch;
    public RecyclerView categoryRV;
    public SmartRefreshLayout categorySRL;

    private SelectProductDialogViewModel viewModel;
    /**
     * One model instance per dialog; it is created with the dialog and shared with the view model
     * in initView.
     */
    private SelectProductDialogModel bindingModel = new SelectProductDialogModel();

    public interface OnSelectProductCallback {
        void onSelectProduct(ToyBean toyBean);
    }

    private OnSelectProductCallback onSelectProductCallback;

    public OnSelectProductCallback getOnSelectProductCallback() {
        return onSelectProductCallback;
    }

    public void setOnSelectProductCallback(OnSelectProductCallback onSelectProductCallback) {
        this.onSelectProductCallback = onSelectProductCallback;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setHideBackground();
        emptyLayer = view.findViewById(R.id.emptyLayer);
        progressBarLayer = view.findViewById(R.id.progressBarLayer);
        categoryRV = view.findViewById(R.id.categoryRV);
        categorySRL = view.findViewById(R.id.categorySRL);
        categorySearch = view.findViewById(R.id.categorySearch);

        // Comes after every findViewById, so the view model receives a dialog with all five views
        // assigned.
        viewModel = new SelectProductDialogViewModel(this, bindingModel);
    }

    @GT.Annotations.GT_Click({R.id.categoryDialogClose, R.id.confirmButton, R.id.searchFilterBtn})
    public void onClick(View view) {
        viewModel.onClick(view);
    }
}

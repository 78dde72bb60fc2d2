/*
 * Declares a dialog for choosing one CompanyBean from a searchable, refreshable list. The list and
 * the selection listener come either from the two-argument constructor or from the setters. The
 * view model, created at the end of initView, is handed the dialog, whose getters expose both
 * values. Confirm, close and search-filter clicks are all forwarded to that view model.
 */
package com.obvarix.app.view.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.mtm.CompanyBean;
import com.obvarix.app.view_model.SelectCompanyDialogViewModel;

import java.util.List;

/**
 * Uses a layout whose name refers to main categories. The four ids looked up in initView must
 * exist in it, or findViewById returns null for them.
 */
@GT.Annotations.GT_AnnotationDialogFragment(R.layout.add_toy_main_category_dialog_layout)
public class SelectCompanyDialog extends GT.GT_Dialog.AnnotationDialogFragment {
    public TextView mainCategoryDialogTitle;
    public RecyclerView categoryRV;
    public EditText categorySearch;
    public SmartRefreshLayout categorySRL;

    private SelectCompanyDialogViewModel viewModel;

    /**
     * Holds the caller's list reference itself. It stays null when the no-argument constructor is
     * used and no setter call follows.
     */
    private List<CompanyBean> list;
    private OnSelectedItemListener onSelectedItemListener;

    public interface OnSelectedItemListener {
        void onSelectItem(CompanyBean mainCategoryBean);
    }

    public List<CompanyBean> getList() {
        return list;
    }

    public void setList(List<CompanyBean> list) {
        this.list = list;
    }

    public OnSelectedItemListener getOnSelectedItemListener() {
        return onSelectedItemListener;
    }

    public void setOnSelectedItemListener(OnSelectedItemListener onSelectedItemListener) {
        this.onSelectedItemListener = onSelectedItemListener;
    }

    public SelectCompanyDialog() {
    }

    public SelectCompanyDialog(List<CompanyBean> list, OnSelectedItemListener onSelectedItemListener) {
        this.list = list;
        this.onSelectedItemListener = onSelectedItemListener;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setHideBackground();
        setClickExternalNoHideDialog();
        mainCategoryDialogTitle = view.findViewById(R.id.mainCategoryDialogTitle);
        categorySRL = view.findViewById(R.id.categorySRL);
        categoryRV = view.findViewById(R.id.categoryRV);
        categorySearch = view.findViewById(R.id.categorySearch);

        // Built last, so every view field is assigned before the dialog is handed over.
        viewModel = new SelectCompanyDialogViewModel(this);
    }

    @GT.Annotations.GT_Click({R.id.confirmButton, R.id.categoryDialogClose, R.id.searchFilterBtn})
    public void onClick(View view) {
        viewModel.onClick(view);
    }
}

/*
 * Offers a searchable, refreshable list of key-value options. The list and the
 * OnSelectedItemListener come from the two-argument constructor or from the setters. initView
 * binds the title, refresh layout, list and search views, then builds the view model with this
 * dialog, so it can read both. Outside taps leave the dialog open, and close, confirm and search
 * clicks go to the view model.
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
import com.obvarix.app.model.entity.KeyValue;
import com.obvarix.app.view_model.KeyValueDialogViewModel;

import java.util.List;

/**
 * 玩具主分类选择 弹窗。
 */
@GT.Annotations.GT_AnnotationDialogFragment(R.layout.add_toy_main_category_dialog_layout)
public class KeyValueDialog extends GT.GT_Dialog.AnnotationDialogFragment {
    private KeyValueDialogViewModel viewModel;

    public TextView mainCategoryDialogTitle;
    public SmartRefreshLayout categorySRL;
    public RecyclerView categoryRV;
    public EditText categorySearch;

    /**
     * Stores both values in plain fields, not in fragment arguments. An instance recreated through
     * the no-argument constructor starts with both null until the setters run.
     */
    public KeyValueDialog(List<KeyValue> list, OnSelectedItemListener onSelectedItemListener) {
        this.list = list;
        this.onSelectedItemListener = onSelectedItemListener;
    }

    /**
     * Used by the system when it recreates the dialog; list and listener are set via the setters.
     */
    public KeyValueDialog() {
    }

    /**
     * Shared by reference with the caller, so getList returns the same instance that was passed
     * in.
     */
    private List<KeyValue> list;
    private OnSelectedItemListener onSelectedItemListener;

    public List<KeyValue> getList() {
        return list;
    }

    public void setList(List<KeyValue> list) {
        this.list = list;
    }

    public OnSelectedItemListener getOnSelectedItemListener() {
        return onSelectedItemListener;
    }

    public void setOnSelectedItemListener(OnSelectedItemListener onSelectedItemListener) {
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

        // Built after all four views are bound, so the view model can use them from its
        // constructor.
        viewModel = new KeyValueDialogViewModel(this);
    }


    @GT.Annotations.GT_Click({R.id.categoryDialogClose, R.id.confirmButton, R.id.searchFilterBtn})
    public void onClick(View view) {
        viewModel.onClick(view);
    }


    public interface OnSelectedItemListener {
        void onSelectItem(KeyValue keyValue);
    }
}

/*
 * Form dialog for adding a shop entry. Setup looks up a spinner and two text fields, exposes them
 * as public fields, and then builds the view model, which receives every button click. The result
 * type is a JSONObject passed through OnAddBusinessListener, which is held here and read back
 * through its getter.
 */
package com.obvarix.app.view.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.gsls.gt.GT;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.obvarix.app.R;
import com.obvarix.app.view_model.ToyAddBusinessViewModel;

/**
 * 检测店铺
 */
@GT.Annotations.GT_AnnotationDialogFragment(R.layout.toy_detail_add_business_layout)
public class ToyDetailAddBusinessDialog extends GT.GT_Dialog.AnnotationDialogFragment {

    private ToyAddBusinessViewModel viewModel;

    public MaterialSpinner selectSpinner;

    public EditText titleContentET;

    public EditText storeDetailET;

    /**
     * Stays null until a caller sets it; nothing in this class checks it or calls it.
     */
    private OnAddBusinessListener onAddBusinessListener;

    public OnAddBusinessListener getOnAddBusinessListener() {
        return onAddBusinessListener;
    }

    public void setOnAddBusinessListener(OnAddBusinessListener onAddBusinessListener) {
        this.onAddBusinessListener = onAddBusinessListener;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setHideBackground();
        setClickExternalNoHideDialog();
        selectSpinner = view.findViewById(R.id.selectSpinner);
        titleContentET = view.findViewById(R.id.titleContentET);
        storeDetailET = view.findViewById(R.id.storeDetailET);
        // Created after the three fields are assigned, so they are already set when its
        // constructor runs.
        viewModel = new ToyAddBusinessViewModel(this);
    }

    @GT.Annotations.GT_Click({R.id.categoryDialogClose, R.id.cancelButton, R.id.confirmButton})
    public void onClick(View view) {
        viewModel.onClick(view);
    }

    /**
     * 添加商家
     */
    public interface OnAddBusinessListener {
        void onAddBusiness(JSONObject object);
    }
}

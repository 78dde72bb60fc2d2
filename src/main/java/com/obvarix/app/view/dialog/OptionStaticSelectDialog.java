/*
 * Declares a dialog fragment that shows string options with search, confirm and close controls.
 * initView looks up each control into a public field and then hands the dialog itself to an
 * OptionStaticViewModel. The option list and the selection listener are plain fields that callers
 * set through the setters and read back through the getters.
 */
package com.obvarix.app.view.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.view_model.OptionStaticViewModel;

import java.util.ArrayList;
import java.util.List;

@GT.Annotations.GT_AnnotationDialogFragment(R.layout.add_toy_select_option_static_dialog_layout)
public class OptionStaticSelectDialog extends GT.GT_Dialog.AnnotationDialogFragment {
    public RecyclerView optionStaticRV;
    public View confirmButton;
    public View searchOptionBtn;
    public View optionDialogClose;
    private OptionStaticViewModel viewModel;
    public TextView optionSearch;

    public interface OnOptionStaticSelectListener {
        void onOptionStaticSelect(String option);
    }

    private OnOptionStaticSelectListener staticSelectListener;

    /**
     * Starts as an empty list, so the getter returns null only if a caller passes null to the
     * setter.
     */
    private List<String> staticOptionList = new ArrayList<>();

    public OnOptionStaticSelectListener getStaticSelectListener() {
        return staticSelectListener;
    }

    public void setStaticSelectListener(OnOptionStaticSelectListener staticSelectListener) {
        this.staticSelectListener = staticSelectListener;
    }

    public List<String> getStaticOptionList() {
        return staticOptionList;
    }

    /**
     * Stores the caller's list reference itself, not a copy, so later changes by either side show
     * up in both.
     */
    public void setStaticOptionList(List<String> staticOptionList) {
        this.staticOptionList = staticOptionList;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setHideBackground();
        setClickExternalNoHideDialog();
        optionStaticRV = view.findViewById(R.id.optionStaticRV);
        confirmButton = view.findViewById(R.id.confirmButton);
        searchOptionBtn = view.findViewById(R.id.searchOptionBtn);
        optionDialogClose = view.findViewById(R.id.optionDialogClose);
        optionSearch = view.findViewById(R.id.optionSearch);

        // Created last, after every view field is assigned, so the view model is handed a dialog
        // whose public views are already found.
        viewModel = new OptionStaticViewModel(this);
    }
}

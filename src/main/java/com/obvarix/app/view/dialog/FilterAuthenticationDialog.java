/*
 * Shows a bottom-anchored, full-width sheet with a list of category labels. The list is supplied
 * with setList before showing. initView binds the RecyclerView and builds the view model with this
 * dialog, so the view model can read the list and the listener. Close, reset and confirm clicks go
 * to the view model, and the listener interface receives an item position.
 */
package com.obvarix.app.view.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.gsls.gt_databinding.annotation.GT_DataBinding;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.index.CategoryBean;
import com.obvarix.app.view_model.FilterAuthenticationViewModel;

import java.util.List;

/**
 * 过滤标签。
 */
@GT.Annotations.GT_AnnotationDialogFragment(R.layout.dialog_filter_authentication)
@GT_DataBinding(setBindingType = "DialogFragment", setLayout = "dialog_filter_authentication")
public class FilterAuthenticationDialog extends GT.GT_Dialog.AnnotationDialogFragment {
    private FilterAuthenticationViewModel viewModel;

    public RecyclerView recyclerView;

    /**
     * Stores the caller's own list, not a copy, and getList returns that same instance.
     */
    private List<CategoryBean> list;
    private OnFilterAuthenticationListener onFilterAuthenticationListener;

    public OnFilterAuthenticationListener getOnFilterAuthenticationListener() {
        return onFilterAuthenticationListener;
    }

    public void setOnFilterAuthenticationListener(OnFilterAuthenticationListener onFilterAuthenticationListener) {
        this.onFilterAuthenticationListener = onFilterAuthenticationListener;
    }


    public List<CategoryBean> getList() {
        return list;
    }

    public void setList(List<CategoryBean> list) {
        this.list = list;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        // The attributes object is changed in place to anchor the dialog to the bottom edge and
        // stretch it to the full screen width.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        setHideBackground();

        recyclerView = view.findViewById(R.id.recyclerView);
        viewModel = new FilterAuthenticationViewModel(this);
    }

    @GT.Annotations.GT_Click({R.id.closeBtn, R.id.resetButton, R.id.confirm})
    public void onClick(View view) {
        viewModel.onClick(view);
    }

    public interface OnFilterAuthenticationListener {
        void onItemClick(int position);
    }
}

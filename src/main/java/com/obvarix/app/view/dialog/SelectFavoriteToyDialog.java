/*
 * Declares a dialog for picking a favorite ToyMtmBean for a given year and month, showing a list
 * with an empty-state view. Year and month come from the constructor or the setters. initView
 * builds SelectFavoriteToyDialogViewModel from the dialog and its binding model, and close and
 * confirm clicks go to that view model. The listener interface hands back the year, the month, the
 * list of beans and the chosen one.
 */
package com.obvarix.app.view.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.SelectFavoriteToyDialogModel;
import com.obvarix.app.model.entity.mtm.ToyMtmBean;
import com.obvarix.app.view_model.SelectFavoriteToyDialogViewModel;

import java.util.List;

@GT.Annotations.GT_AnnotationDialogFragment(R.layout.dialog_select_favorite_toy)
public class SelectFavoriteToyDialog extends GT.GT_Dialog.AnnotationDialogFragment {
    public RecyclerView recyclerView;
    public View emptyLayer;

    private SelectFavoriteToyDialogViewModel viewModel;
    private SelectFavoriteToyDialogModel bindingModel = new SelectFavoriteToyDialogModel();
    /**
     * Both year and month stay 0 when the no-argument constructor is used, which includes
     * framework re-creation, unless the setters are called.
     */
    private int year;
    private int month;

    public SelectFavoriteToyDialog() {
    }

    public SelectFavoriteToyDialog(int year, int month) {
        this.year = year;
        this.month = month;
    }

    private OnSelectFavoriteToyListener onSelectFavoriteToyListener;

    public interface OnSelectFavoriteToyListener {
        void onSelectFavoriteToy(int year, int month, List<ToyMtmBean> dbToyMtmBeans, ToyMtmBean selectedData);
    }

    public OnSelectFavoriteToyListener getOnSelectFavoriteToyListener() {
        return onSelectFavoriteToyListener;
    }

    public void setOnSelectFavoriteToyListener(OnSelectFavoriteToyListener onSelectFavoriteToyListener) {
        this.onSelectFavoriteToyListener = onSelectFavoriteToyListener;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        // No window gravity or width is set here, so the dialog keeps its default placement and
        // size.
        setHideBackground();

        emptyLayer = view.findViewById(R.id.emptyLayer);
        recyclerView = view.findViewById(R.id.recyclerView);

        viewModel = new SelectFavoriteToyDialogViewModel(this, bindingModel);
    }

    @GT.Annotations.GT_Click({R.id.close, R.id.confirmButton})
    public void onClick(View view) {
        viewModel.onClick(view);
    }
}

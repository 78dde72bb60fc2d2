/*
 * Backs a dialog that lists the toys from a statistics report for the dialog's year and month and
 * lets the user pick one as favourite. initView registers this object as the model's report
 * listener before requesting the report, so the reply reaches onGetToyStatisticsReport. That
 * method fills the adapter and switches between the list and the empty view. Confirming requires a
 * selection and passes the year, month, full list and chosen toy to the dialog's listener.
 */
package com.obvarix.app.view_model;

import android.view.View;

import com.gsls.gt.GT;
import com.obvarix.app.Adapter.SelectFavoriteToyAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.SelectFavoriteToyDialogModel;
import com.obvarix.app.model.entity.mtm.ToyMtmBean;
import com.obvarix.app.view.dialog.SelectFavoriteToyDialog;

import java.util.List;

public class SelectFavoriteToyDialogViewModel implements SelectFavoriteToyDialogModel.OnToyReportListener {

    private SelectFavoriteToyDialog bindingView;
    private SelectFavoriteToyDialogModel bindingModel;

    private SelectFavoriteToyAdapter selectFavoriteToyAdapter;

    public SelectFavoriteToyDialogViewModel(SelectFavoriteToyDialog bindingView, SelectFavoriteToyDialogModel bindingModel) {
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;
        initView();
    }

    protected void initView() {
        bindingModel.setOnToyReportListener(this);
        // The empty view stays hidden until the first report arrives, so it does not flash while
        // loading.
        bindingView.emptyLayer.setVisibility(View.GONE);

        selectFavoriteToyAdapter = new SelectFavoriteToyAdapter(bindingView.requireActivity());
        selectFavoriteToyAdapter.setLinearLayoutManager_V(bindingView.recyclerView);
        bindingModel.getToyStatisticsReport(bindingView.getYear(),bindingView.getMonth());
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close) {
            bindingView.dismiss();
        } else if (id == R.id.confirmButton) {
            // An index of -1 means no row is selected; a toast is shown and the dialog stays open.
            if (selectFavoriteToyAdapter.getSelectedIndex() == -1) {
                GT.toast("\u8bf7\u9009\u62e9\u73a9\u5177");
                return;
            }
            if (bindingView.getOnSelectFavoriteToyListener() != null) {
                // The chosen toy is looked up by the selected index in the adapter's current list
                // and sent along with the whole list.
                bindingView.getOnSelectFavoriteToyListener().onSelectFavoriteToy(bindingView.getYear(), bindingView.getMonth(), selectFavoriteToyAdapter.getBeanList(), selectFavoriteToyAdapter.getBeanList().get(selectFavoriteToyAdapter.getSelectedIndex()));
            }
            bindingView.dismiss();
        }
    }

    @Override
    public void onGetToyStatisticsReport(List<ToyMtmBean> list) {
        selectFavoriteToyAdapter.setBeanList(list);
        // An empty report hides the list and shows the empty view; any rows reverse this.
        if (list.size() == 0) {
            bindingView.emptyLayer.setVisibility(View.VISIBLE);
            bindingView.recyclerView.setVisibility(View.GONE);
        } else {
            bindingView.emptyLayer.setVisibility(View.GONE);
            bindingView.recyclerView.setVisibility(View.VISIBLE);
        }
    }
}

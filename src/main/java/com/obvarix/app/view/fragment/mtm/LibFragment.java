/*
 * Shows the toy library screen: initView subscribes to the GT event bus, finds many buttons,
 * summary text views, three lists and a refresh layout, underlines the pay-on-behalf balance and
 * then builds a LibViewModel over this fragment and a LibModel. Clicks and search strings received
 * over the bus go to that view model. A ToyMtmBean handed in through setBean is held until the
 * next onResume, which opens the view model's edit dialog for it once.
 */
package com.obvarix.app.view.fragment.mtm;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvarix.app.R;
import com.obvarix.app.model.LibModel;
import com.obvarix.app.model.entity.mtm.ToyMtmBean;
import com.obvarix.app.view_model.LibViewModel;

@GT.Annotations.GT_AnnotationFragment(R.layout.fragment_lib)
public class LibFragment extends GT.GT_Fragment.AnnotationFragment {

    /**
     * Pending bean for the edit dialog: null means nothing to show, and onResume sets it back to
     * null after use.
     */
    private ToyMtmBean bean;
    private LibModel bindingModel = new LibModel();
    private LibViewModel viewModel;

    public TextView clearEditText, buyDateSortBtn, priceSortBtn, searchToyBtn, showBtn;
    public TextView toyTotalCountTV, toyTotalBalanceTV, toyTransferOutTV, toyTransferOutBalanceTV, toySaleAmountTV;
    public TextView toyRemainingTV, toyInLoadTV, toyRemainingBalanceTV, payBehalfBalanceTV;
    public View toTopBtn;
    public RecyclerView toyTypeListRV, mtmListRV,groupRecyclerView;
    public SmartRefreshLayout mtmListSRL;

    public ToyMtmBean getBean() {
        return bean;
    }

    /**
     * Only stores the bean, and the dialog waits for onResume.
     */
    public void setBean(ToyMtmBean bean) {
        this.bean = bean;
    }

    @Override
    protected void initView(View $, Bundle $$) {
        super.initView($, $$);
        // Released again in onDestroy.
        GT.EventBus.getDefault().register(this);
        toTopBtn = $.findViewById(R.id.toTopBtn);
        clearEditText = $.findViewById(R.id.clearEditText);
        buyDateSortBtn = $.findViewById(R.id.buyDateSortBtn);
        priceSortBtn = $.findViewById(R.id.priceSortBtn);
        searchToyBtn = $.findViewById(R.id.searchToyBtn);
        showBtn = $.findViewById(R.id.showBtn);
        toyTotalCountTV = $.findViewById(R.id.toyTotalCountTV);
        toyTotalBalanceTV = $.findViewById(R.id.toyTotalBalanceTV);
        toyTransferOutTV = $.findViewById(R.id.toyTransferOutTV);
        toyTransferOutBalanceTV = $.findViewById(R.id.toyTransferOutBalanceTV);
        toySaleAmountTV = $.findViewById(R.id.toySaleAmountTV);
        toyRemainingTV = $.findViewById(R.id.toyRemainingTV);
        toyInLoadTV = $.findViewById(R.id.toyInLoadTV);
        toyRemainingBalanceTV = $.findViewById(R.id.toyRemainingBalanceTV);
        payBehalfBalanceTV = $.findViewById(R.id.payBehalfBalanceTV);
        toyTypeListRV = $.findViewById(R.id.toyTypeListRV);
        mtmListRV = $.findViewById(R.id.mtmListRV);
        mtmListSRL = $.findViewById(R.id.mtmListSRL);
        groupRecyclerView = $.findViewById(R.id.groupRecyclerView);

        // ORs in the underline flag so the flags already set on the paint are kept.
        payBehalfBalanceTV.setPaintFlags(payBehalfBalanceTV.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG); // 添加下划线

        // Built after all lookups and the underline, since the view model receives this fragment.
        viewModel = new LibViewModel(this, bindingModel);
    }

    /**
     * Several ids here, such as toCreateReportButton and toAuthenticationBtn, have no field but still
     * reach the view model.
     */
    @GT.Annotations.GT_Click({R.id.toTopBtn, R.id.searchToyBtn, R.id.payBehalfBalanceTV, R.id.toCreateReportButton,
            R.id.toAuthenticationBtn, R.id.clearEditText, R.id.buyDateSortBtn, R.id.priceSortBtn, R.id.showBtn})
    public void onClick(View view) {
        viewModel.onClick(view);
    }

    @GT.EventBus.Subscribe
    public void onReceiveSearchString(String searchString) {
        // Search text from the bus is passed on unchanged.
        viewModel.onReceiveSearchString(searchString);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        GT.EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // For example, setBean(b) followed by a resume calls showEditDialog(b) and clears the
        // field, so a later resume with no new bean opens nothing.
        if (bean != null) {
            viewModel.showEditDialog(bean);
            bean = null;
        }
    }
}

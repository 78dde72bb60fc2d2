/*
 * Finds the transaction screen's refresh layout, list, spinner, search and select-all views. It
 * then hands them, together with a TransactionModel, to a TransactionViewModel built at the end of
 * initView. It also carries a disable flag, false by default, which outside code can read and set.
 */
package com.obvarix.app.view.fragment.myself;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.obvarix.app.R;
import com.obvarix.app.model.TransactionModel;
import com.obvarix.app.view_model.TransactionViewModel;

@GT.Annotations.GT_AnnotationFragment(R.layout.fragment_myself_transaction_layout)
public class MyselfTransactionFragment extends GT.GT_Fragment.AnnotationFragment {

    private TransactionViewModel viewModel;
    private TransactionModel bindingModel = new TransactionModel();

    /**
     * Public fields, all assigned in initView before the view model is constructed with this
     * fragment.
     */
    public SmartRefreshLayout transactionSRL;
    public RecyclerView transactionRV;
    public MaterialSpinner searchSpinnerBtn;
    public TextView toyDoAllBtn;
    public TextView searchTV;
    public TextView transactionCheckAllTV;
    public View searchBtn;
    public CheckBox transactionCheckAllBox;

    private boolean isDisable = false; // 是否是禁用

    @Override
    protected void initView(View root, Bundle savedInstanceState) {
        super.initView(root, savedInstanceState);

        transactionSRL = root.findViewById(R.id.transactionSRL);
        transactionRV = root.findViewById(R.id.transactionRV);
        searchSpinnerBtn = root.findViewById(R.id.searchSpinnerBtn);
        toyDoAllBtn = root.findViewById(R.id.toyDoAllBtn);
        searchTV = root.findViewById(R.id.searchTV);
        transactionCheckAllTV = root.findViewById(R.id.transactionCheckAllTV);
        searchBtn = root.findViewById(R.id.searchBtn);
        transactionCheckAllBox = root.findViewById(R.id.transactionCheckAllBox);

        // Built last, so every view field above is already set when the view model receives this
        // fragment.
        viewModel = new TransactionViewModel(this, bindingModel);
    }

    public boolean isDisable() {
        return isDisable;
    }

    public void setDisable(boolean disable) {
        isDisable = disable;
    }
}

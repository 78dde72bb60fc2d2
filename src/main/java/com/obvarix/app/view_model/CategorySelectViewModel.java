/*
 * Backs a dialog that lets the user pick one main category from a two-column grid. initView
 * registers the model listener, sets up the adapter and the refresh layout, then asks the model
 * for the list. The list arrives through onCategoryListener and is put into the adapter. OnClick
 * handles the close and confirm buttons.
 */
package com.obvarix.app.view_model;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.MainCategoryListAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.CategorySelectModel;
import com.obvarix.app.model.entity.index.MainCategoryBean;
import com.obvarix.app.view.dialog.MainCategorySelectDialog;

import java.util.List;

public class CategorySelectViewModel {

    private MainCategorySelectDialog bindingView;
    private CategorySelectModel bindingModel;
    private MainCategoryListAdapter categoryListAdapter;

    public CategorySelectViewModel(MainCategorySelectDialog dialog, CategorySelectModel model) {
        this.bindingView = dialog;
        this.bindingModel = model;
        initView();
    }

    protected void initView() {
        bindingModel.setCategoryListener(onCategoryListener);
        categoryListAdapter = new MainCategoryListAdapter(bindingView.getContext());
        // Lays the dialog's category list out as a two-column staggered grid.
        categoryListAdapter.setStaggeredGridLayoutManager_V(bindingView.categoryRV, 2);

        bindingView.categorySRL.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh fetches nothing. It only closes its spinner after 500 ms, and
                // load-more below does the same.
                bindingView.categorySRL.finishRefresh(500);
            }
        });
        bindingView.categorySRL.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                bindingView.categorySRL.finishLoadMore(500);
            }
        });

        // The listener was set at the top of this method, so the reply to this request reaches the
        // adapter.
        bindingModel.getMainCategoryList();
    }

    public void OnClick(View v) {
        int id = v.getId();
        if (id == R.id.categoryDialogClose) {
            bindingView.dismiss();
        } else if (id == R.id.confirmButton) {
            // Confirm passes the adapter's selection to the dialog's listener only when both
            // exist. The dialog closes either way, so confirming with nothing chosen acts like
            // close.
            MainCategoryBean categoryBean = categoryListAdapter.getCategoryBean();
            if (categoryBean != null) {
                if (bindingView.getSelectedItemListener() != null) {
                    bindingView.getSelectedItemListener().onSelectItem(categoryBean);
                }
            }
            bindingView.dismiss();
        }
    }

    private CategorySelectModel.OnCategoryListener onCategoryListener = new CategorySelectModel.OnCategoryListener() {
        @Override
        public void onCategoryList(List<MainCategoryBean> list) {
            categoryListAdapter.setBeanList(list);
        }
    };

}

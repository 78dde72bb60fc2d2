/*
 * Backs the brand-picking dialog. It shows the dialog's own company list, filters it locally by
 * name and hands the chosen company to the dialog's listener on confirm. Nothing is fetched here:
 * refresh and load more only stop their spinners.
 */
package com.obvarix.app.view_model;

import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.CompanyAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.mtm.CompanyBean;
import com.obvarix.app.view.dialog.SelectCompanyDialog;

import java.util.function.Predicate;
import java.util.stream.Collectors;

public class SelectCompanyDialogViewModel {

    private SelectCompanyDialog bindingView;

    private CompanyAdapter companyAdapter;

    public SelectCompanyDialogViewModel(SelectCompanyDialog view){
        bindingView = view;
        initView();
    }

    protected void initView(){
        bindingView.mainCategoryDialogTitle.setText("\u9009\u62e9\u54c1\u724c");

        companyAdapter = new CompanyAdapter(bindingView.getContext(),bindingView.getList());
        companyAdapter.setLinearLayoutManager_V(bindingView.categoryRV);
        bindingView.categorySRL.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // There is nothing to reload, so the spinner is dismissed after a 500 ms delay;
                // load more below does the same.
                bindingView.categorySRL.finishRefresh(500);
            }
        });
        bindingView.categorySRL.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                bindingView.categorySRL.finishLoadMore(500);
            }
        });
    }

    public void onClick(View view){
        int id = view.getId();
        if (id == R.id.categoryDialogClose) {
            bindingView.dismiss();
        } else if (id == R.id.searchFilterBtn) {
            String key = bindingView.categorySearch.getText().toString().trim();
            // The current choice is cleared before the rows are replaced, since the filtered rows
            // may no longer contain it.
            companyAdapter.setCompany(null);
            // Filter the local company list by name
            companyAdapter.setBeanList(bindingView.getList().stream().filter(new Predicate<CompanyBean>() {
                @Override
                public boolean test(CompanyBean companyBean) {
                    return companyBean.getName().contains(key);
                }
            }).collect(Collectors.toList()));
        } else if (id == R.id.confirmButton) {
            CompanyBean company = companyAdapter.getCompany();
            // Confirming with no choice just closes the dialog. The listener is called only when
            // both a company and a listener exist.
            if(company != null){
                if(bindingView.getOnSelectedItemListener() != null){
                    bindingView.getOnSelectedItemListener().onSelectItem(company);
                }
            }
            bindingView.dismiss();
        }
    }
}

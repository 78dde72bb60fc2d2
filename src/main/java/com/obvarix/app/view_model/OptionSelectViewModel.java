/*
 * Drives an option picker dialog by keeping one JSONObject query (main id, option type, keyword,
 * page, size), passing it to the model, and letting the model's listener fill the adapter.
 * Pull-to-refresh, load-more and the search button all change and resend that same query. The
 * listener reads the page stored there to decide whether to replace the rows or append to them.
 * Confirm hands the adapter's single pick or picked list to the dialog's listener and then
 * dismisses.
 */
package com.obvarix.app.view_model;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.gsls.gt.GT;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.OptionListAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.OptionSelectModel;
import com.obvarix.app.model.entity.index.OptionBean;
import com.obvarix.app.view.dialog.OptionSelectDialog;

import java.util.List;

public class OptionSelectViewModel {

    private OptionSelectDialog bindingView;

    private OptionSelectModel bindingModel;

    /**
     * Request parameters shared by every fetch. Each trigger changes only the fields it needs and
     * keeps the rest, so a search keyword stays in effect for later refreshes and load-more pages.
     */
    private JSONObject response = new JSONObject();

    private OptionListAdapter optionListAdapter;

    public OptionSelectViewModel(OptionSelectDialog view, OptionSelectModel optionSelectModel) {
        this.bindingView = view;
        this.bindingModel = optionSelectModel;
        initView();
    }


    protected void initView() {
        response.put("mainId", bindingView.getSnapshotBean().getMainid());
        response.put("optionTypeId", bindingView.getSnapshotBean().getOptiontype());
        response.put("keyWord", "");
        response.put("page", 1);
        response.put("size", 30);
        // The listener is registered before the first request is sent, so the result of that
        // request has a receiver.
        bindingModel.setSelectModelListener(optionSelectModelListener);
        bindingModel.getOptionList(response);

        optionListAdapter = new OptionListAdapter(bindingView.getContext());
        // The selection mode decides which preselected value from the dialog is restored below: a
        // single bean, or a non-empty list.
        optionListAdapter.setSelectOne(bindingView.isSelectOne());
        optionListAdapter.setLinearLayoutManager_V(bindingView.optionRV);

        if(bindingView.isSelectOne()){
            if(bindingView.getSelectedOption() != null){
                optionListAdapter.setSelectData(bindingView.getSelectedOption());
            }
        }else{
            if(bindingView.getSelectOptionBeanList() != null && bindingView.getSelectOptionBeanList().size()>0){
                optionListAdapter.setSelectList(bindingView.getSelectOptionBeanList());
            }
        }

        bindingView.optionLayoutSRL.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                response.put("page",1);
                bindingModel.getOptionList(response);
            }
        });

        bindingView.optionLayoutSRL.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves the stored page forward, for example from 2 to 3. Because the page is no
                // longer 1, the listener appends the new beans instead of replacing the list.
                response.put("page",response.getInteger("page")+1);
                bindingModel.getOptionList(response);
            }
        });
    }

    private OptionSelectModel.OptionSelectModelListener optionSelectModelListener = new OptionSelectModel.OptionSelectModelListener() {
        @Override
        public void onSelectOneData(List<OptionBean> beans) {
            // Page 1 means a fresh result from the first load, a refresh or a new search, so the
            // rows are replaced. Any later page is added after the existing rows.
            if(response.getInteger("page") == 1){
                optionListAdapter.setBeanList(beans);
            }else{
                optionListAdapter.setBeanLists(beans);
            }

            // Each spinner is closed only if it is active, so the same callback ends whichever of
            // refresh or load-more started the request.
            if(bindingView.optionLayoutSRL.isRefreshing()){
                bindingView.optionLayoutSRL.finishRefresh();
            }
            if(bindingView.optionLayoutSRL.isLoading()){
                bindingView.optionLayoutSRL.finishLoadMore();
            }
        }
    };

    public void onClick(View view){

        switch (view.getId()){
            case R.id.confirmButton:
                // If nothing is selected, a toast is shown and the early return keeps the dialog
                // open: a null pick in single mode, an empty list in multi mode.
                if(bindingView.isSelectOne()){
                    OptionBean bean = optionListAdapter.getSelectData();
                    if(bean == null){
                        GT.toast("请选择");
                        return;
                    }
                    if(bindingView.getOptionSelectListener() != null)
                        bindingView.getOptionSelectListener().onSelectOneData(bindingView.getSnapshotBean(),bean);
                }else {
                    List<OptionBean> beans = optionListAdapter.getSelectList();
                    if(beans.isEmpty()){
                        GT.toast("请选择");
                        return;
                    }
                    if(bindingView.getOptionSelectListener() != null)
                        bindingView.getOptionSelectListener().onSelectListData(bindingView.getSnapshotBean(),beans);
                }
                // The dialog is dismissed only after a selection passed the checks above, whether
                // or not a listener was set.
                bindingView.dismiss();
                break;
            case R.id.optionDialogClose:
                bindingView.dismiss();
                break;
            case R.id.searchOptionBtn:
                // Searching resets the page to 1, so the listener replaces the current list with
                // the filtered results instead of appending them.
                response.put("keyWord",bindingView.optionSearch.getText().toString());
                response.put("page",1);
                bindingModel.getOptionList(response);
                break;
        }


    }
}

/*
 * Drives the fragment's paged, filterable list of the user's own transactions in one of two modes
 * chosen by isDisable(). The JSON object `response` is the shared query state (keyword, disable
 * flag, targettype, page, size 30). Search, the platform spinner and pull-to-refresh reset its
 * page to 1, and load-more increments it, each then passing it to getTransactionData. Results
 * arrive through onTransactionListener, which replaces the list for page 1 and appends for later
 * pages. Bulk and per-item actions put ids and a "to" flag into `responseDisable` for doDisable,
 * and a successful call reloads from page 1.
 */
package com.obvarix.app.view_model;

import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.MyselfTransactionListAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.TransactionModel;
import com.obvarix.app.model.entity.myself.TransactionBean;
import com.obvarix.app.view.fragment.myself.MyselfTransactionFragment;

import java.util.ArrayList;
import java.util.List;

public class TransactionViewModel {

    private MyselfTransactionFragment bindingView;
    private TransactionModel bindingModel;

    /**
     * Reused across every request; listeners mutate single keys in place, so filters such as
     * keyword and targettype persist between refreshes and pages.
     */
    private JSONObject response=new JSONObject();
    /**
     * Shared by the bulk button and both per-item callbacks; each call overwrites idList and "to"
     * before sending.
     */
    private JSONObject responseDisable=new JSONObject();

    private MyselfTransactionListAdapter transactionListAdapter;

    public TransactionViewModel(MyselfTransactionFragment bindingView, TransactionModel bindingModel) {
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;
        initView();
    }

    /**
     * The adapter is created before the listeners that read its bean list, and the model listener
     * is registered before the first getTransactionData call, so the initial page has a receiver.
     */
    protected void initView(){
        response.put("keyword","");
        response.put("disable",bindingView.isDisable());
        response.put("targettype","");
        response.put("page",1);
        response.put("size",30);

        responseDisable.put("idList",new ArrayList<String>());

        transactionListAdapter=new MyselfTransactionListAdapter(bindingView.getContext(),bindingView.isDisable());
        transactionListAdapter.setLinearLayoutManager_V(bindingView.transactionRV);
        transactionListAdapter.setTransactionAdapterListener(onTransactionAdapterListener);

        bindingView.transactionSRL.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                response.put("page",1);
                bindingModel.getTransactionData(response);
            }
        });
        bindingView.transactionSRL.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page from the current value, e.g. page 2 becomes 3,
                // keeping every other filter unchanged.
                response.put("page",response.getInteger("page")+1);
                bindingModel.getTransactionData(response);
            }
        });

        String[] arrays = bindingView.getResources().getStringArray(R.array.platform_arrays);

        bindingView.searchSpinnerBtn.setItems(arrays);
        // Maps the selected platform label to a targettype code, with the first label giving ""
        // and the rest "1" to "4". An unmatched label keeps the previous code, but the list still
        // reloads from page 1.
        bindingView.searchSpinnerBtn.setOnItemSelectedListener((view, position, id, item) -> {
            switch ((String) item){
                case "所有平台":
                    response.put("targettype","");
                    break;
                case "京东":
                    response.put("targettype","1");
                    break;
                case "淘宝":
                    response.put("targettype","2");
                    break;
                case "咸鱼":
                    response.put("targettype","3");
                    break;
                case "其他":
                    response.put("targettype","4");
                    break;
                default:
                    break;
            }
            response.put("page",1);
            bindingModel.getTransactionData(response);
        });

        // The bulk button's style and label depend on the mode: in disabled mode it sends
        // to=false, otherwise to=true.
        if(bindingView.isDisable()){
            bindingView.toyDoAllBtn.setBackground(bindingView.getActivity().getDrawable(R.drawable.start_verify_item_btn_bg_big));
            bindingView.toyDoAllBtn.setTextColor(Color.parseColor("#010203"));
            bindingView.toyDoAllBtn.setText("重新上架");
        }else {
            bindingView.toyDoAllBtn.setBackground(bindingView.getActivity().getDrawable(R.drawable.start_verify_item_btn_disable_bg_big));
            bindingView.toyDoAllBtn.setTextColor(Color.parseColor("#56ECE3"));
            bindingView.toyDoAllBtn.setText("下架");
        }

        bindingModel.setOnTransactionListener(onTransactionListener);
        bindingModel.getTransactionData(response);

        bindingView.searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                response.put("keyword",bindingView.searchTV.getText().toString());
                response.put("page",1);
                bindingModel.getTransactionData(response);
            }
        });

        // The text label only toggles the checkbox; the actual selection change happens in the
        // checkbox's listener below.
        bindingView.transactionCheckAllTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(bindingView.transactionCheckAllBox.isChecked()){
                    bindingView.transactionCheckAllBox.setChecked(false);
                }else{
                    bindingView.transactionCheckAllBox.setChecked(true);
                }
            }
        });

        // Applies the new state to every loaded bean and redraws, so select-all covers only the
        // pages loaded so far.
        bindingView.transactionCheckAllBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    for(TransactionBean beantemp:transactionListAdapter.getBeanList()){
                        beantemp.setChecked(true);
                    }
                }else {
                    for(TransactionBean beantemp:transactionListAdapter.getBeanList()){
                        beantemp.setChecked(false);
                    }
                }
                transactionListAdapter.notifyDataSetChanged();
            }
        });

        bindingView.toyDoAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collects ids of checked beans; with nothing checked, doDisable is still called
                // with an empty idList.
                List<String> ids=new ArrayList<>();
                for(TransactionBean beantemp:transactionListAdapter.getBeanList()){
                    if(beantemp.isChecked()){
                        ids.add(beantemp.getId());
                    }
                }

                if(bindingView.isDisable()){
                    responseDisable.put("idList",ids);
                    responseDisable.put("to",false);
                    bindingModel.doDisable(bindingView.getActivity(),responseDisable);
                }else {
                    responseDisable.put("idList",ids);
                    responseDisable.put("to",true);
                    bindingModel.doDisable(bindingView.getActivity(),responseDisable);
                }
            }
        });

    }

    /**
     * Per-item actions send a single id; onPublish uses to=false and onDelist to=true, matching
     * the bulk button in disabled and enabled mode.
     */
    private MyselfTransactionListAdapter.OnTransactionAdapterListener onTransactionAdapterListener=new MyselfTransactionListAdapter.OnTransactionAdapterListener() {
        @Override
        public void onPublish(TransactionBean bean) {
            List<String> ids=new ArrayList<>();
            ids.add(bean.getId());
            responseDisable.put("idList",ids);
            responseDisable.put("to",false);
            bindingModel.doDisable(bindingView.getActivity(),responseDisable);
        }

        @Override
        public void onDelist(TransactionBean bean) {
            List<String> ids=new ArrayList<>();
            ids.add(bean.getId());
            responseDisable.put("idList",ids);
            responseDisable.put("to",true);
            bindingModel.doDisable(bindingView.getActivity(),responseDisable);
        }
    };

    private TransactionModel.OnTransactionListener onTransactionListener=new TransactionModel.OnTransactionListener() {
        @Override
        public void onRecTransaction(List<TransactionBean> beans) {
            // Reads the page at callback time, so it assumes the page has not changed since the
            // request. A page-1 result replaces the list and clears the no-more-data state left by
            // an earlier exhausted list.
            if(response.getInteger("page")==1){
                transactionListAdapter.setBeanList(beans);
                bindingView.transactionSRL.setNoMoreData(false);
            }else {
                transactionListAdapter.setBeanLists(beans);
            }
            if(bindingView.transactionSRL.isRefreshing()){
                bindingView.transactionSRL.finishRefresh();
            }
            if(bindingView.transactionSRL.isLoading()){
                bindingView.transactionSRL.finishLoadMore();
            }
            // A page shorter than the requested size of 30 is taken as the last one, e.g. 12 beans
            // stops further load-more.
            if(beans.size()<30){
                bindingView.transactionSRL.finishLoadMoreWithNoMoreData();
            }
            // Unchecking fires the checkbox listener, which clears every bean's checked flag, so
            // new data never shows a stale select-all.
            if(bindingView.transactionCheckAllBox.isChecked()){
                bindingView.transactionCheckAllBox.setChecked(false);
            }
        }

        @Override
        public void onDoDisableSuccess() {
            // After a status change, the list reloads from page 1 with the current filters so
            // removed or moved items disappear.
            response.put("page",1);
            bindingModel.getTransactionData(response);
        }
    };

}

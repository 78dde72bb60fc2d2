/*
 * Drives a sales-log screen made of a category list and a log list with pull-to-refresh and
 * load-more. Every log request reuses one JSONObject, response, which holds "mainid" (the category
 * id) and "ymlist" (year/month pairs), and passes it to the model's onSaleLogList. The fields
 * yUp/mUp mark the newest month requested so far and yDown/mDown the oldest. Refresh extends the
 * window 12 months forward, load-more extends it 6 months back, and selecting a category resets it
 * around the current month. Results return through onSaleLogModelListener, which merges them into
 * the log adapter according to the refresh or load state.
 */
package com.obvarix.app.view_model;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gsls.gt.GT;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.SaleCategoryListAdapter;
import com.obvarix.app.Adapter.SaleLogAdapter;
import com.obvarix.app.model.ToyWikiAllLogModel;
import com.obvarix.app.model.entity.index.RequestSaleBean;
import com.obvarix.app.model.entity.index.SaleCategoryBean;
import com.obvarix.app.model.entity.index.SaleHistoryBean;
import com.obvarix.app.model.entity.index.ToyBean;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.ToyDetailActivity;
import com.obvarix.app.view.activity.ToyWikiAllLogActivity;

import java.util.Calendar;
import java.util.List;

public class ToyWikiAllLogViewModel {

    private ToyWikiAllLogActivity      bindingView;
    private ToyWikiAllLogModel         bindingModel;

    private SaleCategoryListAdapter    saleCategoryListAdapter;
    private SaleLogAdapter             saleLogAdapter;
    /**
     * Shared request body. "mainid" starts at 0 until a category is selected, and only "ymlist" is
     * replaced on refresh and load-more.
     */
    private JSONObject response = new JSONObject();

    /**
     * Window bounds. yUp/mUp is the newest month already requested and yDown/mDown the oldest.
     * Both are months 1–12.
     */
    private int yUp = 0;
    private int mUp = 0;
    private int yDown = 0, mDown = 0;

    public ToyWikiAllLogViewModel(ToyWikiAllLogActivity bindingView, ToyWikiAllLogModel bindingModel) {
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;
        initView();
    }

    protected void initView() {

        ImmersionBar.with(bindingView)
                .statusBarDarkFont(false)
                .init()
        ;
        bindingView.statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(bindingView);

        response.put("mainid", 0);
        response.put("ymlist", new JSONArray());

        // Calendar.MONTH is zero-based, so adding 1 gives 1–12.
        Calendar calendar = Calendar.getInstance();
        yUp = calendar.get(Calendar.YEAR);
        yDown = calendar.get(Calendar.YEAR);
        mDown = calendar.get(Calendar.MONTH) + 1;
        mUp = calendar.get(Calendar.MONTH) + 1;

        JSONObject upObj = new JSONObject();
        upObj.put("y", yUp);
        upObj.put("m", mUp);

        JSONObject downObj = new JSONObject();
        // Steps one month back with a year wrap. From January (1) this gives December of the
        // previous year; otherwise the month is decreased by one.
        if (mDown - 1 < 1) {
            mDown = 12;
            yDown -= 1;
        } else {
            mDown -= 1;
        }
        downObj.put("y", yDown);
        downObj.put("m", mDown);

        JSONObject downObj2 = new JSONObject();
        // A second step back. From March the initial list is 3, 2, 1 and mDown ends at 1; from
        // January it is 1, 12, 11 with yDown one year earlier.
        if (mDown - 1 < 1) {
            mDown = 12;
            yDown -= 1;
        } else {
            mDown -= 1;
        }
        downObj2.put("y", yDown);
        downObj2.put("m", mDown);

        // The initial list is newest first: the current month and the two before it.
        response.getJSONArray("ymlist").add(upObj);
        response.getJSONArray("ymlist").add(downObj);
        response.getJSONArray("ymlist").add(downObj2);

        saleCategoryListAdapter = new SaleCategoryListAdapter(bindingView);
        saleCategoryListAdapter.setOnSaleCategoryAdapterListener(onSaleCategoryAdapterListener);
        saleCategoryListAdapter.setLinearLayoutManager_V(bindingView.categoryRV);

        saleLogAdapter = new SaleLogAdapter(bindingView);
        saleLogAdapter.setOnSaleLogAdapterListener(onSaleLogAdapterListener);
        saleLogAdapter.setLinearLayoutManager_V(bindingView.logRV);

        bindingView.addToyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindingView.finish();
            }
        });

        // The listener is registered before both requests so their results have a receiver.
        bindingModel.setOnSaleLogModelListener(onSaleLogModelListener);
        bindingModel.onSaleCategoryList();
        bindingModel.onSaleLogList(response);

        bindingView.logSRL.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                JSONArray jsonArray = new JSONArray();

                // Advances mUp twelve times, wrapping 13 to 1 of the next year. Each pair is
                // inserted at index 0, so the array is newest first. Example: from 11 of year Y it
                // produces 12/Y through 11/Y+1, listed 11/Y+1 down to 12/Y.
                for (int i = 0; i < 12; i ++ ) {
                    mUp += 1;
                    if (mUp >= 13) {
                        mUp = 1;
                        yUp += 1;
                    }
                    JSONObject object = new JSONObject();
                    object.put("y", yUp);
                    object.put("m", mUp);
                    jsonArray.add(0, object);
                }

                // Only the month list changes; "mainid" keeps the last selected category.
                response.put("ymlist", jsonArray);

                bindingModel.onSaleLogList(response);
            }
        });

        bindingView.logSRL.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                JSONArray jsonArray = new JSONArray();

                // Moves mDown back six months, wrapping 0 to 12 of the previous year, and appends
                // each pair so the array stays newest first. Example: from 2 it requests 1, 12,
                // 11, 10, 9, 8, with the year dropping at 12.
                for (int i = 0; i < 6; i ++ ) {
                    mDown -= 1;
                    if (mDown <= 0) {
                        mDown = 12;
                        yDown -= 1;
                    }
                    JSONObject object = new JSONObject();
                    object.put("y", yDown);
                    object.put("m", mDown);
                    jsonArray.add(object);
                }

                response.put("ymlist", jsonArray);

                bindingModel.onSaleLogList(response);
            }
        });


    }

    /**
     * Resets the window for a new category. The list is next month, current month and previous
     * month, so mUp ends on next month and mDown on the previous one, and later refreshes and
     * load-mores continue from there.
     */
    private SaleCategoryListAdapter.OnSaleCategoryAdapterListener onSaleCategoryAdapterListener = new SaleCategoryListAdapter.OnSaleCategoryAdapterListener() {
        @Override
        public void onSaleCategorySelected(SaleCategoryBean categoryBean) {
            Calendar calendar = Calendar.getInstance();
            yUp = calendar.get(Calendar.YEAR);
            yDown = calendar.get(Calendar.YEAR);
            mDown = calendar.get(Calendar.MONTH) + 1;
            mUp = calendar.get(Calendar.MONTH) + 1;

            JSONObject nowObj = new JSONObject();
            nowObj.put("y", yUp);
            nowObj.put("m", mUp);

            JSONObject upObj = new JSONObject();

            if (mUp + 1 > 12) {
                mUp = 1;
                yUp += 1;
            } else {
                mUp += 1;
            }
            upObj.put("y", yUp);
            upObj.put("m", mUp);

            JSONObject downObj = new JSONObject();
            if (mDown - 1 < 1) {
                mDown = 12;
                yDown -= 1;
            } else {
                mDown -= 1;
            }
            downObj.put("y", yDown);
            downObj.put("m", mDown);

            JSONArray jsonArray = new JSONArray();
            response.put("ymlist", jsonArray);

            response.getJSONArray("ymlist").add(upObj);
            response.getJSONArray("ymlist").add(nowObj);
            response.getJSONArray("ymlist").add(downObj);

            // The selected category's id becomes "mainid" for this request and every later one.
            response.put("mainid", categoryBean.getId());

            bindingModel.onSaleLogList(response);
        }
    };

    /**
     * Opens ToyDetailActivity with a ToyBean under "toy" that carries only the clicked entry's id.
     */
    private SaleLogAdapter.OnSaleLogAdapterListener onSaleLogAdapterListener = new SaleLogAdapter.OnSaleLogAdapterListener() {
        @Override
        public void onSaleLogAdapterClick(SaleHistoryBean bean) {
            ToyBean toyBean = new ToyBean();
            toyBean.setId(bean.getId());

            Intent intent = new Intent(bindingView, ToyDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("toy", toyBean);
            intent.putExtras(bundle);
            bindingView.startActivity(intent);
        }
    };

    private ToyWikiAllLogModel.OnSaleLogModelListener onSaleLogModelListener = new ToyWikiAllLogModel.OnSaleLogModelListener() {
        @Override
        public void onCategoryList(List<SaleCategoryBean> beans) {
            // Expects at least one category; the first one is marked as selected.
            GT.log("onCategoryList size:" + beans.size());
            saleCategoryListAdapter.setBeanList(beans);
            saleCategoryListAdapter.setSelectedCategory(beans.get(0));
        }

        @Override
        public void onSaleLogList(List<RequestSaleBean> beans) {
            GT.log("onSaleLogList size:" + beans.size());
            // A refresh result holds newer months, so it is inserted at the front of the current
            // list. A load-more result goes to setBeanLists. Any other result, from the first load
            // or a category change, replaces the list. In each case the matching spinner is
            // stopped before the adapter is notified.
            if (bindingView.logSRL.isRefreshing()) {
                bindingView.logSRL.finishRefresh();
                saleLogAdapter.getBeanList().addAll(0, beans);
            } else if(bindingView.logSRL.isLoading()) {
                bindingView.logSRL.finishLoadMore();
                saleLogAdapter.setBeanLists(beans);
            } else {
                saleLogAdapter.setBeanList(beans);
            }
            saleLogAdapter.notifyDataSetChanged();
        }
    };

}

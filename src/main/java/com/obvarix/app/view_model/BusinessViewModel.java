/*
 * Loads the places where one product can be bought, shows them in the fragment's refreshable list,
 * and opens the chosen seller's page on tap. The constructor wires the adapter and the model
 * callback, sends a first query keyed by the product id, then makes pull-to-refresh send the same
 * query again. The model answers through modelCallback, which rebuilds the shared allDataList into
 * sections and redraws the adapter. Taps come back through onClickGoToBuyListener, which opens an
 * app or a web page depending on the item's target type.
 */
package com.obvarix.app.view_model;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.gsls.gt.GT;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.DetailBuyInfoListAdapter;
import com.obvarix.app.model.BusinessModel;
import com.obvarix.app.model.entity.detail.BusinessInfo;
import com.obvarix.app.model.entity.detail.Category;
import com.obvarix.app.model.entity.detail.RequestBusinessBean;
import com.obvarix.app.view.fragment.toyDetail.ToyDetailBusinessFragment;

import java.util.ArrayList;
import java.util.List;

public class BusinessViewModel {

    private ToyDetailBusinessFragment bindingView;
    private BusinessModel bindingModel;
    private DetailBuyInfoListAdapter listAdapter;
    /**
     * Request body reused for every query. The product id is put in only once, in initView, so
     * each refresh sends the same request.
     */
    private final JSONObject jsonObjectBusiness = new JSONObject();

    /**
     * Flattened rows for the adapter: section header rows and seller rows in one list. It is
     * handed to the adapter in initView and rebuilt in place on each response.
     */
    private List<BusinessInfo> allDataList = new ArrayList<>();

    public BusinessViewModel(ToyDetailBusinessFragment fragment, BusinessModel model) {
        this.bindingView = fragment;
        this.bindingModel = model;
        initView();
    }

    protected void initView() {
        listAdapter = new DetailBuyInfoListAdapter(bindingView.getContext());
        listAdapter.setGoToBuyListener(onClickGoToBuyListener);
        listAdapter.setAllDataList(allDataList);
        // The model gets the fragment and the callback before the first query is sent, so the
        // response has a receiver.
        this.bindingModel.setFragment(bindingView);
        this.bindingModel.setCallback(modelCallback);

        jsonObjectBusiness.put("productid", bindingView.getDetailBean().getProductId());
        bindingModel.queryBusinessList(jsonObjectBusiness);

        bindingView.businessRV.setAdapter(listAdapter);
        bindingView.businessRV.setLayoutManager(new LinearLayoutManager(bindingView.getContext(), RecyclerView.VERTICAL, false));
        bindingView.businessSRL.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                bindingModel.queryBusinessList(jsonObjectBusiness);
            }
        });
        bindingView.businessSRL.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // This list has no paging. A load-more gesture sends no request and only marks the
                // list as complete.
                bindingView.businessSRL.finishLoadMoreWithNoMoreData();
            }
        });

    }

    private DetailBuyInfoListAdapter.OnClickGoToBuyListener onClickGoToBuyListener = new DetailBuyInfoListAdapter.OnClickGoToBuyListener() {
        @Override
        public void onClick(BusinessInfo info) {
            // The work is posted to the activity's UI thread before any activity is started or any
            // toast is shown.
            bindingView.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GT.log("onClick url:" + info.getUrl());
                    // For target type 2, getUrl() is used as an item id and built into a
                    // marketplace item link. Every other type opens getUrl() exactly as given.
                    if (info.getTargettype() == 2) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        // If the marketplace app is installed, the id goes into that app's own
                        // scheme and an explicit detail activity, launched as a new task.
                        // Otherwise the same id goes into a web link for the browser.
                        if (bindingModel.isPkgInstalled(bindingView.requireContext(), "com.taobao.taobao")) {
                            intent.setData(Uri.parse("taobao://item.taobao.com/item.htm?id=" + info.getUrl()));
                            intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        } else {
                            intent.setData(Uri.parse("https://item.taobao.com/item.htm?id=" + info.getUrl()));
                        }

                        bindingView.getActivity().startActivity(intent);
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(info.getUrl()));
                        // The viewer starts only if some activity can handle the link. Otherwise a
                        // toast asks the user to check that the app is installed.
                        if (intent.resolveActivity(bindingView.getActivity().getPackageManager()) != null) {
                            bindingView.getActivity().startActivity(intent);
                        } else {
                            GT.toast("请检查是否安装软件");
                        }
                    }
                }
            });
        }
    };

    private final BusinessModel.BusinessModelCallback modelCallback = new BusinessModel.BusinessModelCallback() {
        @Override
        public void onReceiveBusinessDataList(RequestBusinessBean bean) {
            // The list is cleared first, so each response replaces the previous rows instead of
            // adding to them.
            allDataList.clear();

            // Ends the pull-to-refresh spinner when this answer came from a refresh. The first
            // load has no spinner to end.
            if (bindingView.businessSRL.isRefreshing()) {
                bindingView.businessSRL.finishRefresh();
            }

            // The empty layer shows only when all three groups are empty. Any one non-empty group
            // keeps the list visible.
            if (bean.getOfficial().size() == 0 &&
                    bean.getAgent().size() == 0 &&
                    bean.getUsed().size() == 0) {
                bindingView.businessRV.setVisibility(View.GONE);
                bindingView.emptyLayer.setVisibility(View.VISIBLE);
            } else {
                bindingView.businessRV.setVisibility(View.VISIBLE);
                bindingView.emptyLayer.setVisibility(View.GONE);
            }

            // Each non-empty group adds a header row (category 4, titled with the group) and then
            // its items, always in the order official, agent, used. Example: 2 official, 0 agent
            // and 1 used give header, 2 rows, header, 1 row, so 5 rows.
            if (bean.getOfficial().size() > 0) {
                BusinessInfo businessInfo = new BusinessInfo();
                businessInfo.setCategory(4);
                businessInfo.setBusinessTitle(Category.official);
                allDataList.add(businessInfo);
                allDataList.addAll(bean.getOfficial());
            }
            if (bean.getAgent().size() > 0) {
                BusinessInfo businessInfo = new BusinessInfo();
                businessInfo.setBusinessTitle(Category.agent);
                businessInfo.setCategory(4);
                allDataList.add(businessInfo);
                allDataList.addAll(bean.getAgent());
            }
            if (bean.getUsed().size() > 0) {
                BusinessInfo businessInfo = new BusinessInfo();
                businessInfo.setBusinessTitle(Category.used);
                businessInfo.setCategory(4);
                allDataList.add(businessInfo);
                allDataList.addAll(bean.getUsed());
            }
            // Full redraw, because rows may have been removed or regrouped.
            listAdapter.notifyDataSetChanged();
            GT.log("查询到数据 all data list：" + allDataList.size());
        }
    };


}

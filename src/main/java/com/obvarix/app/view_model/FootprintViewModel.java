/*
 * Drives a paged footprint list screen. It sets up the status bar spacer and the list, asks the
 * model for the first page, and feeds each reply from the model's listener into the adapter. One
 * request object holding typev, page and size is shared by the first load, pull-to-refresh and
 * load-more, so its page value is the only record of which page was asked for last. Tapping an
 * item opens the toy detail screen, and the back view finishes the activity.
 */
package com.obvarix.app.view_model;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.MyselfFootprintAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.FootprintModel;
import com.obvarix.app.model.entity.index.ToyBean;
import com.obvarix.app.model.entity.myself.MyselfFootprintBean;
import com.obvarix.app.model.entity.myself.MyselfFootprintChildBean;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.MyselfFootprintActivity;
import com.obvarix.app.view.activity.ToyDetailActivity;

import java.util.List;

/**
 * @description 足迹
 */
public class FootprintViewModel {

    private MyselfFootprintActivity bindingView;
    private FootprintModel bindingModel;
    /**
     * Reused for every request. Only "page" changes after setup, so the listener reads it back to
     * tell a first page from a later one.
     */
    private JSONObject requestData = new JSONObject();
    private MyselfFootprintAdapter footprintAdapter;
    private String uid;

    public FootprintViewModel(MyselfFootprintActivity bindingView, FootprintModel bindingModel) {
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;

        initView();
    }

    protected void initView() {
        ImmersionBar.with(bindingView).statusBarDarkFont(false).init();
        // Sizes the spacer view to the measured status bar height so the content below starts
        // under the status bar.
        bindingView.statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(bindingView);

        requestData.put("typev", "product");
        requestData.put("page", 1);
        requestData.put("size", 20);

        // Taken from the launching intent and sent unchanged with every page request. It is null
        // if the extra is absent.
        uid = bindingView.getIntent().getStringExtra("uid");

        footprintAdapter = new MyselfFootprintAdapter(bindingView);
        footprintAdapter.setLinearLayoutManager_V(bindingView.footprintRV);
        footprintAdapter.setOnItemClickListener(onItemClickListener);

        // The listener is registered before the first request so the reply to that request reaches
        // onFootprintListener.
        bindingModel.setFootprintListener(onFootprintListener);
        bindingModel.getFootprintData(bindingView, requestData, uid);

        bindingView.footprintSRL.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData.put("page", 1);
                bindingModel.getFootprintData(bindingView, requestData, uid);
            }
        });
        bindingView.footprintSRL.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Increments the shared page in place. For example, after the first load and two
                // load-mores the request carries page 3.
                requestData.put("page", requestData.getInteger("page") + 1);
                bindingModel.getFootprintData(bindingView, requestData, uid);
            }
        });
    }

    public void onClick(View view) {
        if (view.getId() == R.id.footprintBack) {
            bindingView.finish();
        }
    }

    private MyselfFootprintAdapter.OnItemClickListener onItemClickListener = new MyselfFootprintAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(MyselfFootprintChildBean childBean) {
            // Builds a ToyBean holding only the id, taken from fromid, and the title. The detail
            // screen receives it as the serializable "toy" extra.
            ToyBean toyBean = new ToyBean();
            toyBean.setId(childBean.getFromid());
            toyBean.setShowName(childBean.getTitle());

            Intent intent = new Intent(bindingView, ToyDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("toy", toyBean);
            intent.putExtras(bundle);
            bindingView.startActivity(intent);
        }
    };

    private FootprintModel.OnFootprintListener onFootprintListener = new FootprintModel.OnFootprintListener() {
        @Override
        public void onRecFootprintList(List<MyselfFootprintBean> beanList) {
            // A page-1 reply, from the first load or a refresh, goes to setBeanList. Any later
            // page goes to setBeanLists.
            if (requestData.getInteger("page") == 1) {
                footprintAdapter.setBeanList(beanList);
            } else {
                footprintAdapter.setBeanLists(beanList);
            }

            // This one callback answers both refresh and load-more, so each running spinner is
            // checked and ended separately.
            if (bindingView.footprintSRL.isRefreshing()) bindingView.footprintSRL.finishRefresh();
            if (bindingView.footprintSRL.isLoading()) bindingView.footprintSRL.finishLoadMore();
        }
    };
}

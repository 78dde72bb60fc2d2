/*
 * Shows a paged list of a user's fans, 30 per page, using one JSON request object whose current
 * and size fields are rewritten for each page. If the launching intent carries a uid, a where
 * clause with that id is added and stays in the request for every page. The first page loads
 * during setup; refresh sets current back to 1 and load-more increments it. The reply listener
 * reads current to decide whether to replace the list or append to it.
 */
package com.obvarix.app.view_model;

import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.MyselfFansUserAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.FansUserModel;
import com.obvarix.app.model.entity.myself.RequestUserBean;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.MyselfFansUserActivity;

public class FansUserViewModel {

    private MyselfFansUserActivity bindingView;
    private FansUserModel bindingModel;

    public FansUserViewModel(MyselfFansUserActivity bindingView, FansUserModel bindingModel) {
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;

        initView();
    }

    protected void initView() {
        ImmersionBar.with(bindingView).statusBarDarkFont(false).init();

        bindingView.statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(bindingView);

        // The request starts at page 1 with a page size of 30.
        this.request.put("current", 1);
        this.request.put("size", 30);

        // 如果当前用户有传入 uid， 则查询对应ID的粉丝
        String uid = bindingView.getIntent().getStringExtra("uid");
        if (uid != null) {
            JSONObject where = new JSONObject();
            where.put("playerid", uid);

            request.put("where", where);
        }

        this.fansUserAdapter = new MyselfFansUserAdapter(bindingView);
        this.fansUserAdapter.setLinearLayoutManager_V(bindingView.fansUserRV);

        // The listener is set before the first getFansData call so the first reply is received.
        this.bindingModel.setOnFansUserListener(onFansUserListener);
        this.bindingModel.getFansData(request);

        bindingView.fansUserSRL.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pending next-page reply still reads current, so wait for it to arrive first.
                if (bindingView.fansUserSRL.isLoading()) {
                    refreshLayout.finishRefresh();
                    return;
                }
                request.put("current", 1);
                request.put("size", 30);

                bindingModel.getFansData(request);
            }
        });
        bindingView.fansUserSRL.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Increments the page before the reply arrives, for example current 1 becomes 2;
                // onFansUserList reads this value to decide whether to append.
                request.put("current", request.getInteger("current") + 1);
                request.put("size", 30);

                bindingModel.getFansData(request);
            }
        });
    }

    private MyselfFansUserAdapter fansUserAdapter;
    /**
     * Shared by setup, refresh, load-more and the reply listener; its current field is the only
     * page state.
     */
    private JSONObject request = new JSONObject();

    private FansUserModel.OnFansUserListener onFansUserListener = new FansUserModel.OnFansUserListener() {
        @Override
        public void onFansUserList(RequestUserBean fansUserBean) {
            // The choice depends on the request's current page at reply time: page 1 replaces the
            // list, and any later page appends.
            if (request.getInteger("current") == 1) {
                fansUserAdapter.setBeanList(fansUserBean.getRecords());
            }else {
                fansUserAdapter.setBeanLists(fansUserBean.getRecords());
            }
            if (bindingView.fansUserSRL.isRefreshing()) bindingView.fansUserSRL.finishRefresh();
            if (bindingView.fansUserSRL.isLoading()) bindingView.fansUserSRL.finishLoadMore();
            // A reply with fewer than 30 records marks the last page and disables further
            // load-more.
            if (fansUserBean.getRecords().size() < 30) bindingView.fansUserSRL.finishLoadMoreWithNoMoreData();
        }
    };

    public void onClick(View view) {
        if (view.getId() == R.id.fansUserBack) {
            bindingView.finish();
        }
    }
}

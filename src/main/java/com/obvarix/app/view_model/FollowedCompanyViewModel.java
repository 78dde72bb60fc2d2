/*
 * Backs the followed-companies screen for the user whose uid arrives in the launching Intent. It
 * pages that list and turns follow and unfollow taps into model calls. A shared JSON request holds
 * the current page and size. The initial load, refresh and load-more each edit that request and
 * call getFollowedCompanyList, and the model callback hands the cleaned list plus the page number
 * to the adapter. Follow and unfollow send the same payload shape, differing only in the boolean
 * "to" flag.
 */
package com.obvarix.app.view_model;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.gsls.gt.GT;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.FollowedCompanyAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.FollowedCompanyModel;
import com.obvarix.app.model.entity.myself.MyselfFollowedCompanyBean;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.MyselfSettingFollowedCompanyActivity;

import java.util.List;

public class FollowedCompanyViewModel {

    /**
     * Holds "current", the page number starting at 1, and "size". It is reused and changed in
     * place for every list request.
     */
    private JSONObject request = new JSONObject();

    private String uid;

    private MyselfSettingFollowedCompanyActivity bindingView;
    private FollowedCompanyModel bindingModel;

    private FollowedCompanyAdapter followedCompanyAdapter;

    public FollowedCompanyViewModel(MyselfSettingFollowedCompanyActivity bindingView, FollowedCompanyModel bindingModel){
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;
        initView();
    }

    protected void initView(){
        // Uses light status-bar icons. The placeholder view is sized to the status bar height so
        // the content starts below it.
        ImmersionBar.with(bindingView).statusBarDarkFont(false).init();
        bindingView.statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(bindingView);

        request.put("current", 1);
        request.put("size", 30);
        Intent intent = bindingView.getIntent();
        // getStringExtra returns null when the extra is absent, and that null is passed to the
        // model unchanged.
        uid = intent.getStringExtra("uid");

        followedCompanyAdapter = new FollowedCompanyAdapter(bindingView);
        followedCompanyAdapter.setLinearLayoutManager_V(bindingView.followedCompanyRV);
        followedCompanyAdapter.setOnFollowedCompanyListener(onAdapterFollowedCompanyListener);

        // The listener is registered before the first request, so the first page's response has a
        // receiver.
        bindingModel.setOnFollowedCompanyListener(onFollowedCompanyListener);
        bindingModel.getFollowedCompanyList(request, uid);

        bindingView.followedCompanySRL.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                request.put("current", 1);
                request.put("size", 30);
                bindingModel.getFollowedCompanyList(request, uid);
            }
        });

        bindingView.followedCompanySRL.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Reads the stored page and adds one, for example 1 becomes 2. "current" is always
                // present because initView stores it first.
                request.put("current", request.getInteger("current") + 1);
                request.put("size", 30);
                bindingModel.getFollowedCompanyList(request, uid);
            }
        });


    }


    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.followedCompanyBack:
                bindingView.finish();
                break;
        }
    }



    private FollowedCompanyModel.OnFollowedCompanyListener onFollowedCompanyListener = new FollowedCompanyModel.OnFollowedCompanyListener() {
        @Override
        public void onFollowedCompanyList(List<MyselfFollowedCompanyBean> list) {
            int receivedSize = list.size();
            // Removes null beans and beans without an id in place. Stepping i back re-checks the
            // element that shifted into the same slot. For example, [a, null, null, b] becomes [a,
            // b] instead of skipping the second null.
            for (int i = 0; i < list.size(); i++) {
                MyselfFollowedCompanyBean bean = list.get(i);
                if(bean == null || bean.getId() == null) {
                    list.remove(i);
                    i--;
                }
            }
            // No replace-or-append branch is made here. Instead, the page number is handed to the
            // adapter along with the list.
            followedCompanyAdapter.setBeanLists(list, request.getInteger("current"));
            if(bindingView.followedCompanySRL.isRefreshing()) bindingView.followedCompanySRL.finishRefresh();
            if(bindingView.followedCompanySRL.isLoading()) bindingView.followedCompanySRL.finishLoadMore();
            // The size is counted before filtering, so a page of 30 with one id-less entry still
            // counts as 30 here.
            if(receivedSize < 30) bindingView.followedCompanySRL.finishRefreshWithNoMoreData();
        }

        @Override
        public void onFollowedCompany(String s) {
            // The follow or unfollow result is only logged. The list on screen is not refreshed
            // here.
            GT.log("onFollowedCompany called: " + s);
        }
    };


    /**
     * Turns adapter taps into model calls. Both handlers build the same {"id", "to"} payload.
     */
    private FollowedCompanyAdapter.OnFollowedCompanyListener onAdapterFollowedCompanyListener =
            new FollowedCompanyAdapter.OnFollowedCompanyListener() {
        @Override
        public void onFollowedCompany(MyselfFollowedCompanyBean beans) {
            JSONObject obj = new JSONObject();
            obj.put("id", beans.getId());
            // The flag is true to follow and false to unfollow, as in the handler below.
            obj.put("to", Boolean.valueOf(true));
            bindingModel.onFollowedCompany(obj);
        }

        @Override
        public void onCancelFollowCompany(MyselfFollowedCompanyBean beans) {
            JSONObject obj = new JSONObject();
            obj.put("id", beans.getId());
            obj.put("to", Boolean.valueOf(false));
            bindingModel.onFollowedCompany(obj);
        }
    };

}

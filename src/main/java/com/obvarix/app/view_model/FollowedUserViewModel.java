/*
 * Backs the followed-users screen. It pages the followed users, optionally limited to a uid from
 * the launching Intent, and turns follow and unfollow taps into model calls. One JSON request
 * holds the page, the size and an optional "where" filter, and every fetch reuses it. Refresh
 * resets the page and load-more advances it. The model callback replaces on page 1, appends
 * otherwise, and stops load-more after a short page.
 */
package com.obvarix.app.view_model;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.gsls.gt.GT;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.MyselfFollowedUserAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.FollowedUserModel;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.model.entity.myself.RequestUserBean;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.MyselfFollowedUserActivity;

public class FollowedUserViewModel {

    private MyselfFollowedUserActivity bindingView;
    private FollowedUserModel bindingModel;

    /**
     * Holds "current", starting at 1, "size" of 30, and, only when a uid was supplied, a nested
     * "where" object.
     */
    private JSONObject request = new JSONObject();

    private MyselfFollowedUserAdapter followedUserAdapter;

    public FollowedUserViewModel(MyselfFollowedUserActivity bindingView, FollowedUserModel bindingModel){
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;
        initView();
    }
    
    protected void initView(){
        ImmersionBar.with(bindingView).statusBarDarkFont(false).init();
        bindingView.statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(bindingView);
        
        request.put("current", 1);
        request.put("size", 30);

        String uid = bindingView.getIntent().getStringExtra("uid");

        // Without a uid the request has no "where" key at all, for example
        // {"current":1,"size":30}.
        if(uid != null){
            JSONObject where = new JSONObject();
            where.put("uid", uid);
            request.put("where", where);
        }

        followedUserAdapter = new MyselfFollowedUserAdapter(bindingView);
        followedUserAdapter.setLinearLayoutManager_V(bindingView.followedUserRV);
        followedUserAdapter.setOnFollowedUserAdapterListener(onFollowedUserAdapterListener);
        // The listener is attached before the first request so its reply has a receiver.
        bindingModel.setFollowedUserListener(onFollowedUserListener);
        bindingModel.getFollowedUserData(request);
        bindingView.followedUserSRL.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Only the page is reset. "size" and "where" keep the values set in initView.
                request.put("current", 1);
                bindingModel.getFollowedUserData(request);
            }
        });

        bindingView.followedUserSRL.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Moves to the next page, for example from 1 to 2, which makes the callback
                // append.
                request.put("current", request.getInteger("current") + 1);
                bindingModel.getFollowedUserData(request);
            }
        });
    }
    
    
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.followedUserBack:
                bindingView.finish();
                break;
        }
    }


    private FollowedUserModel.OnFollowedUserListener onFollowedUserListener = new FollowedUserModel.OnFollowedUserListener() {
        @Override
        public void onFollowedUserList(RequestUserBean requestUserBean) {
            // The records list comes from the wrapper bean. Page 1 replaces the adapter list and
            // later pages append to it.
            if(request.getInteger("current") == 1) {
                followedUserAdapter.setBeanList(requestUserBean.getRecords());
            }else{
                followedUserAdapter.setBeanLists(requestUserBean.getRecords());
            }
            if(bindingView.followedUserSRL.isRefreshing()) bindingView.followedUserSRL.finishRefresh();
            if(bindingView.followedUserSRL.isLoading()) bindingView.followedUserSRL.finishLoadMore();
            // A page shorter than the requested 30, such as 7 records, marks the end. A full page
            // keeps load-more enabled.
            if(requestUserBean.getRecords().size() < 30) bindingView.followedUserSRL.finishLoadMoreWithNoMoreData();
        }

        @Override
        public void onFollowedUser(Boolean aBoolean) {
            // The follow result is only logged. The list is not updated here.
            GT.log("onFollowedUser called:" + aBoolean);
        }
    };


    /**
     * Both handlers send {"id", "to"} to followedUser, with "to" set to true to follow and false
     * to unfollow.
     */
    private MyselfFollowedUserAdapter.OnFollowedUserAdapterListener onFollowedUserAdapterListener = new MyselfFollowedUserAdapter.OnFollowedUserAdapterListener() {
        @Override
        public void onFallowedUser(UserBean beans) {
            JSONObject obj = new JSONObject();
            obj.put("id", beans.getId());
            obj.put("to", Boolean.valueOf(true));
            bindingModel.followedUser(obj);
        }

        @Override
        public void onCancelFollowedUser(UserBean beans) {
            JSONObject obj = new JSONObject();
            obj.put("id", beans.getId());
            obj.put("to", Boolean.valueOf(false));
            bindingModel.followedUser(obj);
        }
    };
}

/*
 * Loads a paged list of approval requests into the fragment, with pull-to-refresh and load-more. A
 * single request object holds the page number, a page size of 30, a sort by createdate descending
 * and a state filter chosen by isNeedVerify; the refresh and load-more handlers change only its
 * page and reuse it. Results arrive in OnLaunchVerifyData, which replaces the list for page 1 or
 * appends to it otherwise, toggles the empty view, and stops load-more after a short page.
 */
package com.obvarix.app.view_model;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.LaunchVerifyListAdapter;
import com.obvarix.app.model.VerifyModel;
import com.obvarix.app.model.entity.myself.LaunchVerifyBean;
import com.obvarix.app.model.entity.myself.RequestLaunchVerifyBean;
import com.obvarix.app.model.entity.myself.ResponseLaunchVerifyBean;
import com.obvarix.app.view.activity.VerifyDetailActivity;
import com.obvarix.app.view.fragment.myself.MyselfLaunchVerifyFragment;

import java.io.Serializable;
import java.util.HashMap;

public class VerifyViewModel {
    private MyselfLaunchVerifyFragment bindingView;
    private VerifyModel bindingModel;
    private ResponseLaunchVerifyBean response;
    private LaunchVerifyListAdapter verifyListAdapter;
    private LaunchVerifyListAdapter.OnLaunchVerifyListener onLaunchVerifyListener = new LaunchVerifyListAdapter.OnLaunchVerifyListener() {
        // Opens the detail screen with both flags, the tapped bean and the host activity's "user"
        // extra, which the detail screen uses to decide whether to show the approve buttons.
        @Override
        public void onItemClick(LaunchVerifyBean bean) {
            Intent intent = new Intent(bindingView.getContext(), VerifyDetailActivity.class);
            intent.putExtra("isNeedVerify",bindingView.isNeedVerify());
            intent.putExtra("isMyself",bindingView.isMyself());
            intent.putExtra("bean",bean);
            intent.putExtra("user",(Serializable) bindingView.getActivity().getIntent().getSerializableExtra("user"));
            bindingView.startActivity(intent);
        }
    };
    private VerifyModel.OnLaunchVerifyListener launchVerifyListener = new VerifyModel.OnLaunchVerifyListener() {
        @Override
        public void OnLaunchVerifyData(RequestLaunchVerifyBean bean) {
            // Ends whichever indicator started this request, refresh or load-more.
            if (bindingView.launchVerifySRL.isRefreshing()){
                bindingView.launchVerifySRL.finishRefresh();
            }
            if (bindingView.launchVerifySRL.isLoading()){
                bindingView.launchVerifySRL.finishLoadMore();
            }
            // Relies on the page number still matching the request just answered: after two
            // load-mores it is 3, so the records are appended.
            if (response.getCurrent() == 1){
                verifyListAdapter.setBeanList(bean.getRecords());
            }else {
                verifyListAdapter.setBeanLists(bean.getRecords());
            }
            if (verifyListAdapter.getBeanList().size() > 0){
                bindingView.emptyLayer.setVisibility(View.GONE);
                bindingView.launchVerifyRV.setVisibility(View.VISIBLE);
            }else {
                bindingView.emptyLayer.setVisibility(View.VISIBLE);
                bindingView.launchVerifyRV.setVisibility(View.GONE);
            }
            // The threshold matches the page size of 30; a full page keeps load-more enabled, so
            // the next request may come back empty.
            if (bean.getRecords().size() < 30){
                bindingView.launchVerifySRL.finishLoadMoreWithNoMoreData();
            }
        }
    };
    public VerifyViewModel(MyselfLaunchVerifyFragment mainActivity, VerifyModel model){
        bindingView = mainActivity;
        bindingModel = model;
        initView();
    }
    protected void initView(){
        response = new ResponseLaunchVerifyBean();
        response.setCurrent(1);
        response.setSize(30);
        response.setSort(new HashMap<>());
        response.getSort().put("field","createdate");
        response.getSort().put("sort","desc");
        response.setWhere(new HashMap<>());
        // Pending mode asks only for state "2"; otherwise it asks for states 3 to 7.
        if (bindingView.isNeedVerify()){
            response.getWhere().put("state",new String[]{"2"});
        }else {
            response.getWhere().put("state",new String[]{"3","4","5","6","7"});
        }

        verifyListAdapter = new LaunchVerifyListAdapter(bindingView.getContext(),bindingView.isMyself());
        verifyListAdapter.setLinearLayoutManager_V(bindingView.launchVerifyRV);
        verifyListAdapter.setOnLaunchVerifyListener(onLaunchVerifyListener);

        bindingModel.setLaunchVerifyListener(launchVerifyListener);
        // The first page is requested as soon as the listener is set, before the swipe handlers
        // are attached.
        bindingModel.getLaunchVerifyData(response,bindingView.isMyself());

        bindingView.launchVerifySRL.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                response.setCurrent(1);
                bindingModel.getLaunchVerifyData(response,bindingView.isMyself());
            }
        });

        bindingView.launchVerifySRL.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is raised before the request, and OnLaunchVerifyData reads it to
                // choose append over replace.
                response.setCurrent(response.getCurrent()+1);
                bindingModel.getLaunchVerifyData(response,bindingView.isMyself());
            }
        });

    }
    /**
     * Clears the no-more-data flag set after a short page, so load-more works again, and then
     * reloads page 1.
     */
    public void onRefresh(){
        bindingView.launchVerifySRL.setNoMoreData(false);
        response.setCurrent(1);
        bindingModel.getLaunchVerifyData(response,bindingView.isMyself());
    }
}

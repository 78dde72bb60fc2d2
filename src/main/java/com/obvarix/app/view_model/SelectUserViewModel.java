/*
 * Runs a user search screen: the search box, a pull-to-refresh and load-more layout, and a list
 * adapter are wired to a model that fetches users by nickname, one page at a time. A search action
 * stores the trimmed keyword and starts a refresh, which resets the page to 1. Load-more advances
 * the page. Both ask the model for that page, and the model's onUserList callback hands the
 * results and the current page to the adapter and closes whichever indicator is running. The
 * confirm button returns the selected UserBean under the "user" extra with RESULT_OK. The page and
 * keyWord fields are the state shared by these paths, and nothing is fetched while keyWord is
 * empty.
 */
package com.obvarix.app.view_model;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.gsls.gt.GT;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.SelectUserAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.SelectUserModel;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.utils.SoftKeyboardUtil;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.SelectUserActivity;

import java.util.List;

public class SelectUserViewModel implements SelectUserModel.OnUserListener {

    private SelectUserActivity bindingView;
    private SelectUserModel bindingModel;
    private SelectUserAdapter adapter;
    /**
     * One-based page number: refresh sets it back to 1, load-more increments it, and onUserList
     * passes it to the adapter along with the results.
     */
    private int page = 1;

    /**
     * Stays empty until the first non-empty search, and until then refresh and load-more only
     * close their indicators without calling the model.
     */
    private String keyWord = "";

    public SelectUserViewModel(SelectUserActivity bindingView, SelectUserModel bindingModel) {
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;

        this.initView();
    }

    protected void initView() {
        ImmersionBar.with(bindingView)
                .statusBarDarkFont(false)
                .init();

        bindingView.statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(bindingView);

        bindingView.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled; for any other action the method returns false
                // so the widget's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String value = v.getText().toString().trim();
                    // Blank input shows a toast and returns true to consume the action, so no
                    // search runs and the keyboard stays open.
                    if (value.isEmpty()) {
                        GT.toast("请输入用户昵称");
                        return true;
                    }

                    // Stored before onRefresh because onRefresh and onMore read the field, not the
                    // text box.
                    keyWord = value;

                    onRefresh();

                    //隐藏虚拟键盘
                    SoftKeyboardUtil.hideSoftInput(v,true);
                }
                return false;
            }
        });
        // Pulling down repeats the last search from page 1.
        bindingView.smartRefreshLayer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                SelectUserViewModel.this.onRefresh();
            }
        });
        bindingView.smartRefreshLayer.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                onMore();
            }
        });

        adapter = new SelectUserAdapter(bindingView);
        adapter.setLinearLayoutManager_V(bindingView.recyclerView);

        // Registered after the adapter is created, because onUserList writes straight into the
        // adapter.
        bindingModel.setOnUserListener(this);
    }

    private void onRefresh() {
        if (keyWord.isEmpty()) {
            bindingView.smartRefreshLayer.finishRefresh();
            return;
        }

        page = 1;
        getUserList();
    }

    private void onMore() {
        if (keyWord.isEmpty()) {
            bindingView.smartRefreshLayer.finishLoadMore();
            return;
        }

        // Incremented before the request, so after a refresh (page 1) the first load-more asks for
        // page 2.
        ++page;

        getUserList();
    }

    private void getUserList() {
        bindingModel.getUserListByNickname(page, keyWord);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.logoutButton:{
                bindingView.finish();
            }break;
            case R.id.confirmButton:{
                int selected = adapter.getSelected();
                // A negative index means no row is selected yet, so a toast is shown and the
                // screen stays open.
                if (selected < 0) {
                    GT.toast("请选择用户");
                    return;
                }

                UserBean user = adapter.getBeanList().get(adapter.getSelected());
                bindingView.setResult(Activity.RESULT_OK, new Intent().putExtra("user", user));
                bindingView.finish();
            }break;
            default:break;
        }
    }

    @Override
    public void onUserList(List<UserBean> data) {
        adapter.setBeanLists(data, page);

        // Only the indicator that is actually running is closed, so one callback serves both
        // refresh and load-more.
        if (bindingView.smartRefreshLayer.isRefreshing()) {
            bindingView.smartRefreshLayer.finishRefresh();
        }
        if (bindingView.smartRefreshLayer.isLoading()) {
            bindingView.smartRefreshLayer.finishLoadMore();
        }
        // A page with fewer than 60 users is treated as the last one: 45 results disables further
        // loading, while exactly 60 turns load-more back on.
        if (data.size() < 60) {
            bindingView.smartRefreshLayer.finishRefreshWithNoMoreData();
        } else {
            bindingView.smartRefreshLayer.setNoMoreData(false);
        }
    }
}

/*
 * Manages a user picker for mentions. It combines a paged, keyword-searchable list of users from
 * the model with a horizontal strip of chosen users, capped at 10 and kept in step with each list
 * row's checked flag. A search or pull-to-refresh resets page to 1 and a load-more increments it;
 * both ask the model for users. The model's onUserList callback re-checks users already chosen,
 * hands the page to the adapter and ends the refresh and load indicators. Dragging a user out of
 * the strip unchecks it in the list, and confirm returns the chosen users as JSON in the "data"
 * extra.
 */
package com.obvarix.app.view_model;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.alibaba.fastjson.JSON;
import com.gsls.gt.GT;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.DrapDeleteItemTouchHelperCallback;
import com.obvarix.app.Adapter.SelectAtUserAdapter;
import com.obvarix.app.Adapter.SelectedUserAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.SelectAtUserActivityModel;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.utils.SoftKeyboardUtil;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.SelectAtUserActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class SelectAtUserActivityViewModel implements SelectAtUserActivityModel.OnUserListener {

    private SelectAtUserActivity bindingView;
    private SelectAtUserActivityModel bindingModel;

    /**
     * One-based page number, shared between the request and onUserList, which passes it to
     * setBeanLists together with the rows.
     */
    private int page = 1;
    /**
     * Starts empty, so the first load is unfiltered. Only a non-blank search changes it, and
     * refresh and load-more keep using it.
     */
    private String keyWord = "";
    private SelectAtUserAdapter adapter;
    private SelectedUserAdapter selectedUserAdapter;

    public SelectAtUserActivityViewModel(SelectAtUserActivity bindingView, SelectAtUserActivityModel bindingModel) {
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;
        initView();
    }

    protected void initView() {
        ImmersionBar.with(bindingView).statusBarDarkFont(false).init();
        ViewGroup.LayoutParams statusBarLayoutParams = bindingView.statusBarView.getLayoutParams();
        statusBarLayoutParams.height = UtilsConfig.getStatusBarHeight(bindingView);


        bindingView.selectedLayer.setVisibility(View.GONE);
        bindingView.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Blank input shows a toast and consumes the action without reloading.
                    String trim = v.getText().toString().trim();
                    if (trim.isEmpty()) {
                        //关键词为空
                        GT.toast("请输入用户昵称");
                        return true;
                    }
                    keyWord = trim;
                    onRefresh();
                    SoftKeyboardUtil.hideSoftInput(v, true);
                }
                // After a search this returns false, so the editor's default handling still runs.
                return false;
            }
        });

        bindingView.smartRefreshLayer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                SelectAtUserActivityViewModel.this.onRefresh();
            }
        });

        bindingView.smartRefreshLayer.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                SelectAtUserActivityViewModel.this.onMore();
            }
        });

        // The strip starts empty, and selectedLayer stays hidden until the first pick.
        selectedUserAdapter = new SelectedUserAdapter(bindingView, new ArrayList<>());
        selectedUserAdapter.setLinearLayoutManager_H(bindingView.selectedRecyclerView);
        //拖动效果
        DrapDeleteItemTouchHelperCallback callback = new DrapDeleteItemTouchHelperCallback();
        //添加监听
        callback.setOnItemMoveCallback(new DrapDeleteItemTouchHelperCallback.OnItemRemoveCallback() {
            @Override
            public void onItemRemove(int position) {
                //在拖动元素的过程中添加删除操作
                UserBean remove = selectedUserAdapter.getBeanList().remove(position);
                // The removed entry comes out of the strip. When the strip becomes empty, its
                // layer is hidden.
                selectedUserAdapter.notifyItemRemoved(position);
                if (selectedUserAdapter.getBeanList().size() == 0) {
                    bindingView.selectedLayer.setVisibility(View.GONE);
                }
                // The same user is found in the list by id and unchecked, so the list and the
                // strip agree. Only the first match is changed.
                List<UserBean> beanList = adapter.getBeanList();
                for (int i = 0; i < beanList.size(); i++) {
                    UserBean userBean = beanList.get(i);
                    if (userBean.getId().equals(remove.getId())) {
                        userBean.setChecked(false);
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }

            @Override
            public void onClearView() {
                // After a drag ends, the whole strip is redrawn.
                selectedUserAdapter.notifyDataSetChanged();
            }
        });
        //绑定
        new ItemTouchHelper(callback).attachToRecyclerView(bindingView.selectedRecyclerView);


        adapter = new SelectAtUserAdapter(bindingView);
        adapter.setLinearLayoutManager_V(bindingView.recyclerView);
        adapter.setOnItemClickListener(new SelectAtUserAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(UserBean userBean) {
                // A checked user is added to the strip and an unchecked one is removed.
                if (userBean.isChecked()) {
                    //要添加
                    if (selectedUserAdapter.getBeanList().size() == 10) {
                        //最多添加10个
                        userBean.setChecked(false);
                        // An 11th pick is refused: its flag is reset, the list is redrawn, and the
                        // strip stays at 10.
                        adapter.notifyDataSetChanged();
                        GT.toast("最多选择10个用户");
                        return;
                    }
                    // New picks go to the end of the strip, so only the last position is notified.
                    selectedUserAdapter.getBeanList().add(userBean);
                    selectedUserAdapter.notifyItemInserted(selectedUserAdapter.getBeanList().size() - 1);

                    bindingView.selectedLayer.setVisibility(View.VISIBLE);
                } else {
                    //要取消选择
                    selectedUserAdapter.getBeanList().remove(userBean);
                    // Removal matches by equals, and the whole strip is redrawn because the
                    // removed position is not known.
                    selectedUserAdapter.notifyDataSetChanged();
                    if (selectedUserAdapter.getBeanList().size() == 0) {
                        bindingView.selectedLayer.setVisibility(View.GONE);
                    }
                }
            }
        });
        bindingModel.setOnUserListener(this);

        // The initial load fetches page 1 with an empty keyword.
        onRefresh();
    }

    private void onRefresh() {
        page = 1;
        getUserList();
    }

    private void onMore() {
        // Advances the page before requesting, so the next callback sees the page that was asked
        // for.
        page++;
        getUserList();
    }

    private void getUserList() {
        bindingModel.getUserList(page, keyWord);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logoutButton:
                bindingView.finish();
                break;
            case R.id.confirmButton:
                if (selectedUserAdapter.getBeanList().size() == 0) {
                    GT.toast("请选择用户");
                    return;
                }
                // The chosen users are serialized with fastjson into a single string extra.
                bindingView.setResult(Activity.RESULT_OK, new Intent().putExtra("data", JSON.toJSONString(selectedUserAdapter.getBeanList())));
                bindingView.finish();
                break;
        }
    }

    @Override
    public void onUserList(List<UserBean> list) {
        list.forEach(new Consumer<UserBean>() {
            @Override
            public void accept(UserBean bean) {
                for (int i = 0; i < selectedUserAdapter.getBeanList().size(); i++) {
                    // Rows in a newly fetched page are compared by equals with the chosen users.
                    // Matches are checked so they show as selected after a refresh or a new
                    // search.
                    if (bean.equals(selectedUserAdapter.getBeanList().get(i))) {
                        //已经选择
                        bean.setChecked(true);
                    }
                }
            }
        });
        adapter.setBeanLists(list, page);
        if (bindingView.smartRefreshLayer.isRefreshing()) {
            bindingView.smartRefreshLayer.finishRefresh();
        }
        if (bindingView.smartRefreshLayer.isLoading()) {
            bindingView.smartRefreshLayer.finishLoadMore();
        }
        // A page with fewer than 60 rows, for example 25, is taken as the last one, so further
        // load-more is turned off.
        if (list.size() < 60) {
            //没有更多数据
            bindingView.smartRefreshLayer.finishRefreshWithNoMoreData();
        }
    }
}

/*
 * Runs the topic picker screen. It lists topics page by page from SelectTopicActivityModel,
 * filtered by the search box text, and returns a TopicBean to the caller as the activity result.
 * Tapping a listed topic returns that topic. Pressing the done key with non-empty text returns a
 * new TopicBean that holds only that text as its title. page and keyWord are shared state: each
 * text change and pull-to-refresh resets page to 1, load more increments it, and onGetTopicList
 * passes the same page to the adapter.
 */
package com.obvarix.app.view_model;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.gsls.gt.GT;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.TopicAdapter;
import com.obvarix.app.model.SelectTopicActivityModel;
import com.obvarix.app.model.entity.ResponsePageBean;
import com.obvarix.app.model.entity.mtm.TopicBean;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.SelectTopicActivity;

public class SelectTopicActivityViewModel implements SelectTopicActivityModel.OnTopicListener {

    private SelectTopicActivity bindingView;
    private SelectTopicActivityModel bindingModel;

    private TopicAdapter adapter;
    /**
     * Page of the latest request, starting at 1. It is read again when the reply arrives, so the
     * reply is paired with whatever value it holds at that moment.
     */
    private int page = 1;
    /**
     * Current search text, untrimmed, sent with every list request.
     */
    private String keyWord = "";

    public SelectTopicActivityViewModel(SelectTopicActivity bindingView, SelectTopicActivityModel bindingModel) {
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;
        initView();
    }

    protected void initView() {

        ImmersionBar.with(bindingView).statusBarDarkFont(false).init();
        bindingView.statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(bindingView);

        bindingView.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the done action is handled; other actions return false so the default
                // handling goes on.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String key = v.getText().toString().trim();
                    // The trimmed text must be non-empty. Otherwise a toast is shown and false is
                    // returned, leaving the action unconsumed.
                    if (!key.isEmpty()) {
                        // Return the typed text as a new topic
                        TopicBean topicBean = new TopicBean();
                        topicBean.setTitle(key);
                        Intent intent = new Intent();
                        // The new topic goes back under the key "data", the same key as a tapped
                        // item, so the caller reads both the same way.
                        intent.putExtra("data", topicBean);
                        bindingView.setResult(Activity.RESULT_OK, intent);
                        bindingView.finish();
                    } else {
                        GT.toast("\u8bf7\u8f93\u5165");
                        return false;
                    }
                    return true;
                }
                return false;
            }
        });
        bindingView.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit sets keyWord and reloads from page 1, so typing "abc" sends three
                // requests.
                String key = s.toString();
                keyWord = key;
                onRefresh();
            }
        });
        bindingView.smartRefreshLayer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The qualified call reaches the outer onRefresh, not this listener's own method.
                SelectTopicActivityViewModel.this.onRefresh();
            }
        });
        bindingView.smartRefreshLayer.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                onMore();
            }
        });

        adapter = new TopicAdapter(bindingView);
        adapter.setOnItemClickListener(new TopicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TopicBean topicBean) {
                Intent intent = new Intent();
                intent.putExtra("data", topicBean);
                bindingView.setResult(Activity.RESULT_OK, intent);
                bindingView.finish();
            }
        });
        adapter.setLinearLayoutManager_V(bindingView.recyclerView);
        // The listener is registered before the first request so that the first reply is
        // delivered.
        bindingModel.setOnTopicListener(this);
        onRefresh();
    }

    private void onRefresh() {
        page = 1;
        getTopicList();
    }

    private void onMore() {
        page += 1;
        getTopicList();
    }

    /**
     * The single place where a request is sent, always with the current page and keyWord.
     */
    private void getTopicList() {
        bindingModel.getTopicList(page, keyWord);
    }

    @Override
    public void onGetTopicList(ResponsePageBean<TopicBean> list) {
        // The records are handed to the adapter together with the current page number.
        adapter.setBeanLists(list.getRecords(), page);
        if (bindingView.smartRefreshLayer.isRefreshing()) {
            bindingView.smartRefreshLayer.finishRefresh();
        }
        if (bindingView.smartRefreshLayer.isLoading()) {
            bindingView.smartRefreshLayer.finishLoadMore();
        }

        // A page shorter than 60 records means there is no more data
        if (list.getRecords().size() < 60) {
            bindingView.smartRefreshLayer.finishRefreshWithNoMoreData();
        }
    }
}

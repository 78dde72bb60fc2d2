/*
 * Shows received likes in a paged list with pull-to-refresh and load-more, fed by
 * MessageLikeActivityModel. onRefresh resets the shared page field to 1 and onMore increments it
 * before requesting. onGetMessageLikeList gives the adapter the batch plus that page and updates
 * the empty state and the refresh layout. Loading starts at the end of initView.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.MessageLikeAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.MessageLikeActivityModel;
import com.obvarix.app.model.entity.myself.MessageBean;
import com.obvarix.app.utils.UtilsConfig;

import java.util.List;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_message_list)
public class MessageLikeActivity extends GT.GT_Activity.AnnotationActivity implements MessageLikeActivityModel.OnMessageLikeListener {
    private View statusBarView, emptyLayer;
    private TextView title;
    private SmartRefreshLayout smartRefreshLayer;
    private RecyclerView recyclerView;

    private MessageLikeAdapter adapter;
    private MessageLikeActivityModel bindingModel = new MessageLikeActivityModel();
    /**
     * 1-based page number. It is shared between the request methods and the callback, which reads
     * it when the batch arrives.
     */
    private int page = 1;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        statusBarView = findViewById(R.id.statusBarView);
        title = findViewById(R.id.title);
        emptyLayer = findViewById(R.id.emptyLayer);
        smartRefreshLayer = findViewById(R.id.smartRefreshLayer);
        recyclerView = findViewById(R.id.recyclerView);

        // Same layout as the comment and system lists, so only this title, set in code, labels the
        // screen.
        title.setText("收到的点赞");
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(this);

        // Registered before the initial onRefresh below, so that request's answer reaches this
        // activity.
        bindingModel.setOnMessageLikeListener(this);

        adapter = new MessageLikeAdapter(this);
        adapter.setLinearLayoutManager_V(recyclerView);
        smartRefreshLayer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                MessageLikeActivity.this.onRefresh();
            }
        });
        smartRefreshLayer.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                onMore();
            }
        });
        onRefresh();
    }

    private void onRefresh() {
        page = 1;
        bindingModel.getMessageLikeList(page);
    }

    private void onMore() {
        // Incremented before requesting: from page 1, one load-more asks for page 2.
        page++;
        bindingModel.getMessageLikeList(page);
    }

    @GT.Annotations.GT_Click({
            R.id.toBack
    })
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.toBack:
                finish();
                break;
        }
    }

    @Override
    public void onGetMessageLikeList(List<MessageBean> messageBeans) {
        adapter.setBeanLists(messageBeans, page);
        // Tests the adapter's list after the update, not the batch, to decide between the list and
        // the empty layer.
        if (adapter.getBeanList().size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyLayer.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayer.setVisibility(View.GONE);
        }
        // Closes the refresh or load-more gesture that is in progress.
        if (smartRefreshLayer.isRefreshing()) {
            smartRefreshLayer.finishRefresh();
        }
        if (smartRefreshLayer.isLoading()) {
            smartRefreshLayer.finishLoadMore();
        }
        // Under 60 items marks the end: 12 items turns load-more off, while exactly 60 leaves it
        // on for one more request.
        if (messageBeans.size() < 60) {
            smartRefreshLayer.finishLoadMoreWithNoMoreData();
        }
    }
}

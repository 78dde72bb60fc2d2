/*
 * Lists system messages with pull-to-refresh and paged load-more, using
 * MessageSystemActivityModel. The page field ties requests to answers: onRefresh sets 1, onMore
 * adds one, and onGetMessageSystemList passes the current value to the adapter with the batch. The
 * first request is made at the end of initView.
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
import com.obvarix.app.Adapter.MessageSystemAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.MessageSystemActivityModel;
import com.obvarix.app.model.entity.myself.MessageBean;
import com.obvarix.app.utils.UtilsConfig;

import java.util.List;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_message_list)
public class MessageSystemActivity extends GT.GT_Activity.AnnotationActivity implements MessageSystemActivityModel.OnMessageSystemListener {
    private View statusBarView, emptyLayer;
    private TextView title;
    private SmartRefreshLayout smartRefreshLayer;
    private RecyclerView recyclerView;

    private MessageSystemAdapter adapter;
    private MessageSystemActivityModel bindingModel = new MessageSystemActivityModel();
    /**
     * Page counter starting at 1. The callback uses whatever value it holds when the answer
     * arrives.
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

        // The list layout is shared with the comment and like screens, so the title is set here.
        title.setText("系统消息");
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(this);

        // Needs to be set before the initial request below, since results come back only through
        // this listener.
        bindingModel.setOnMessageSystemListener(this);

        adapter = new MessageSystemAdapter(this);
        adapter.setLinearLayoutManager_V(recyclerView);
        smartRefreshLayer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                MessageSystemActivity.this.onRefresh();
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
        bindingModel.getMessageSystemList(page);
    }

    private void onMore() {
        // Raised before the request, so that page 2 follows page 1, and so on.
        page++;
        bindingModel.getMessageSystemList(page);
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
    public void onGetMessageSystemList(List<MessageBean> messageBeans) {
        adapter.setBeanLists(messageBeans, page);
        // Decides visibility from the adapter's list after the update, not from the incoming
        // batch.
        if (adapter.getBeanList().size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyLayer.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayer.setVisibility(View.GONE);
        }
        // Stops whichever of refresh or load-more is active.
        if (smartRefreshLayer.isRefreshing()) {
            smartRefreshLayer.finishRefresh();
        }
        if (smartRefreshLayer.isLoading()) {
            smartRefreshLayer.finishLoadMore();
        }
        // Fewer than 60 items ends paging; for example 59 stops it, while 60 allows another
        // request that may come back empty.
        if (messageBeans.size() < 60) {
            smartRefreshLayer.finishLoadMoreWithNoMoreData();
        }
    }
}

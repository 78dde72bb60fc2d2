/*
 * Shows received comments in a pull-to-refresh list that loads further pages on demand. The page
 * field is shared: onRefresh sets it to 1 and onMore increments it before each request to
 * MessageCommentActivityModel. onGetMessageCommentList then hands the returned batch to the
 * adapter together with that page number. The first page is requested as soon as the views are set
 * up.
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
import com.obvarix.app.Adapter.MessageCommentAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.MessageCommentActivityModel;
import com.obvarix.app.model.entity.myself.MessageBean;
import com.obvarix.app.utils.UtilsConfig;

import java.util.List;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_message_list)
public class MessageCommentActivity extends GT.GT_Activity.AnnotationActivity implements MessageCommentActivityModel.OnMessageCommentListener {
    private View statusBarView, emptyLayer;
    private TextView title;
    private SmartRefreshLayout smartRefreshLayer;
    private RecyclerView recyclerView;

    private MessageCommentAdapter adapter;
    private MessageCommentActivityModel bindingModel = new MessageCommentActivityModel();
    /**
     * Current 1-based page. It is read again when the answer arrives, so it must still match the
     * request that was sent.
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

        // The layout is shared with the like and system message screens, so the title is set in
        // code.
        title.setText("收到的评论");
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(this);

        // Set before the first request below, so the first page's answer has a receiver.
        bindingModel.setOnMessageCommentListener(this);

        adapter = new MessageCommentAdapter(this);
        adapter.setLinearLayoutManager_V(recyclerView);
        smartRefreshLayer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                MessageCommentActivity.this.onRefresh();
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
        bindingModel.getMessageCommentList(page);
    }

    private void onMore() {
        // Advanced before the request: after a refresh and two load-mores, the call asks for page
        // 3.
        page++;
        bindingModel.getMessageCommentList(page);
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
    public void onGetMessageCommentList(List<MessageBean> messageBeans) {
        adapter.setBeanLists(messageBeans, page);
        // Emptiness is judged on the adapter's list after the update rather than on this batch.
        // The list is swapped for the empty layer when the adapter holds nothing.
        if (adapter.getBeanList().size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyLayer.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayer.setVisibility(View.GONE);
        }
        // Ends whichever gesture started the request, so the layout leaves its refreshing or
        // loading state.
        if (smartRefreshLayer.isRefreshing()) {
            smartRefreshLayer.finishRefresh();
        }
        if (smartRefreshLayer.isLoading()) {
            smartRefreshLayer.finishLoadMore();
        }
        // A batch under 60 items is taken as the last page and turns further loading off. A full
        // batch of exactly 60 keeps it on, so the next load may return nothing.
        if (messageBeans.size() < 60) {
            smartRefreshLayer.finishLoadMoreWithNoMoreData();
        }
    }
}

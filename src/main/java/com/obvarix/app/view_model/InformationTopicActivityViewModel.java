/*
 * Shows a paged list of information items for the topic whose id arrives in the "topicId" intent
 * extra, along with that topic's title, result count and related hot-topic tags. The view model
 * registers itself with the model and the filter popup, so two streams drive the screen: user
 * actions (sort buttons, filter choice, tag taps, pull to refresh, load more) start requests, and
 * the model callbacks onGetTopicDetails and onInformationList update the views. The fields
 * topicId, sortDesc, showType and showPage hold the current query and are shared by every request.
 * onSearchShow restarts at page 1 with an empty list, while onMoreShow asks for the next page and
 * appends to it.
 */
package com.obvarix.app.view_model;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.InformationAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.InformationTopicActivityModel;
import com.obvarix.app.model.entity.information.InformationBean;
import com.obvarix.app.model.entity.topic.TopicBean;
import com.obvarix.app.model.entity.topic.TopicDetailsBean;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.InformationDetailsActivity;
import com.obvarix.app.view.activity.InformationTopicActivity;
import com.obvarix.app.view.activity.InterviewDetailsActivity;
import com.obvarix.app.widget.InformationSearchPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class InformationTopicActivityViewModel implements InformationTopicActivityModel.OnInformationTopicActivityModelListener, InformationSearchPopupWindow.OnInformationSearchClickListener {

    private InformationTopicActivity bindingView;
    private InformationTopicActivityModel bindingModel;

    /**
     * Sort key sent with every list request. It starts as "likecount" and the time button switches
     * it to "createdate".
     */
    private String sortDesc = "likecount";
    private String showType = "all";
    /**
     * One-based page number. It is reset to 1 for each new search and increased by one for each
     * load-more.
     */
    private int showPage = 1;

    private ArrayList<InformationBean> mData;
    /**
     * Popup offsets in pixels, derived from dp values in initView.
     */
    private int popupRight;
    private int popupTop;
    private InformationSearchPopupWindow informationSearchPopupWindow;
    private InformationAdapter informationAdapter;
    private String topicId;

    public InformationTopicActivityViewModel(InformationTopicActivity bindingView, InformationTopicActivityModel bindingModel) {
        mData = new ArrayList<>();
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;
        initView();
    }

    protected void initView() {
        ImmersionBar.with(bindingView)
                .statusBarDarkFont(false)
                .init();
        // Sets the placeholder view to the status bar's height so the content starts below the
        // status bar.
        bindingView.statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(bindingView);
        bindingModel.setOnInformationTopicActivityModelListener(this);

        bindingView.smartRefreshLayer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                onSearch();
            }
        });
        bindingView.smartRefreshLayer.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                onMoreShow();
            }
        });

        informationAdapter = new InformationAdapter(bindingView, mData);
        informationAdapter.setOnInformationItemClickListener(new InformationAdapter.OnInformationItemClickListener() {
            @Override
            public void onItemClick(int position, InformationBean info) {
                // An item whose typev is 3 opens the interview screen. Any other value opens the
                // general details screen, and the bean travels as the "informationBean" extra in
                // both cases.
                if (info.getTypev() == 3) {
                    bindingView.startActivity(new Intent(bindingView, InterviewDetailsActivity.class).putExtra("informationBean", info));
                } else {
                    bindingView.startActivity(new Intent(bindingView, InformationDetailsActivity.class).putExtra("informationBean", info));
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(bindingView, LinearLayoutManager.VERTICAL, false);
        bindingView.showRecyclerView.setLayoutManager(linearLayoutManager);
        bindingView.showRecyclerView.setAdapter(informationAdapter);

        informationSearchPopupWindow = new InformationSearchPopupWindow(bindingView);
        informationSearchPopupWindow.setOnInformationSearchClickListener(this);

        bindingView.filter.setText("全部");

        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // applyDimension multiplies the dp value by the screen density, and the cast then
        // truncates the result. For example, at density 2.0, 83dp becomes 166 px and 4dp becomes 8
        // px.
        popupRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 83, metrics);
        popupTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, metrics);

        Intent intent = bindingView.getIntent();
        topicId = intent.getStringExtra("topicId");
        // With no topic id the screen closes, and returning here means no request is ever sent.
        if (topicId == null) {
            bindingView.finish();
            return;
        }
        // Topic details and the first page of items are requested together. They come back through
        // the two separate model callbacks.
        bindingModel.getTopicDetails(topicId);
        onSearch();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toBack: {
                bindingView.finish();
                break;
            }
            case R.id.filterButton: {
                informationSearchPopupWindow.setShowType(showType);
                // The x offset is negative, so the popup is shifted left of the anchor's left edge
                // by popupRight pixels and dropped popupTop pixels below the anchor.
                informationSearchPopupWindow.showAsDropDown(view, -popupRight, popupTop);
                break;
            }
            // The tapped sort button gets size 14 and the first color, and the other button gets
            // size 10 and the second color. Then the list is rebuilt from page 1 with the new sort
            // key.
            case R.id.timeButton: {
                bindingView.timeButton.setTextColor(Color.parseColor("#fff8f8f8"));
                bindingView.timeButton.setTextSize(14);
                bindingView.pageviewButton.setTextColor(Color.parseColor("#ff94a5b1"));
                bindingView.pageviewButton.setTextSize(10);
                sortDesc = "createdate";
                onSearchShow();
                break;
            }
            case R.id.pageviewButton: {
                bindingView.pageviewButton.setTextColor(Color.parseColor("#fff8f8f8"));
                bindingView.pageviewButton.setTextSize(14);
                bindingView.timeButton.setTextColor(Color.parseColor("#ff94a5b1"));
                bindingView.timeButton.setTextSize(10);
                sortDesc = "likecount";
                onSearchShow();
                break;
            }
        }
    }

    /**
     * Rebuilds the hot-topic tags from scratch on every details response; removeAllViews keeps
     * tags from piling up when the topic changes.
     */
    private void setHot(TopicDetailsBean topicDetailsBean) {
        bindingView.topicName.setText("#" + topicDetailsBean.getTitle());
        bindingView.resultCount.setText(topicDetailsBean.getCount() + "条结果");
        bindingView.tagFlowlayout.removeAllViews();
        if (topicDetailsBean.getHot() != null && topicDetailsBean.getHot().size() > 0) {
            List<TopicBean> hot = topicDetailsBean.getHot();
            for (int i = 0; i < hot.size(); i++) {
                TopicBean topic = hot.get(i);
                final View view = bindingView.getLayoutInflater().inflate(R.layout.item_topic_hot, null);
                TextView name = view.findViewById(R.id.text);
                name.setText(topic.getTitle());
                // Tapping a tag makes that topic current and reloads both its details and its
                // list, while keeping the current sort and filter.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        topicId = topic.getId();
                        bindingModel.getTopicDetails(topicId);
                        onSearch();
                    }
                });
                bindingView.tagFlowlayout.addView(view);
            }
        }
    }

    /**
     * If there is no topic to query, a running pull-to-refresh is simply stopped, so the indicator
     * does not spin forever.
     */
    private void onSearch() {
        if (topicId != null) {
            onSearchShow();
        } else {
            if (bindingView.smartRefreshLayer.isRefreshing()) {
                bindingView.smartRefreshLayer.finishRefresh();
            }
        }
    }

    /**
     * Clearing the list and notifying the adapter before the request removes old rows at once.
     * setNoMoreData(false) turns load-more back on after an earlier short page turned it off.
     */
    private void onSearchShow() {
        showPage = 1;
        bindingView.smartRefreshLayer.setNoMoreData(false);
        mData.clear();
        informationAdapter.notifyDataSetChanged();
        bindingModel.getInformationListByTopicId(topicId, showPage, sortDesc, showType);
    }

    /**
     * The page is increased before the request, so the response for page n is appended after pages
     * 1 to n-1.
     */
    private void onMoreShow() {
        if (topicId != null) {
            ++showPage;
            bindingModel.getInformationListByTopicId(topicId, showPage, sortDesc, showType);
        } else {
            if (bindingView.smartRefreshLayer.isLoading()) {
                bindingView.smartRefreshLayer.finishLoadMore();
            }
        }
    }

    /**
     * Callback from the filter popup. It stores the chosen type and label, then restarts the list
     * from page 1.
     */
    @Override
    public void onClick(String showType, String showTypeText) {
        this.showType = showType;
        bindingView.filter.setText(showTypeText);
        onSearchShow();
    }

    @Override
    public void onGetTopicDetails(TopicDetailsBean topicDetailsBean) {
        setHot(topicDetailsBean);
    }

    /**
     * Appends a page and notifies only the new range. For example, with 60 items already shown and
     * 20 arriving, the adapter is told that 20 items were inserted at position 60.
     */
    @Override
    public void onInformationList(List<InformationBean> informationList) {
        int positionStart = mData.size();
        mData.addAll(informationList);
        informationAdapter.notifyItemRangeInserted(positionStart, informationList.size());

        // The empty layer replaces the list only when the total is still zero after this page is
        // added.
        if (mData.size() > 0) {
            bindingView.showRecyclerView.setVisibility(View.VISIBLE);
            bindingView.emptyLayer.setVisibility(View.GONE);
        } else {
            bindingView.showRecyclerView.setVisibility(View.GONE);
            bindingView.emptyLayer.setVisibility(View.VISIBLE);
        }

        // Whichever indicator started the request is stopped, whether it was pull-to-refresh or
        // load-more.
        if (bindingView.smartRefreshLayer.isRefreshing()) {
            bindingView.smartRefreshLayer.finishRefresh();
        }
        if (bindingView.smartRefreshLayer.isLoading()) {
            bindingView.smartRefreshLayer.finishLoadMore();
        }
        // A page of fewer than 60 items is taken as the last one. For example, a page of 15 items
        // turns off further loading until onSearchShow turns it back on.
        if (informationList.size() < 60) {
            bindingView.smartRefreshLayer.finishLoadMoreWithNoMoreData();
        }
    }
}

/*
 * Drives a topic page that lists the shows tagged with one topic, with the Activity holding the
 * views and the model doing the requests. initView wires refresh and load-more, the show grid and
 * the filter popup, then reads the topic id from the Intent and closes the screen if there is
 * none. With an id, it asks for the topic's details, which fill the header and hot-topic tags
 * through onGetTopicDetails, and for page 1 of its shows, which arrive in onShowList. Tapping a
 * hot tag swaps topicId and repeats both requests, so every later sort, filter, refresh and
 * load-more applies to the new topic.
 */
package com.obvarix.app.view_model;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.ShowAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.ShowTopicActivityModel;
import com.obvarix.app.model.entity.mtm.ToyLifeShowBean;
import com.obvarix.app.model.entity.show.ShowDetailsBean;
import com.obvarix.app.model.entity.topic.TopicBean;
import com.obvarix.app.model.entity.topic.TopicDetailsBean;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.EvaluateDetailsActivity;
import com.obvarix.app.view.activity.ShowTopicActivity;
import com.obvarix.app.view.activity.ToyLifeShowDetails2Activity;
import com.obvarix.app.widget.ShowSearchPopupWindow;

import java.util.List;

public class ShowTopicActivityViewModel implements ShowTopicActivityModel.OnShowTopicActivityModelListener, ShowSearchPopupWindow.OnShowSearchClickListener {
    private ShowTopicActivity bindingView;
    private ShowTopicActivityModel bindingModel;
    /**
     * Current page of the show list; onSearchShow resets it to 1, onMoreShow raises it, and
     * onShowList reads it back.
     */
    private int showPage = 1;
    private String sortDesc = "likecount", showType = "all";
    private int popupRight, popupTop;
    /**
     * Current topic; it is null only when the Intent gave none, and then the screen is finishing.
     */
    private String topicId;

    private ShowAdapter showAdapter;

    private ShowSearchPopupWindow showSearchPopupWindow;
    public ShowTopicActivityViewModel(ShowTopicActivity bindingView, ShowTopicActivityModel bindingModel) {
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;
        initView();
    }

    protected void initView() {
        ImmersionBar.with(bindingView)
                .statusBarDarkFont(false)
                .init();
        bindingView.statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(bindingView);

        // Registered before the first requests at the end of initView, so their results reach this
        // object.
        bindingModel.setOnShowTopicActivityModelListener(this);

        // Pull-to-refresh is on here and reloads page 1 of the current topic's shows; the topic
        // header is not requested again.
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

        showAdapter = new ShowAdapter(bindingView, null);
        showAdapter.setOnShowItemClickListener(new ShowAdapter.OnShowItemClickListener() {
            @Override
            public void onItemClick(int position, ToyLifeShowBean bean) {
                // typev routing: 1, 2 or 3 (any value with a low bit set, e.g. 5) opens the detail
                // screen; 4 has 4 & 3 = 0 and fetches details first, then onShowDetails opens
                // them; other values such as 8 do nothing.
                if ((bean.getTypev() & 3) > 0) {
                    bindingView.startActivity(new Intent(bindingView, ToyLifeShowDetails2Activity.class).putExtra("toyLifeShowBean", bean));
                } else if (bean.getTypev() == 4) {
                    bindingModel.getShowDetails(bindingView, bean);
                }
            }
        });
        showAdapter.setStaggeredGridLayoutManager_V(bindingView.showRecyclerView, 2);

        showSearchPopupWindow = new ShowSearchPopupWindow(bindingView);
        showSearchPopupWindow.setOnShowSearchClickListener(this);

        // Initial label for the starting showType "all".
        bindingView.filter.setText("全部");

        // dp to pixels: at density 2.0, 83dp is 166px and 4dp is 8px; the negated right offset
        // shifts the popup left of the filter button.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        popupRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 83f, dm);
        popupTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, dm);

        topicId = bindingView.getIntent().getStringExtra("topicId");
        // Without a topic id there is nothing to load, so the screen closes and no request is
        // made.
        if (topicId == null) {
            bindingView.finish();
        } else {
            bindingModel.getTopicDetails(topicId);
            onSearch();
        }
    }

    private void setHot(TopicDetailsBean bean) {
        // The header shows "#" plus the title, and the count followed by the result suffix, e.g. a
        // count of 12 gives "12条结果".
        bindingView.topicName.setText("#" + bean.getTitle());
        bindingView.resultCount.setText(bean.getCount() + "条结果");
        // Old tags are removed first, so each details result rebuilds the row instead of adding to
        // it.
        bindingView.tagFlowlayout.removeAllViews();
        if (bean.getHot() != null && bean.getHot().size() > 0) {
            List<TopicBean> topicBeanList = bean.getHot();
            for (int i = 0; i < topicBeanList.size(); i++) {
                TopicBean topicBean = topicBeanList.get(i);
                // Inflated without a parent, so the layout attributes on the item layout's root
                // are not applied.
                View item = bindingView.getLayoutInflater().inflate(R.layout.item_topic_hot, null);
                TextView text = item.findViewById(R.id.text);
                text.setText(topicBean.getTitle());
                // The listener captures this tag's topic; a tap switches the page to that topic
                // and requests its details and page 1 of its shows.
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        topicId = topicBean.getId();
                        bindingModel.getTopicDetails(topicId);
                        onSearch();
                    }
                });
                bindingView.tagFlowlayout.addView(item);
            }
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toBack:
                bindingView.finish();
                break;
            // The sort buttons mirror each other: the chosen one turns light at 14sp, the other
            // grey at 10sp; pageviewButton selects the likecount key and timeButton createdate,
            // and then page 1 reloads.
            case R.id.pageviewButton:
                bindingView.pageviewButton.setTextColor(Color.parseColor("#fff8f8f8"));
                bindingView.pageviewButton.setTextSize(14f);
                bindingView.timeButton.setTextColor(Color.parseColor("#ff94a5b1"));
                bindingView.timeButton.setTextSize(10f);
                sortDesc = "likecount";
                onSearchShow();
                break;
            case R.id.timeButton:
                bindingView.timeButton.setTextColor(Color.parseColor("#fff8f8f8"));
                bindingView.timeButton.setTextSize(14f);
                bindingView.pageviewButton.setTextColor(Color.parseColor("#ff94a5b1"));
                bindingView.pageviewButton.setTextSize(10f);
                sortDesc = "createdate";
                onSearchShow();
                break;
            case R.id.filterButton:
                // Passes the current type to the popup before showing it below the button.
                showSearchPopupWindow.setShowType(showType);
                showSearchPopupWindow.showAsDropDown(v, -popupRight, popupTop);
                break;
        }
    }

    private void onSearch() {
        // With no topic set, a refresh only stops its spinner and sends no request.
        if (topicId == null) {
            if (bindingView.smartRefreshLayer.isRefreshing()) bindingView.smartRefreshLayer.finishRefresh();
            return;
        }

        onSearchShow();
    }

    /** 搜索show */
    private void onSearchShow() {
        showPage = 1;
        // Clears the no-more-data state left by a short last page, so load-more works again after
        // a change of order, filter or topic.
        bindingView.smartRefreshLayer.setNoMoreData(false);
        bindingModel.getShowListByTopicId(topicId, showPage, sortDesc, showType);
    }

    /** 获取更多show */
    private void onMoreShow() {
        if (topicId == null) {
            if (bindingView.smartRefreshLayer.isLoading()) bindingView.smartRefreshLayer.finishLoadMore();
            return;
        }

        // Raised before the request because onShowList reads it to place the returned page.
        ++showPage;
        bindingModel.getShowListByTopicId(topicId, showPage, sortDesc, showType);
    }

    @Override
    public void onGetTopicDetails(TopicDetailsBean bean) {
        setHot(bean);
    }

    @Override
    public void onShowList(List<ToyLifeShowBean> beanList) {
        showAdapter.setBeanLists(beanList, showPage);

        // The list and the empty view swap on the adapter's whole list, so a short later page
        // keeps earlier results shown.
        if (showAdapter.getBeanList().size() > 0) {
            bindingView.showRecyclerView.setVisibility(View.VISIBLE);
            bindingView.emptyLayer.setVisibility(View.GONE);
        } else {
            bindingView.showRecyclerView.setVisibility(View.GONE);
            bindingView.emptyLayer.setVisibility(View.VISIBLE);
        }

        // Both spinners are stopped, since this callback ends refreshes and load-mores alike.
        if (bindingView.smartRefreshLayer.isRefreshing()) bindingView.smartRefreshLayer.finishRefresh();
        if (bindingView.smartRefreshLayer.isLoading()) bindingView.smartRefreshLayer.finishLoadMore();

        // Pages hold 10 items: e.g. 6 results marks the end, and load-more stays off until
        // onSearchShow clears it.
        if (beanList.size() < 10) bindingView.smartRefreshLayer.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onShowDetails(ShowDetailsBean bean) {
        // Only shows with an evaluation open the evaluation screen.
        if (bean.getEvaluate() != null) {
            Intent intent = new Intent(bindingView, EvaluateDetailsActivity.class);
            intent.putExtra("bean", bean.getEvaluate());
            intent.putExtra("product", bean.getProduct());
            intent.putExtra("showId", bean.getId());
            bindingView.startActivity(intent);
        }
    }

    @Override
    public void onClick(String type, String label) {
        showType = type;
        bindingView.filter.setText(label);
        onSearchShow();
    }
}

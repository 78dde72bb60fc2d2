/*
 * Drives a search screen that looks up users and shows for one submitted keyword, with the
 * Activity holding the views and the model doing the requests. initView wires the input box, the
 * load-more layout, both adapters and the filter popup, and registers this object as the model's
 * listener. A search starts only from the keyboard's search action, which stores the keyword and
 * reloads page 1 of both lists; the sort buttons and the popup reuse that stored keyword and
 * reload only the show list. Results come back through onSearchUserList and onSearchShowList,
 * which read the page counters that the request methods set, so each counter must be set before
 * its request is sent.
 */
package com.obvarix.app.view_model;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.gsls.gt.GT;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.obvarix.app.Adapter.ShowAdapter;
import com.obvarix.app.Adapter.ShowSearchUserAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.ShowSearchActivityModel;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.model.entity.mtm.ToyLifeShowBean;
import com.obvarix.app.model.entity.show.ShowDetailsBean;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.EvaluateDetailsActivity;
import com.obvarix.app.view.activity.ShowSearchActivity;
import com.obvarix.app.view.activity.ToyLifeShowDetails2Activity;
import com.obvarix.app.widget.ShowSearchPopupWindow;

import java.util.List;

public class ShowSearchActivityViewModel implements ShowSearchActivityModel.OnShowSearchListener, ShowSearchPopupWindow.OnShowSearchClickListener {
    private ShowSearchActivity bindingView;
    private ShowSearchActivityModel bindingModel;

    /**
     * Page counters for the two lists, where 1 is the first page; a new search resets them and
     * each further page raises one by one.
     */
    private int userPage = 1, showPage = 1;
    /**
     * Last keyword submitted from the keyboard; typing alone does not change it, so sort, filter
     * and load-more keep using the submitted text.
     */
    private String keyword = "";
    /**
     * Sort key and type filter sent with every show request; they keep their values when a new
     * keyword is searched.
     */
    private String sortDesc = "likecount", showType = "all";
    /**
     * Pixel offsets for the filter popup, computed once in initView.
     */
    private int popupRight, popupTop;

    private ShowAdapter showAdapter;
    private ShowSearchUserAdapter showSearchUserAdapter;

    private ShowSearchPopupWindow showSearchPopupWindow;
    public ShowSearchActivityViewModel(ShowSearchActivity bindingView, ShowSearchActivityModel bindingModel) {
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;
        initView();
    }

    protected void initView() {
        ImmersionBar.with(bindingView)
                .statusBarDarkFont(false)
                .init();
        bindingView.statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(bindingView);

        // Registered before any request can be made, so that results reach onSearchUserList and
        // onSearchShowList.
        bindingModel.setOnShowSearchListener(this);

        bindingView.searchEditText.requestFocus();
        bindingView.searchEditText.addTextChangedListener(searchTextWatcher);
        bindingView.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                GT.log("received actionId: " + actionId);

                // Only the search action runs a search; other actions return false so the default
                // handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = bindingView.searchEditText.getText().toString();
                    onSearch();
                    return true;
                }

                return false;
            }
        });

        // Pull-to-refresh is off here, so the layout fetches only through load-more, which asks
        // for the next show page.
        bindingView.smartRefreshLayer.setEnableRefresh(false);
        bindingView.smartRefreshLayer.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                onMoreShow();
            }
        });

        showSearchUserAdapter = new ShowSearchUserAdapter(bindingView);
        showSearchUserAdapter.setOnShowSearchUserAdapterListener(new ShowSearchUserAdapter.OnShowSearchUserAdapterListener() {
            @Override
            public void onFallowedUser(UserBean bean) {
                // Both follow callbacks send the same request shape: the user's id, with "to" true
                // to follow and false to unfollow.
                JSONObject params = new JSONObject();
                params.put("id", bean.getId());
                params.put("to", true);
                bindingModel.followedUser(params);
            }

            @Override
            public void onCancelFollowedUser(UserBean bean) {
                JSONObject params = new JSONObject();
                params.put("id", bean.getId());
                params.put("to", false);
                bindingModel.followedUser(params);
            }
        });
        showSearchUserAdapter.setLinearLayoutManager_V(bindingView.userRecyclerView);

        showAdapter = new ShowAdapter(bindingView, null);
        showAdapter.setOnShowItemClickListener(new ShowAdapter.OnShowItemClickListener() {
            @Override
            public void onItemClick(int position, ToyLifeShowBean bean) {
                // The low two bits pick the route: typev 1, 2 or 3 (or 5, since 5 & 3 = 1) opens
                // the detail screen directly; 4 gives 4 & 3 = 0 and fetches details first, with
                // onShowDetails opening the result; any other value, such as 8, does nothing.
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

        // System display metrics turn dp into pixels: at density 3.0, 83dp becomes 249px and 4dp
        // becomes 12px, and the int cast drops any fraction.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        popupRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 83f, dm);
        popupTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, dm);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toBack:
                bindingView.finish();
                break;
            // The two sort buttons mirror each other: the chosen one turns light at 14sp, the
            // other grey at 10sp, and then page 1 of shows reloads with the new key while the user
            // list stays as it is.
            case R.id.likeButton:
                bindingView.likeButton.setTextColor(Color.parseColor("#fff8f8f8"));
                bindingView.likeButton.setTextSize(14f);
                bindingView.timeButton.setTextColor(Color.parseColor("#ff94a5b1"));
                bindingView.timeButton.setTextSize(10f);
                sortDesc = "likecount";
                onSearchShow();
                break;
            case R.id.timeButton:
                bindingView.timeButton.setTextColor(Color.parseColor("#fff8f8f8"));
                bindingView.timeButton.setTextSize(14f);
                bindingView.likeButton.setTextColor(Color.parseColor("#ff94a5b1"));
                bindingView.likeButton.setTextSize(10f);
                sortDesc = "createdate";
                onSearchShow();
                break;
            // Users are paged by this plain button, separate from the layout's load-more gesture,
            // which serves only shows.
            case R.id.loadMore:
                onMoreUser();
                break;
            case R.id.filterButton:
                // Hands the current type to the popup before showing it; the negative x offset
                // shifts it left of the button by popupRight pixels.
                showSearchPopupWindow.setShowType(showType);
                showSearchPopupWindow.showAsDropDown(v, -popupRight, popupTop);
                break;
            case R.id.clearEditText:
                // Clearing the text fires the watcher, which hides this button; the stored keyword
                // and the shown results stay as they were.
                bindingView.searchEditText.setText("");
                break;
        }
    }

    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {}

        @Override
        public void afterTextChanged(Editable s) {
            // The clear button is visible only while the box holds text.
            if (TextUtils.isEmpty(bindingView.searchEditText.getText().toString())) bindingView.clearEditText.setVisibility(View.GONE);
            else bindingView.clearEditText.setVisibility(View.VISIBLE);
        }
    };

    private void onSearch() {
        // An empty keyword sends nothing; a running refresh is still stopped so its spinner does
        // not hang.
        if (keyword.isEmpty()) {
            if (bindingView.smartRefreshLayer.isRefreshing()) bindingView.smartRefreshLayer.finishRefresh();
            return;
        }

        // A new keyword restarts both lists at page 1; onSearchShow resets the show counter
        // itself.
        userPage = 1;
        bindingModel.searchUserList(keyword, userPage);
        onSearchShow();
    }

    /** 搜索show */
    private void onSearchShow() {
        showPage = 1;
        // Clears any earlier no-more-data state; without this, load-more would stay blocked after
        // a search whose last page was short.
        bindingView.smartRefreshLayer.setNoMoreData(false);
        bindingModel.searchShowList(keyword, showPage, sortDesc, showType);
    }

    /** 获取更多搜索用户 */
    private void onMoreUser() {
        if (keyword.isEmpty()) {
            if (bindingView.smartRefreshLayer.isLoading()) bindingView.smartRefreshLayer.finishLoadMore();
            return;
        }

        // The counter is raised before the request because onSearchUserList reads it to place the
        // returned page.
        ++userPage;
        bindingModel.searchUserList(keyword, userPage);
    }

    /** 获取更多show */
    private void onMoreShow() {
        if (keyword.isEmpty()) {
            if (bindingView.smartRefreshLayer.isLoading()) bindingView.smartRefreshLayer.finishLoadMore();
            return;
        }

        ++showPage;
        bindingModel.searchShowList(keyword, showPage, sortDesc, showType);
    }

    @Override
    public void onSearchUserList(List<UserBean> beanList) {
        // The page number goes with the list. The button hides when a page brings fewer than 10
        // users, e.g. 7 users on page 2 ends further loading, while exactly 10 keeps it visible.
        showSearchUserAdapter.setBeanLists(beanList, userPage);

        if (beanList.size() < 10) bindingView.loadMore.setVisibility(View.INVISIBLE);
        else bindingView.loadMore.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSearchShowList(List<ToyLifeShowBean> beanList) {
        showAdapter.setBeanLists(beanList, showPage);

        // The empty view depends on the adapter's whole list, not this page, so an empty page 3
        // still leaves earlier results visible.
        if (showAdapter.getBeanList().size() > 0) bindingView.emptyLayer.setVisibility(View.GONE);
        else bindingView.emptyLayer.setVisibility(View.VISIBLE);

        // Both spinners are stopped, as this callback answers both a first-page search and a
        // load-more.
        if (bindingView.smartRefreshLayer.isRefreshing()) bindingView.smartRefreshLayer.finishRefresh();
        if (bindingView.smartRefreshLayer.isLoading()) bindingView.smartRefreshLayer.finishLoadMore();

        // Pages hold 10 items, so a shorter page is the last: e.g. 4 results marks no more data,
        // and load-more stays off until onSearchShow resets it.
        if (beanList.size() < 10) bindingView.smartRefreshLayer.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onShowDetails(ShowDetailsBean bean) {
        // Only shows with an evaluation open a screen; for any other the tap ends here.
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

/*
 * Runs a keyword search over information articles with a sort order and a type filter, and shows
 * paged results in a refreshable list. The keyword is taken from the text field only when the
 * keyboard's search action fires. Refresh reuses that stored keyword, and the sort buttons and the
 * filter popup start a new first-page search with it. onSearchShow resets the page, the list and
 * the no-more-data state before asking the model; since the model's reply always appends, this
 * reset keeps pages of different queries apart. The launching intent's type sets the initial
 * filter and labels, and taps open interview or general detail screens by typev.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gsls.gt.GT;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.InformationAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.InformationSearchActivityModel;
import com.obvarix.app.model.entity.information.InformationBean;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.InformationDetailsActivity;
import com.obvarix.app.view.activity.InformationSearchActivity;
import com.obvarix.app.view.activity.InterviewDetailsActivity;
import com.obvarix.app.widget.InformationSearchPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class InformationSearchActivityViewModel implements InformationSearchActivityModel.OnInformationSearchModelListener, InformationSearchPopupWindow.OnInformationSearchClickListener {
    private InformationSearchActivity bindingView;
    private InformationSearchActivityModel bindingModel;
    private InformationSearchPopupWindow informationSearchPopupWindow;

    /**
     * Holds the last submitted keyword, not the live text. It starts empty, so refresh and
     * load-more do nothing until a search is submitted.
     */
    private String keyword = "";
    /**
     * Sort key sent to the model. It starts as "pageviews" and is switched by the two sort
     * buttons.
     */
    private String sortDesc = "pageviews";
    /**
     * Filter key sent to the model and shown to the popup. It stays "all" unless the intent type
     * or a popup choice replaces it.
     */
    private String showType = "all";
    private int showPage = 1;
    /**
     * Popup offsets in pixels, computed once at the end of initView.
     */
    private int popupRight;
    private int popupTop;
    private ArrayList<InformationBean> mData = new ArrayList<>();
    private InformationAdapter informationAdapter;

    public InformationSearchActivityViewModel(InformationSearchActivity bindingView, InformationSearchActivityModel bindingModel) {
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;
        initView();
    }

    protected void initView() {
        ImmersionBar.with(bindingView).statusBarDarkFont(false).init();
        bindingView.statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(bindingView);
        bindingModel.setOnInformationSearchModelListener(this);
        bindingView.searchEditText.requestFocus();
        // The watcher only toggles the clear button; typing alone never starts a search.
        bindingView.searchEditText.addTextChangedListener(searchTextWatcher);
        bindingView.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                GT.log("received actionId: " + actionId);
                // Only the keyboard's search action stores the field text as the keyword and
                // searches. Other actions return false, so their default handling still applies.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = bindingView.searchEditText.getText().toString();
                    onSearch();
                    return true;
                }
                return false;
            }
        });
        bindingView.smartRefreshLayer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                onSearch();
            }
        });
        bindingView.smartRefreshLayer.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                onMoreShow();
            }
        });


        informationAdapter = new InformationAdapter(bindingView, mData);
        informationAdapter.setOnInformationItemClickListener(new InformationAdapter.OnInformationItemClickListener() {
            @Override
            public void onItemClick(int position, InformationBean informationBean) {
                // Typev 3 opens the interview detail screen, and any other value opens the general
                // detail screen.
                if (informationBean.getTypev() == 3) {
                    bindingView.startActivity(new Intent(bindingView, InterviewDetailsActivity.class)
                            .putExtra("informationBean", informationBean));
                }else {
                    bindingView.startActivity(new Intent(bindingView, InformationDetailsActivity.class)
                            .putExtra("informationBean", informationBean));
                }
            }
        });
        LinearLayoutManager linearLayoutManager_v = new LinearLayoutManager(bindingView, LinearLayoutManager.VERTICAL, false);
        bindingView.showRecyclerView.setLayoutManager(linearLayoutManager_v);
        bindingView.showRecyclerView.setAdapter(informationAdapter);

        informationSearchPopupWindow = new InformationSearchPopupWindow(bindingView);
        informationSearchPopupWindow.setOnInformationSearchClickListener(this);

        // Types "1" to "5" each set both labels and a matching filter key. Any other value leaves
        // showType as "all" and the labels untouched.
        String type = bindingView.getIntent().getStringExtra("type");
        switch (type) {
            case "1":
                bindingView.typeName.setText("新品");
                bindingView.filter.setText("新品");
                showType = "NewProduct";
                break;
            case "2":
                bindingView.typeName.setText("展会");
                bindingView.filter.setText("展会");
                showType = "Exhibition";
                break;
            case "3":
                bindingView.typeName.setText("访谈");
                bindingView.filter.setText("访谈");
                showType = "Interview";
                break;
            case "4":
                bindingView.typeName.setText("实体");
                bindingView.filter.setText("实体");
                showType = "PhysicalStore";
                break;
            case "5":
                bindingView.typeName.setText("制作");
                bindingView.filter.setText("制作");
                showType = "Making";
                break;
        }
        // Uses the system display metrics to convert 83dp and 4dp to pixels. For example, at a
        // density of 3.0 they become 249 and 12.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        popupRight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 83, metrics);
        popupTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, metrics);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toBack:
                bindingView.finish();
                break;
            case R.id.filterButton:
                // Passes the current filter key to the popup before it is shown.
                informationSearchPopupWindow.setShowType(showType);
                // The negative x offset moves the popup 83dp left of the filter button's left
                // edge, and the y offset drops it 4dp below the button.
                informationSearchPopupWindow.showAsDropDown(view, -popupRight, popupTop);
                break;
            case R.id.clearEditText:
                // Clearing the text leaves the stored keyword as it is, so refresh still repeats
                // the last search.
                bindingView.searchEditText.setText("");
                break;
            case R.id.timeButton:
                // Highlights the chosen sort button with its colour and size 14 and dims the other
                // to size 10. It then restarts the search from page 1 with the new sort key.
                bindingView.timeButton.setTextColor(Color.parseColor("#fff8f8f8"));
                bindingView.timeButton.setTextSize(14);
                bindingView.pageviewButton.setTextColor(Color.parseColor("#ff94a5b1"));
                bindingView.pageviewButton.setTextSize(10);
                sortDesc = "createdate";
                onSearchShow();
                break;
            case R.id.pageviewButton:
                bindingView.pageviewButton.setTextColor(Color.parseColor("#fff8f8f8"));
                bindingView.pageviewButton.setTextSize(14);
                bindingView.timeButton.setTextColor(Color.parseColor("#ff94a5b1"));
                bindingView.timeButton.setTextSize(10);
                sortDesc = "pageviews";
                onSearchShow();
                break;
        }
    }

    /**
     * With no stored keyword only the refresh spinner is stopped; otherwise a new first-page
     * search runs.
     */
    private void onSearch() {
        if (keyword.isEmpty()) {
            if (bindingView.smartRefreshLayer.isRefreshing()) {
                bindingView.smartRefreshLayer.finishRefresh();
            }
        } else {
            onSearchShow();
        }
    }

    private void onSearchShow() {
        showPage = 1;
        // Clears any earlier no-more-data state so load-more works again for the new query.
        bindingView.smartRefreshLayer.setNoMoreData(false);
        // Empties the list first because onInformationList only appends.
        mData.clear();
        informationAdapter.notifyDataSetChanged();

        bindingModel.searchInformationList(keyword, showPage, sortDesc, showType);
    }

    /**
     * Load-more asks for the next page with the same keyword, sort and filter, e.g. page 1 becomes
     * page 2. With no keyword the loading spinner is only stopped.
     */
    private void onMoreShow() {
        if (keyword.isEmpty()) {
            if (bindingView.smartRefreshLayer.isLoading()) {
                bindingView.smartRefreshLayer.finishLoadMore();
            }
        } else {
            showPage = showPage + 1;
            bindingModel.searchInformationList(keyword, showPage, sortDesc, showType);
        }
    }

    @Override
    public void onClick(String type, String typeName) {
        showType = type;
        bindingView.filter.setText(typeName);

        onSearchShow();
    }

    @Override
    public void onInformationList(List<InformationBean> informationBeans) {
        // Appends after the current last row. For page 1 the list was emptied just before, so
        // insertion starts at 0.
        int position = mData.size();
        mData.addAll(informationBeans);
        informationAdapter.notifyItemRangeInserted(position, informationBeans.size());
        if (mData.size() > 0) {
            bindingView.showRecyclerView.setVisibility(View.VISIBLE);
            bindingView.emptyLayer.setVisibility(View.GONE);
        } else {
            bindingView.showRecyclerView.setVisibility(View.GONE);
            bindingView.emptyLayer.setVisibility(View.VISIBLE);
        }

        if (bindingView.smartRefreshLayer.isRefreshing()) {
            bindingView.smartRefreshLayer.finishRefresh();
        }
        if (bindingView.smartRefreshLayer.isLoading()) {
            bindingView.smartRefreshLayer.finishLoadMore();
        }

        // A reply of fewer than 60 items marks no more data. For example, a second page of 12
        // items stops further load-more.
        if (informationBeans.size() < 60) {
            bindingView.smartRefreshLayer.finishLoadMoreWithNoMoreData();
        }
    }

    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The clear button is visible only while the field has text.
            if (!TextUtils.isEmpty(bindingView.searchEditText.getText().toString())) {
                bindingView.clearEditText.setVisibility(View.VISIBLE);
            } else {
                bindingView.clearEditText.setVisibility(View.GONE);
            }
        }
    };
}

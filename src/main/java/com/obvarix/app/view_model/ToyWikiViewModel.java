/*
 * Drives the toy wiki screen by wiring the fragment's views to the model and keeping one
 * ResponseToy request that holds the category ids, keyword, sort, filters and page. Every change
 * to that request is sent through bindingModel.getToyProductList. Results come back through
 * onToyWikiModelListener, which fills the category, filter and product adapters and the ad banner;
 * a result on page 1 replaces the product list and any later page is appended. A second request,
 * responsePattern, carries the pattern filters picked in ToyWikiFilterSelectDialog, and they are
 * copied into responseToy so that category changes keep them. The side menu's expanded flag,
 * isExpand, is shared by the click handler, product taps and scroll-state changes, and each of
 * these first collapses the menu when it is expanded.
 */
package com.obvarix.app.view_model;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.gsls.gt.GT;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.MainViewIndexAdapter;
import com.obvarix.app.Adapter.ToyWikiBigAdapter;
import com.obvarix.app.Adapter.ToyWikiSearchFilterAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.ToyWikiModel;
import com.obvarix.app.model.entity.index.CategoryBean;
import com.obvarix.app.model.entity.index.ParentViewType;
import com.obvarix.app.model.entity.index.PatternBean;
import com.obvarix.app.model.entity.index.PatternDetailBean;
import com.obvarix.app.model.entity.index.RequestAdBean;
import com.obvarix.app.model.entity.index.ResponsePattern;
import com.obvarix.app.model.entity.index.ResponseToy;
import com.obvarix.app.model.entity.index.ToyBean;
import com.obvarix.app.utils.AdActionUtils;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.SearchProductActivity;
import com.obvarix.app.view.activity.ToyDetailActivity;
import com.obvarix.app.view.activity.ToyWikiAddToyActivity;
import com.obvarix.app.view.activity.ToyWikiAllLogActivity;
import com.obvarix.app.view.dialog.ToyWikiFilterSelectDialog;
import com.obvarix.app.view.fragment.ToyWikiFragment;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToyWikiViewModel {
    /**
     * Sort arrows shared by the four sort buttons: drawableRightDown marks the DESC state,
     * drawableRightUp marks ASC, and drawableUnSelect marks buttons that are not active.
     */
    private Drawable drawableRightDown, drawableRightUp, drawableUnSelect;
    /**
     * True while the side menu is widened to 191 dp; false while it sits at its 93 dp width.
     */
    private boolean isExpand = false;
    private ToyWikiFragment bindingView;
    private ToyWikiModel bindingModel;

    private MainViewIndexAdapter categoryAdapter;
    private ToyWikiBigAdapter toyWikiBigAdapter;
    private ToyWikiSearchFilterAdapter searchFilterAdapter;
    /**
     * The single product request object; page, size, sort, filter, keyword, mainId and subId all
     * live here and are read again each time a request is sent.
     */
    private ResponseToy responseToy;
    /**
     * Holds pattern-filter selections keyed by filter id; the category handlers merge them into
     * responseToy's filter.
     */
    private ResponsePattern responsePattern;
    private List<RequestAdBean> requestAdBeanList = new ArrayList<>();
    /**
     * Reused ad request; only its "adpath" entry is overwritten before each getAdData call.
     */
    private JSONObject requestAD = new JSONObject();
    /**
     * Set before the scroll listener asks for another page and cleared in onToyProductList, so a
     * fling sends at most one page request until a result arrives.
     */
    private boolean isLoadMore = false;

    public ToyWikiViewModel(ToyWikiFragment bindingView, ToyWikiModel bindingModel) {
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;
        initView();
    }

    protected void initView() {
        init();
    }

    private void init() {
        // Sizes the placeholder view to the status bar height so the content below starts under
        // the system bar.
        bindingView.status_view.getLayoutParams().height = UtilsConfig.getStatusBarHeight(bindingView.getActivity());
        // The listener is registered before initCategoryList and getAdData are called, so their
        // results reach onToyWikiModelListener.
        bindingModel.setOnToyWikiModelListener(onToyWikiModelListener);
        bindingModel.initCategoryList();

        bindingView.toTopBtn.setVisibility(View.GONE);
        // Starts with the ad path for category "0", which matches the mainId given to responseToy
        // below.
        requestAD.put("adpath", "app/list/0");
        bindingModel.getAdData(bindingView.getActivity(), requestAD);
        //初始化数据请求
        responseToy = new ResponseToy();
        // Default request is category "0" sorted by timepresalevalue DESC, and the sale-sort
        // button is marked selected so that its first tap flips the order instead of resetting it.
        responseToy.setMainId("0");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("timepresalevalue", "DESC");
        responseToy.setSorts(jsonObject);
        bindingView.toySaleSort.setSelected(true);
        drawableRightDown = bindingView.getActivity().getDrawable(R.mipmap.toy_wiki_sort_up);
        drawableRightUp = bindingView.getActivity().getDrawable(R.mipmap.toy_wiki_sort_down);
        drawableUnSelect = bindingView.getActivity().getDrawable(R.mipmap.sort_unselect_icon);
        bindingView.toySaleSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRightDown, null);
        bindingView.toyUpdateSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUnSelect, null);
        bindingView.toyPriceSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUnSelect, null);
        bindingView.toyLikeSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUnSelect, null);

        categoryAdapter = new MainViewIndexAdapter(bindingView.getContext(), onItemClickListener);
        categoryAdapter.setLinearLayoutManager_V(bindingView.categoryLV);
        toyWikiBigAdapter = new ToyWikiBigAdapter(bindingView.getContext(), onToyProductBigItemListener);
        // Products start in the 3-column layout; toyViewChangeShow switches between 3 and 5
        // columns.
        toyWikiBigAdapter.setStaggeredGridLayoutManager_V(bindingView.toyProductLV, 3);
        toyWikiBigAdapter.setScrollListener(bindingView.toyProductLV);
        // Captured once; setSpanCount changes the span count on this same manager, so the scroll
        // listener below always reads the current layout.
        final StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) bindingView.toyProductLV.getLayoutManager();
        bindingView.toyProductLV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change in scroll state collapses an expanded side menu; otherwise it hides
                // an open filter panel and brings back the floating search button.
                if (isExpand) {
                    int widthDpValue = UtilsConfig.dpToPx(bindingView.requireContext(), 93);
                    bindingView.expand_view_btn.setBackground(bindingView.getActivity().getDrawable(R.mipmap.toy_wiki_menu_expand_icon));
                    isExpand = false;
                    bindingView.toy_wiki_menu_view.getLayoutParams().width = widthDpValue;
                    bindingView.toy_wiki_menu_view.requestLayout();
                } else {
                    if (bindingView.searchFilterBg.getVisibility() == View.VISIBLE) {
                        bindingView.searchFilterBg.setVisibility(View.GONE);
                        bindingView.searchMainBtn.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findFirstCompletelyVisibleItemPositions writes one entry per span, so the array
                // must hold at least the largest span count (5). Only the first span's entry is
                // read.
                int[] newPositions = new int[6];
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPositions = layoutManager.findFirstCompletelyVisibleItemPositions(newPositions)[0];
                // The position is divided by the column count to get a row number, and the to-top
                // button appears past row 6. In 3 columns, position 21 gives 7 and shows it, while
                // 18 gives 6 and hides it; in 5 columns it first shows at position 35. A position
                // of -1 (nothing fully visible) gives 0 and hides it.
                if (firstVisibleItemPositions / (toyWikiBigAdapter.isShowSmall() ? 5 : 3) > 6) {
                    bindingView.toTopBtn.setVisibility(View.VISIBLE);
                } else {
                    bindingView.toTopBtn.setVisibility(View.GONE);
                }
                // Fires when the visible children plus the first position reach the item total.
                // For example, 12 visible children with first position 48 and a total of 60 gives
                // 60 >= 60, so page is bumped and 60 more items are asked for. The >= 0 check
                // skips the -1 case, and lists shorter than 4 items never page.
                if (!isLoadMore && (visibleItemCount + firstVisibleItemPositions) >= totalItemCount && firstVisibleItemPositions >= 0 && totalItemCount >= 4) {
                    GT.log("onScrolled dx=" + dx + ", dy=" + dy);
                    isLoadMore = true;
                    responseToy.setPage(responseToy.getPage() + 1);
                    responseToy.setSize(60);
                    bindingModel.getToyProductList(bindingView.getActivity(), responseToy);
                }
            }
        });

        searchFilterAdapter = new ToyWikiSearchFilterAdapter(bindingView.getContext());
        searchFilterAdapter.setStaggeredGridLayoutManager_V(bindingView.searchFilterRV, 4);
        searchFilterAdapter.setFilterListener(searchFilterListener);

        // Starts with no filter map; confirmListener creates it on the first confirmed selection.
        responsePattern = new ResponsePattern();

        bindingView.clearEditText.setVisibility(View.GONE);

        bindingView.swipe_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        // Pull-up paging follows the same page + 1, size 60 step as the scroll listener;
        // onToyProductList decides when this footer is enabled.
        bindingView.swipe_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                responseToy.setPage(responseToy.getPage() + 1);
                responseToy.setSize(60);
                bindingModel.getToyProductList(bindingView.getActivity(), responseToy);
            }
        });
        // Disabled at start, so further pages come from the scroll listener until onToyProductList
        // turns the footer on.
        bindingView.swipe_refresh_layout.setEnableLoadMore(false);

        // lastY lives in this listener across events: ACTION_DOWN records where the touch started,
        // and an ACTION_MOVE more than 100 px below that point hides the filter panel. Returning
        // true consumes every touch, so nothing under the panel receives it.
        bindingView.searchFilterBg.setOnTouchListener(new View.OnTouchListener() {
            float lastY = 0.0f;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastY = motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (motionEvent.getY() - lastY > 100) {
                            bindingView.searchFilterBg.setVisibility(View.GONE);
                            bindingView.searchMainBtn.setVisibility(View.VISIBLE);
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Re-requests from page 1 with size 60 while keeping the current sort, filter, keyword and
     * category; page 1 makes onToyProductList replace the list instead of appending to it.
     */
    public void refresh() {
        responseToy.setPage(1);
        responseToy.setSize(60);
        bindingModel.getToyProductList(bindingView.getActivity(), responseToy);
    }

    /**
     * Single click handler for the screen's buttons, dispatched by view id.
     */
    public void OnClickView(View view) {
        // While the menu is expanded, a tap on anything except the expand button only collapses
        // the menu and returns, so that button's own action does not run on this tap.
        if (R.id.expand_view_btn != view.getId() && isExpand) {
            int widthDpValue = UtilsConfig.dpToPx(bindingView.requireContext(), 93);
            bindingView.expand_view_btn.setBackground(bindingView.getActivity().getDrawable(R.mipmap.toy_wiki_menu_expand_icon));
            isExpand = false;
            bindingView.toy_wiki_menu_view.getLayoutParams().width = widthDpValue;
            bindingView.toy_wiki_menu_view.requestLayout();
            return;
        }
        switch (view.getId()) {
            case R.id.addToyBtn:
                bindingView.startActivity(new Intent(bindingView.getActivity(), ToyWikiAddToyActivity.class));
                break;
            case R.id.allLogBtn:
                bindingView.startActivity(new Intent(bindingView.getActivity(), ToyWikiAllLogActivity.class));
                break;
            // Clears both filter maps in place and the labels shown on the filter chips, then
            // reloads page 1 with sort, keyword and category unchanged.
            case R.id.resetSearchBtn:
                if (responseToy.getFilter() != null) {
                    responseToy.getFilter().clear();
                }
                if (responsePattern.getFilter() != null) {
                    responsePattern.getFilter().clear();
                }
                searchFilterAdapter.getFormDataShow().clear();
                searchFilterAdapter.notifyDataSetChanged();
                refresh();
                break;
            case R.id.expand_view_btn:
                int widthDpValue = 0;
                if (isExpand) {
                    widthDpValue = UtilsConfig.dpToPx(bindingView.requireContext(), 93);
                    bindingView.expand_view_btn.setBackground(bindingView.getActivity().getDrawable(R.mipmap.toy_wiki_menu_expand_icon));
                    isExpand = false;
                } else {
                    // Widening the menu also closes the filter panel so both are never open
                    // together.
                    widthDpValue = UtilsConfig.dpToPx(bindingView.requireContext(), 191);
                    bindingView.expand_view_btn.setBackground(bindingView.getActivity().getDrawable(R.mipmap.toy_wiki_menu_close_icon));
                    isExpand = true;
                    bindingView.searchFilterBg.setVisibility(View.GONE);
                    bindingView.searchMainBtn.setVisibility(View.VISIBLE);
                }
                GT.log("set width:" + widthDpValue);
                bindingView.toy_wiki_menu_view.getLayoutParams().width = widthDpValue;
                bindingView.toy_wiki_menu_view.requestLayout();
                break;
            case R.id.searchMainBtn:
            case R.id.searchBtn:
                // searchMainBtn and searchBtn share this toggle; the floating button is hidden
                // exactly while the filter panel is shown.
                if (bindingView.searchFilterBg.getVisibility() == View.GONE) {
                    bindingView.searchFilterBg.setVisibility(View.VISIBLE);
                    bindingView.searchMainBtn.setVisibility(View.GONE);
                } else {
                    bindingView.searchFilterBg.setVisibility(View.GONE);
                    bindingView.searchMainBtn.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.toTopBtn:
                bindingView.toyProductLV.scrollToPosition(0);
                // Scrolling the list alone leaves a collapsed header hidden; resetting the
                // AppBarLayout behavior offset to 0 brings the header fully back. The behavior is
                // null when none is attached to the layout params, and then only the list scrolls.
                AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) bindingView.appBarLayout.getLayoutParams()).getBehavior();
                if (behavior != null) {
                    behavior.setTopAndBottomOffset(0);
                }
                break;
            case R.id.toyWikiSearchBtn:
                Intent productSearchIntent = new Intent(bindingView.getActivity(), SearchProductActivity.class);
                // The keyword passed on is the label's current text, which is the placeholder text
                // while no search is active.
                productSearchIntent.putExtra("keyword", bindingView.searchKeyWord.getText().toString());
                productSearchIntent.putExtra("viewType", ParentViewType.TOY_WIKI.getViewType());
                bindingView.startActivity(productSearchIntent);
                break;
            case R.id.clearEditText:
                // Restores the same placeholder text and colour as the empty branch of
                // onReceiveSearchString, then reloads page 1 with an empty keyword.
                bindingView.searchKeyWord.setText("请输入关键词进行搜索");
                bindingView.searchKeyWord.setTextColor(0xff70808d);
                bindingView.clearEditText.setVisibility(View.GONE);
                responseToy.setKeyWord("");
                responseToy.setPage(1);
                responseToy.setSize(60);
                bindingModel.getToyProductList(bindingView.getActivity(), responseToy);
                break;
            // The four sort cases follow one pattern. Tapping the selected button flips its key
            // between DESC and ASC and swaps its arrow. Tapping another button replaces the sorts
            // object with a new one holding only that key at DESC, so only one sort key is ever
            // sent, and it marks only that button selected. Each case ends in refresh so results
            // restart at page 1.
            case R.id.toySaleSort:
                if (bindingView.toySaleSort.isSelected()) {
                    if (responseToy.getSorts().getString("timepresalevalue").equals("DESC")) {
                        responseToy.getSorts().put("timepresalevalue", "ASC");
                        bindingView.toySaleSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRightUp, null);
                    } else {
                        responseToy.getSorts().put("timepresalevalue", "DESC");
                        bindingView.toySaleSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRightDown, null);
                    }
                } else {
                    JSONObject jsonObject = new JSONObject();
                    responseToy.setSorts(jsonObject);
                    responseToy.getSorts().put("timepresalevalue", "DESC");
                    bindingView.toySaleSort.setSelected(true);
                    bindingView.toyUpdateSort.setSelected(false);
                    bindingView.toyPriceSort.setSelected(false);
                    bindingView.toyLikeSort.setSelected(false);
                    bindingView.toySaleSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRightDown, null);
                    bindingView.toyUpdateSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUnSelect, null);
                    bindingView.toyPriceSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUnSelect, null);
                    bindingView.toyLikeSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUnSelect, null);
                }
                refresh();
                break;
            case R.id.toyUpdateSort:
                if (bindingView.toyUpdateSort.isSelected()) {
                    if (responseToy.getSorts().getString("createdate").equals("DESC")) {
                        responseToy.getSorts().put("createdate", "ASC");
                        bindingView.toyUpdateSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRightUp, null);
                    } else {
                        responseToy.getSorts().put("createdate", "DESC");
                        bindingView.toyUpdateSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRightDown, null);
                    }
                } else {
                    JSONObject jsonObject = new JSONObject();
                    responseToy.setSorts(jsonObject);
                    responseToy.getSorts().put("createdate", "DESC");
                    bindingView.toySaleSort.setSelected(false);
                    bindingView.toyUpdateSort.setSelected(true);
                    bindingView.toyPriceSort.setSelected(false);
                    bindingView.toyLikeSort.setSelected(false);
                    bindingView.toySaleSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUnSelect, null);
                    bindingView.toyUpdateSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRightDown, null);
                    bindingView.toyPriceSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUnSelect, null);
                    bindingView.toyLikeSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUnSelect, null);
                }
                refresh();
                break;
            case R.id.toyPriceSort:
                if (bindingView.toyPriceSort.isSelected()) {
                    if (responseToy.getSorts().getString("pricevalue").equals("DESC")) {
                        responseToy.getSorts().put("pricevalue", "ASC");
                        bindingView.toyPriceSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRightUp, null);
                    } else {
                        responseToy.getSorts().put("pricevalue", "DESC");
                        bindingView.toyPriceSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRightDown, null);
                    }
                } else {
                    JSONObject jsonObject = new JSONObject();
                    responseToy.setSorts(jsonObject);
                    responseToy.getSorts().put("pricevalue", "DESC");
                    bindingView.toySaleSort.setSelected(false);
                    bindingView.toyUpdateSort.setSelected(false);
                    bindingView.toyPriceSort.setSelected(true);
                    bindingView.toyLikeSort.setSelected(false);
                    bindingView.toySaleSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUnSelect, null);
                    bindingView.toyUpdateSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUnSelect, null);
                    bindingView.toyPriceSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRightDown, null);
                    bindingView.toyLikeSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUnSelect, null);
                }
                refresh();
                break;
            case R.id.toyLikeSort:
                if (bindingView.toyLikeSort.isSelected()) {
                    if (responseToy.getSorts().getString("likecount").equals("DESC")) {
                        responseToy.getSorts().put("likecount", "ASC");
                        bindingView.toyLikeSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRightUp, null);
                    } else {
                        responseToy.getSorts().put("likecount", "DESC");
                        bindingView.toyLikeSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRightDown, null);
                    }
                } else {
                    JSONObject jsonObject = new JSONObject();
                    responseToy.setSorts(jsonObject);
                    responseToy.getSorts().put("likecount", "DESC");
                    bindingView.toySaleSort.setSelected(false);
                    bindingView.toyUpdateSort.setSelected(false);
                    bindingView.toyPriceSort.setSelected(false);
                    bindingView.toyLikeSort.setSelected(true);
                    bindingView.toySaleSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUnSelect, null);
                    bindingView.toyUpdateSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUnSelect, null);
                    bindingView.toyPriceSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUnSelect, null);
                    bindingView.toyLikeSort.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRightDown, null);
                }
                refresh();
                break;
            // Switches between small (5 columns) and large (3 columns) cards; the onScrolled row
            // maths reads isShowSmall to divide by the matching count.
            case R.id.toyViewChangeShow:
                if (toyWikiBigAdapter.isShowSmall()) {
                    toyWikiBigAdapter.setShowSmall(false);
                    ((StaggeredGridLayoutManager) bindingView.toyProductLV.getLayoutManager()).setSpanCount(3);
                } else {
                    toyWikiBigAdapter.setShowSmall(true);
                    ((StaggeredGridLayoutManager) bindingView.toyProductLV.getLayoutManager()).setSpanCount(5);
                }
                toyWikiBigAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * Called with the keyword chosen elsewhere. The request starts again at page 1, and only after
     * it is sent is the label updated. An empty string restores the placeholder and hides the
     * clear button; any other text is shown and the clear button appears.
     */
    public void onReceiveSearchString(String searchString) {
        responseToy.setKeyWord(searchString);
        responseToy.setPage(1);
        responseToy.setSize(60);
        bindingModel.getToyProductList(bindingView.getActivity(), responseToy);
        if (searchString.equals("")) {
            bindingView.searchKeyWord.setTextColor(0xff70808d);
            bindingView.searchKeyWord.setText("请输入关键词进行搜索");
            bindingView.clearEditText.setVisibility(View.GONE);
        } else {
            bindingView.searchKeyWord.setText(searchString);
            bindingView.searchKeyWord.setTextColor(0xfff7f7f8);
            bindingView.clearEditText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Product taps collapse an expanded menu instead of opening the item. Otherwise a null item
     * shows a toast and stops, and a real item is passed to ToyDetailActivity as the Serializable
     * extra "toy".
     */
    private ToyWikiBigAdapter.OnToyProductBigItemListener onToyProductBigItemListener = new ToyWikiBigAdapter.OnToyProductBigItemListener() {
        @Override
        public void onItemClick(ToyBean toyBean) {
            if (isExpand) {
                int widthDpValue = UtilsConfig.dpToPx(bindingView.requireContext(), 93);
                bindingView.expand_view_btn.setBackground(bindingView.getActivity().getDrawable(R.mipmap.toy_wiki_menu_expand_icon));
                isExpand = false;
                bindingView.toy_wiki_menu_view.getLayoutParams().width = widthDpValue;
                bindingView.toy_wiki_menu_view.requestLayout();
            } else {
                if (toyBean == null) {
                    GT.toast("玩具不存在！");
                    return;
                }
                Intent intent = new Intent(bindingView.getActivity(), ToyDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("toy", toyBean);
                intent.putExtras(bundle);
                bindingView.startActivity(intent);
            }
        }
    };

    /**
     * Receives the confirmed selection for one filter. Putting it under currentFilterId in both
     * maps replaces any earlier choice for that filter and leaves other filters untouched, and the
     * refresh reloads page 1 with the new filter.
     */
    private ToyWikiFilterSelectDialog.OnFilterSelectConfirmListener confirmListener = new ToyWikiFilterSelectDialog.OnFilterSelectConfirmListener() {
        @Override
        public void onConfirmClick(String currentFilterId, List<String> currentFilterSelectedList, PatternBean parentBean, List<PatternDetailBean> currentFilterSelectedDataList) {
            GT.log("pattern filterList:" + currentFilterSelectedList.size());
            GT.log("pattern filterID:" + currentFilterId);
            GT.log("pattern parent is:" + parentBean.getId());
            if (responsePattern.getFilter() == null) {
                responsePattern.setFilter(new HashMap<String, List<String>>());
                responsePattern.getFilter().put(currentFilterId, currentFilterSelectedList);
            } else {
                responsePattern.getFilter().put(currentFilterId, currentFilterSelectedList);
            }
            if (responseToy.getFilter() == null) {
                responseToy.setFilter(new HashMap<String, List<String>>());
            }
            responseToy.getFilter().put(currentFilterId, currentFilterSelectedList);
            refresh();
            StringBuilder showLabelBuilder = new StringBuilder();
            // Joins the chosen titles with "|" and removes the trailing separator: titles A and B
            // give "A|B", and an empty selection gives "". The label is stored under the parent
            // pattern id, not the filter id, because the chips are keyed by parent pattern.
            for (PatternDetailBean selectedItem : currentFilterSelectedDataList) {
                showLabelBuilder.append(selectedItem.getTitle()).append("|");
            }
            if (showLabelBuilder.length() > 0) {
                showLabelBuilder.deleteCharAt(showLabelBuilder.length() - 1);
            }
            searchFilterAdapter.getFormDataShow().put(parentBean.getId(), showLabelBuilder.toString());
            GT.log("getFormDataShow key:" + parentBean.getId());
            GT.log("getFormData value:" + showLabelBuilder.toString());
            searchFilterAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Opens the multi-select filter dialog for the tapped pattern. An empty coltype or "1" gives a
     * 1-column grid and any other number gives 2; Integer.parseInt throws NumberFormatException on
     * a non-numeric coltype. The keyword is cleared before responsePattern is handed to the
     * dialog.
     */
    private ToyWikiSearchFilterAdapter.OnToyWikiSearchFilterListener searchFilterListener = new ToyWikiSearchFilterAdapter.OnToyWikiSearchFilterListener() {
        @Override
        public void onItemClick(PatternBean patternBean) {
            responsePattern.setFilterTypeId(patternBean.getId());
            ToyWikiFilterSelectDialog dialog = new ToyWikiFilterSelectDialog();
            dialog.setSelectOne(false);
            if (TextUtils.isEmpty(patternBean.getColtype())) {
                dialog.setCulItems(1);
            } else if (Integer.parseInt(patternBean.getColtype()) == 1) {
                dialog.setCulItems(1);
            } else {
                dialog.setCulItems(2);
            }
            dialog.setParentPattern(patternBean);
            responsePattern.setKeyWord("");
            dialog.setPattern(responsePattern);
            dialog.setConfirmListener(confirmListener);
            bindingView.startDialogFragment(dialog);
        }
    };

    private MainViewIndexAdapter.OnItemClickListener onItemClickListener = new MainViewIndexAdapter.OnItemClickListener() {
        @Override
        public void onClick(int position, CategoryBean bean) {
            GT.log("parent click");
            // A new top category drops the sub-category and restarts at page 1. The toy filter is
            // emptied and then refilled from responsePattern, so pattern filters the user
            // confirmed survive the switch while any other keys are dropped.
            responseToy.setMainId(bean.getId());
            responseToy.setSubId("");
            responseToy.setPage(1);
            responseToy.getFilter().clear();
            if (responsePattern != null && responsePattern.getFilter() != null) {
                responseToy.getFilter().putAll(responsePattern.getFilter());
            }
            // Ad path follows the category: an id of 5 gives "app/list/5".
            requestAD.put("adpath", "app/list/" + bean.getId());
            bindingModel.getAdData(bindingView.getActivity(), requestAD);
            bindingModel.getToyProductList(bindingView.getActivity(), responseToy);
            // The filter chips switch to the new category's patterns, and responsePattern is
            // pointed at the same category so later dialogs ask for its filters.
            searchFilterAdapter.setBeanList(bean.getPatterns());
            responsePattern.setMainId(bean.getId());
            responsePattern.setSubId(null);
            responsePattern.setSubId("");
            // Paging is reset and the view returns to the top with the header expanded, so the new
            // first page is shown from its start.
            bindingView.swipe_refresh_layout.resetNoMoreData();
            bindingView.appBarLayout.setExpanded(true);
            bindingView.toyProductLV.scrollToPosition(0);
            if (bindingView.searchFilterBg.getVisibility() == View.VISIBLE) {
                bindingView.searchFilterBg.setVisibility(View.GONE);
                bindingView.searchMainBtn.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onChildClick(CategoryBean parentBean, CategoryBean clickBean) {
            GT.log("child click");
            // Sub-category ad path nests the child id under the parent id: parent 5 and child 12
            // give "app/list/5/12".
            requestAD.put("adpath", "app/list/" + parentBean.getId() + "/" + clickBean.getId());
            bindingModel.getAdData(bindingView.getActivity(), requestAD);
            Map<String, List<String>> request = new HashMap<>();
            List<String> subdata = new ArrayList<>();
            subdata.add(clickBean.getId());
            request.put(parentBean.getId(), subdata);
            responseToy.setMainId(parentBean.getId());
            responseToy.setSubId(clickBean.getId());
            // Unlike onClick, the toy filter is not cleared first here; pattern filters are merged
            // on top of what it already holds.
            if (responsePattern != null && responsePattern.getFilter() != null) {
                responseToy.getFilter().putAll(responsePattern.getFilter());
            }
            responsePattern.setSubId(clickBean.getId());
            responseToy.setPage(1);
            bindingModel.getToyProductList(bindingView.getActivity(), responseToy);
            bindingView.swipe_refresh_layout.resetNoMoreData();
            bindingView.appBarLayout.setExpanded(true);
            bindingView.toyProductLV.scrollToPosition(0);
            searchFilterAdapter.setBeanList(clickBean.getPatterns());
            searchFilterAdapter.notifyDataSetChanged();
            if (bindingView.searchFilterBg.getVisibility() == View.VISIBLE) {
                bindingView.searchFilterBg.setVisibility(View.GONE);
                bindingView.searchMainBtn.setVisibility(View.VISIBLE);
            }
        }
    };

    private ToyWikiModel.OnToyWikiModelListener onToyWikiModelListener = new ToyWikiModel.OnToyWikiModelListener() {
        @Override
        public void onGetCategoryList(List<CategoryBean> categoryList) {
            // Selects the first category and loads its patterns into the chips. A pattern request
            // built from that category's id and its first pattern id fetches filter details, and
            // the first product page is requested with the default request from init.
            GT.log("category list size:" + categoryList.size());
            categoryAdapter.setBeanList(categoryList);
            categoryAdapter.setSelectPosition(0);
            ResponsePattern pattern = new ResponsePattern(categoryList.get(0).getId(), null, categoryList.get(0).getPatterns().get(0).getId());
            searchFilterAdapter.setBeanList(categoryList.get(0).getPatterns());
            bindingModel.getFilterList(pattern);
            bindingModel.getToyProductList(bindingView.getActivity(), responseToy);
        }

        @Override
        public void onGetFilterList(List<PatternDetailBean> filterDetailList) {
            GT.log("filter list size:" + filterDetailList.size());
        }

        @Override
        public void onToyProductList(List<ToyBean> toyBeanList) {
            // A null result is treated as empty so the adapter and size checks below still run.
            if (toyBeanList == null) {
                toyBeanList = new ArrayList<>();
            }
            GT.log("toy list size:" + toyBeanList.size());
            // The page stored in responseToy at callback time decides replace or append, so it
            // must not change between sending a request and its result.
            if (responseToy.getPage() == 1) {
                toyWikiBigAdapter.setBeanList(toyBeanList);
            } else {
                toyWikiBigAdapter.setBeanLists(toyBeanList);
            }
            if (bindingView.swipe_refresh_layout.isRefreshing()) {
                bindingView.swipe_refresh_layout.finishRefresh();
            }
            if (bindingView.swipe_refresh_layout.isLoading()) {
                bindingView.swipe_refresh_layout.finishLoadMore();
            }
            // Fewer than 30 items enables the footer and marks it as having no more data; a fuller
            // page keeps the footer off and leaves paging to the scroll listener. Either way
            // isLoadMore is cleared so the next scroll-triggered page can be asked for.
            if (toyBeanList.size() < 30) {
                bindingView.swipe_refresh_layout.setEnableLoadMore(true);
                bindingView.swipe_refresh_layout.finishLoadMoreWithNoMoreData();
            } else {
                bindingView.swipe_refresh_layout.setEnableLoadMore(false);
            }
            isLoadMore = false;
        }

        @Override
        public void onGetAdData(List<RequestAdBean> adBeanList) {
            // With no ads the banner is hidden; otherwise their image URLs are collected in list
            // order so banner positions line up with adBeanList.
            if (adBeanList == null || adBeanList.size() == 0) {
                bindingView.bannerAdView.setVisibility(View.GONE);
            } else {
                GT.log("获取广告数据size:" + adBeanList.size());
                requestAdBeanList = adBeanList;
                List<String> imgUrlList = new ArrayList<>();
                for (RequestAdBean requestAdBean : adBeanList) {
                    imgUrlList.add(requestAdBean.getImgurl());
                }
                // Releases the running banner before new images are set, so images from an earlier
                // category are not kept.
                bindingView.bannerAdView.releaseBanner();
                bindingView.bannerAdView.setImages(imgUrlList).setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        Glide.with(context).load(path).centerCrop().into(imageView);
                    }
                }).setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        GT.log("Banner clicked : " + position);
                        // Uses the list captured from this callback, so the position matches the
                        // images loaded with it, and the ad's action is run by
                        // AdActionUtils.adAction.
                        RequestAdBean clickAdBean = adBeanList.get(position);
                        GT.log("AdBean type: " + clickAdBean.getAdtype());
                        AdActionUtils.adAction(bindingView.requireContext(), clickAdBean);
                    }
                });
                bindingView.bannerAdView.start();
            }
        }
    };
}

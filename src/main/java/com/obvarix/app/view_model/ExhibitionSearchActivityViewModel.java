/*
 * Drives an exhibition search screen, linking the search box, pull-to-refresh, load-more, a year
 * picker and two sort buttons to a model, then draws the model's replies into a list. The
 * constructor registers this object as the model's listener and requests the year list. That reply
 * puts a 0 entry at the front of the list and selects it, which runs a search only once a keyword
 * has been submitted. A new search resets to page 1 and load-more moves to the next page; both
 * send the current keyword, year and sort key. While year is still -1, a search request asks for
 * the year list again instead.
 */
package com.obvarix.app.view_model;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.gsls.gt.GT;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.ExhibitionAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.ExhibitionSearchActivityModel;
import com.obvarix.app.model.entity.information.ExhibitionBean;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.ExhibitionSearchActivity;
import com.obvarix.app.view.dialog.ExhibitionDetailsDialog;

import java.util.List;
import java.util.Locale;
import java.util.function.Function;

public class ExhibitionSearchActivityViewModel implements ExhibitionSearchActivityModel.OnExhibitionSearchActivityModelListener {

    private ExhibitionSearchActivity bindingView;
    private ExhibitionSearchActivityModel bindingModel;

    public ExhibitionSearchActivityViewModel(ExhibitionSearchActivity bindingView, ExhibitionSearchActivityModel bindingModel) {
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;

        // initView runs inside the constructor, so the activity's views must already be bound when
        // this object is created.
        initView();
    }

    protected void initView() {
        ImmersionBar.with(bindingView).statusBarDarkFont(false).init();

        // Sets the placeholder view to the status bar height so content starts below the bar that
        // ImmersionBar draws over.
        bindingView.statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(bindingView);

        // The listener is set here, before getYearList at the end of initView, so that reply
        // reaches onGetYearList.
        this.bindingModel.setOnExhibitionSearchActivityModelListener(this);

        this.bindingView.searchEditText.requestFocus();
        this.bindingView.searchEditText.addTextChangedListener(searchTextWatcher);

        this.bindingView.searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                GT.log("received actionId: " + actionId);
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // keyword is updated only on the IME search action; typing alone leaves it
                    // unchanged, so refresh and load-more reuse the last submitted text.
                    keyword = bindingView.searchEditText.getText().toString();
                    onSearch();
                    // Returning true consumes the search action; any other action returns false
                    // and gets the default handling.
                    return true;
                }

                return false;
            }
        });

        this.bindingView.smartRefreshLayer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh reruns the current search from page 1; with an empty keyword
                // onSearch only stops the refresh animation.
                onSearch();
            }
        });

        this.bindingView.smartRefreshLayer.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                onMoreShow();
            }
        });

        this.exhibitionAdapter = new ExhibitionAdapter(bindingView);
        this.exhibitionAdapter.setOnExhibitionItemClickListener(new ExhibitionAdapter.OnExhibitionItemClickListener() {
            @Override
            public void onItemClick(int position, ExhibitionBean bean) {
                // The row position goes with the id so that onAddExhibitionPageviews can update
                // that row when the reply arrives.
                bindingModel.addExhibitionPageviews(bean.getId(), position);

                bindingView.startDialogFragment(new ExhibitionDetailsDialog(bean));
            }
        });
        this.exhibitionAdapter.setLinearLayoutManager_V(this.bindingView.showRecyclerView);

        // Starts the setup chain: the reply goes to onGetYearList, which selects a year through
        // changeYear.
        this.bindingModel.getYearList();
    }

    public void onClick(View view) {
        switch (view.getId()){
            case R.id.toBack:
                this.bindingView.finish();
                break;
            case R.id.filterButton:
                // yearList stays null until onGetYearList receives a non-empty list, so the picker
                // cannot open before then.
                if (this.yearList == null) {
                    return;
                }

                OptionPicker picker = new OptionPicker(this.bindingView);
                picker.setData(this.yearList.stream().map(new Function<Integer, String>() {
                    @Override
                    public String apply(Integer year) {
                        // 0 is the entry that onGetYearList puts at the front, shown as 全部; any
                        // other year gets the suffix, for example 2023 becomes "2023年".
                        if (year == 0) {
                            return "全部";
                        }
                        return String.format(Locale.getDefault(), "%d年", year);
                    }
                }).toArray());
                WheelView wheelView = picker.getWheelView();
                wheelView.setCurtainEnabled(false);
                wheelView.setIndicatorEnabled(false);
                wheelView.setTextColor(0xFF808080);
                wheelView.setSelectedTextColor(0xFF505050);
                TextView labelView = picker.getLabelView();
                labelView.setTextColor(0xFF505050);

                picker.setOnOptionPickedListener(new OnOptionPickedListener() {
                    @Override
                    public void onOptionPicked(int position, Object item) {
                        // Picker positions line up with yearList indexes because the labels were
                        // mapped from yearList in the same order.
                        changeYear(yearList.get(position));
                    }
                });
                picker.show();
                break;
            case R.id.clearEditText:
                // Clearing the box hides the clear button through searchTextWatcher but keeps the
                // last submitted keyword.
                this.bindingView.searchEditText.setText("");
                break;
            case R.id.timeButton:
                this.bindingView.timeButton.setTextColor(Color.parseColor("#fff8f8f8"));
                this.bindingView.timeButton.setTextSize(14);
                this.bindingView.pageviewButton.setTextColor(Color.parseColor("#ff94a5b1"));
                this.bindingView.pageviewButton.setTextSize(10);

                // The time button sends an empty sort key; "pageviews" is the field's starting
                // value and is sent by the other button.
                this.sortDesc = "";
                // Calls onSearchShow directly, skipping onSearch's empty-keyword check, so
                // changing the sort reloads page 1 even before any search.
                this.onSearchShow();
                break;
            case R.id.pageviewButton:
                this.bindingView.pageviewButton.setTextColor(Color.parseColor("#fff8f8f8"));
                this.bindingView.pageviewButton.setTextSize(14);
                this.bindingView.timeButton.setTextColor(Color.parseColor("#ff94a5b1"));
                this.bindingView.timeButton.setTextSize(10);

                this.sortDesc = "pageviews";
                this.onSearchShow();
                break;
        }
    }

    /**
     * keyword holds the last submitted search text; sortDesc, year and showPage are sent with each
     * list request.
     */
    private String keyword = "";
    private String sortDesc = "pageviews";
    /**
     * Stays -1 until the year list arrives; 0 is the entry placed at the front of that list.
     */
    private int year = -1;
    private int showPage = 1;
    private List<Integer> yearList;

    private ExhibitionAdapter exhibitionAdapter;

    private TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows the clear button only while the box holds text; the check runs after every
            // edit.
            if (!TextUtils.isEmpty(bindingView.searchEditText.getText().toString())) {
                bindingView.clearEditText.setVisibility(View.VISIBLE);
            } else {
                bindingView.clearEditText.setVisibility(View.GONE);
            }
        }
    };

    private void onSearch() {
        // With no keyword no request is sent, but a running refresh animation is stopped so it
        // does not hang.
        if (keyword.isEmpty()) {
            if (bindingView.smartRefreshLayer.isRefreshing()) bindingView.smartRefreshLayer.finishRefresh();
            return;
        }
        onSearchShow();
    }

    private void onSearchShow() {
        showPage = 1;

        // A negative year means no year list has arrived yet, so the year list is requested again;
        // its reply calls changeYear, which searches again.
        if (year < 0) {
            if (bindingView.smartRefreshLayer.isRefreshing()) bindingView.smartRefreshLayer.finishRefresh();
            this.bindingModel.getYearList();
            return;
        }
        showPage = 1;
        // Re-enables load-more, which finishLoadMoreWithNoMoreData may have disabled on an earlier
        // last page.
        bindingView.smartRefreshLayer.setNoMoreData(false);
        this.bindingModel.getExhibitionList(1, year, keyword, sortDesc);
    }

    private void onMoreShow() {
        if (keyword.isEmpty()) {
            if (bindingView.smartRefreshLayer.isLoading()) bindingView.smartRefreshLayer.finishLoadMore();
            return;
        }
        // showPage rises before the reply arrives; for example, after page 1 the next load-more
        // requests page 2.
        this.showPage++;
        this.bindingModel.getExhibitionList(this.showPage, year, keyword, sortDesc);
    }

    private void changeYear(int year) {
        this.year = year;
        if (year == 0) {
            this.bindingView.filter.setText("全部");
        }else {
            this.bindingView.filter.setText(String.format(Locale.getDefault(), "%d年", year));
        }

        // onSearch does nothing when keyword is empty, so picking a year before a search only
        // changes the label.
        onSearch();
    }

    @Override
    public void onExhibitionList(List<ExhibitionBean> exhibitionBeanList) {
        // showPage goes with the list so the adapter knows which page these beans belong to.
        this.exhibitionAdapter.setBeanLists(exhibitionBeanList, this.showPage);
        // The empty view depends on the adapter's whole list, not just this reply.
        if (this.exhibitionAdapter.getBeanList().size() > 0) {
            this.bindingView.showRecyclerView.setVisibility(View.VISIBLE);
            this.bindingView.emptyLayer.setVisibility(View.GONE);
        }else {
            this.bindingView.showRecyclerView.setVisibility(View.GONE);
            this.bindingView.emptyLayer.setVisibility(View.VISIBLE);
        }
        if (bindingView.smartRefreshLayer.isRefreshing()) bindingView.smartRefreshLayer.finishRefresh();
        if (bindingView.smartRefreshLayer.isLoading()) bindingView.smartRefreshLayer.finishLoadMore();
        // Pages hold up to 60 items, so a shorter reply, such as 45 items, marks the last page and
        // stops further load-more.
        if (exhibitionBeanList.size() < 60) bindingView.smartRefreshLayer.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onGetYearList(List<Integer> yearList) {
        // An empty reply is ignored, leaving yearList null and year at -1.
        if (yearList.size() > 0) {
            this.yearList = yearList;
            // Inserts 0 at index 0 of the received list itself, then selects it so the search
            // starts with the 全部 filter.
            yearList.add(0, 0);
            changeYear(yearList.get(0));
        }
    }

    @Override
    public void onAddExhibitionPageviews(int position, int pageviews) {
        // position is the row recorded at click time; the count is stored as a string on the bean
        // and the row is redrawn.
        this.exhibitionAdapter.getBeanList().get(position).setPageviews(String.valueOf(pageviews));
        this.exhibitionAdapter.notifyItemChanged(position);
    }
}

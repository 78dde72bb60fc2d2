/*
 * Shows the stored user's paged list of items awaiting payment, with two sort toggles, a search
 * key picked on another screen and a switch between two grid densities. Every request sends the
 * same shared state: user id, page, key and the sort map. onRefresh resets to page 1 and onMore
 * advances the page. The model answers through onGetNeedPayList, which fills the adapter, swaps
 * between the list and the empty layer, and stops the refresh or load-more spinner. That callback
 * also closes load-more when a returned page has fewer than 60 rows.
 */
package com.obvarix.app.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.gsls.gt.GT;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.NeedPayAdapter;
import com.obvarix.app.MyApplication;
import com.obvarix.app.R;
import com.obvarix.app.model.NeedPayActivityModel;
import com.obvarix.app.model.entity.NeedPayBean;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.utils.UtilsConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_need_pay)
public class NeedPayActivity extends GT.GT_Activity.AnnotationActivity implements NeedPayActivityModel.OnNeedPayListener {
    public View statusBarView, emptyLayer;
    public SmartRefreshLayout smartRefreshLayer;
    public RecyclerView recyclerView;
    public TextView dateSortBtn, priceSortBtn, searchToyBtn, showBtn;
    public Button clearEditText;
    private NeedPayAdapter needPayAdapter;
    private ActivityResultLauncher keyLauncher;
    private NeedPayActivityModel bindingModel = new NeedPayActivityModel();
    /**
     * Search filter sent with every request; it starts empty, is set from the search screen's
     * result and is emptied again by the clear button.
     */
    private String key = "";
    /**
     * One-based page counter, also read by onGetNeedPayList when the reply arrives, so the adapter
     * gets the page value current at callback time.
     */
    private int page = 1;

    /**
     * Holds a single sort column at a time: picking the other column replaces the whole map, while
     * clicking the active column only flips its value between "asc" and "desc".
     */
    private Map<String, String> sort = new HashMap<>();
    /**
     * Icons shown on the right of the active sort button (one per direction) and on the inactive
     * one.
     */
    private Drawable drawableRightUp, drawableRightDown, drawableUnSelect;
    /**
     * Read once when the activity object is built; onRefresh and onMore call user.getId(), so a
     * user_info_key entry must already be stored.
     */
    UserBean user = MyApplication.getIntense().getSp().query("user_info_key", UserBean.class);

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        statusBarView = findViewById(R.id.statusBarView);
        smartRefreshLayer = findViewById(R.id.smartRefreshLayer);
        emptyLayer = findViewById(R.id.emptyLayer);
        recyclerView = findViewById(R.id.recyclerView);
        dateSortBtn = findViewById(R.id.dateSortBtn);
        priceSortBtn = findViewById(R.id.priceSortBtn);
        searchToyBtn = findViewById(R.id.searchToyBtn);
        showBtn = findViewById(R.id.showBtn);
        clearEditText = findViewById(R.id.clearEditText);

        ImmersionBar.with(this).statusBarDarkFont(false).init();
        // Sizes the spacer view to the status bar height so the content starts below it.
        statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(this);

        drawableRightDown = getDrawable(R.mipmap.toy_wiki_sort_up);
        drawableRightUp = getDrawable(R.mipmap.toy_wiki_sort_down);
        drawableUnSelect = getDrawable(R.mipmap.sort_unselect_icon);
        // Starts ascending on anticipatedcompensation with the date button selected; no sort icon
        // is set until the first click.
        sort.put("anticipatedcompensation", "asc");
        dateSortBtn.setSelected(true);
        smartRefreshLayer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                NeedPayActivity.this.onRefresh();
            }
        });
        smartRefreshLayer.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                onMore();
            }
        });
        // Registered here, before the activity starts, as the result API requires; a RESULT_OK
        // reply replaces the key, shows the clear button and reloads from page 1.
        keyLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                key = result.getData().getStringExtra("key");
                searchToyBtn.setText(key);
                clearEditText.setVisibility(View.VISIBLE);
                onRefresh();
            }
        });
        needPayAdapter = new NeedPayAdapter(this);
        // Four spans by default; showBtn switches between 4 and 6.
        needPayAdapter.setStaggeredGridLayoutManager_V(recyclerView, 4);
        // The listener is attached before the first request so the first reply has a receiver.
        bindingModel.setOnNeedPayListener(this);
        onRefresh();
    }

    /**
     * Restarts paging so the reply replaces the list from the first page.
     */
    private void onRefresh() {
        page = 1;
        bindingModel.getNeedPayList(user.getId(), page, key, sort);
    }

    /**
     * The page is raised before the request, so the reply's page number matches the page that was
     * asked for.
     */
    private void onMore() {
        page++;
        bindingModel.getNeedPayList(user.getId(), page, key, sort);
    }

    @GT.Annotations.GT_Click(value = {R.id.toBack, R.id.dateSortBtn, R.id.priceSortBtn, R.id.searchToyBtn, R.id.clearEditText, R.id.showBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toBack:
                finish();
                break;
            case R.id.dateSortBtn:
                // A second click on the active date button flips its direction: "desc" becomes
                // "asc", and any other value, including the initial "asc", becomes "desc".
                // Selecting it from the price button starts a fresh map at "desc" and resets the
                // price icon to unselected.
                if (dateSortBtn.isSelected()) {
                    String status = sort.get("anticipatedcompensation");
                    if (Objects.equals(status, "desc")) {
                        sort.put("anticipatedcompensation", "asc");
                        dateSortBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRightUp, null);
                    } else {
                        sort.put("anticipatedcompensation", "desc");
                        dateSortBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRightDown, null);
                    }
                } else {
                    sort = new HashMap<>();
                    sort.put("anticipatedcompensation", "desc");
                    dateSortBtn.setSelected(true);
                    priceSortBtn.setSelected(false);
                    priceSortBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUnSelect, null);
                    dateSortBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRightDown, null);
                }
                onRefresh();
                break;
            // Mirrors the date case for the needpay column; switching here drops the
            // anticipatedcompensation entry because the map is rebuilt.
            case R.id.priceSortBtn:
                if (priceSortBtn.isSelected()) {
                    String status = sort.get("needpay");
                    if (Objects.equals(status, "desc")) {
                        sort.put("needpay", "asc");
                        priceSortBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRightUp, null);
                    } else {
                        sort.put("needpay", "desc");
                        priceSortBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRightDown, null);
                    }
                } else {
                    sort = new HashMap<>();
                    sort.put("needpay", "desc");
                    priceSortBtn.setSelected(true);
                    dateSortBtn.setSelected(false);
                    dateSortBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableUnSelect, null);
                    priceSortBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableRightDown, null);
                }
                onRefresh();
                break;
            case R.id.searchToyBtn:
                // The current button text goes out as the starting keyword; the new key comes back
                // through keyLauncher.
                Intent intent = new Intent(this, SearchProductActivity.class);
                intent.putExtra("keyword", searchToyBtn.getText().toString());
                intent.putExtra("viewType", "");
                keyLauncher.launch(intent);
                break;
            // Removes the search filter and hides its clear button, then reloads page 1.
            case R.id.clearEditText:
                key = "";
                searchToyBtn.setText(key);
                clearEditText.setVisibility(View.GONE);
                onRefresh();
                break;
            case R.id.showBtn:
                // Small mode packs six spans with a lighter label; leaving it restores four spans.
                if (needPayAdapter.isSmall()) {
                    needPayAdapter.setSmall(false);
                    ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(4);
                    showBtn.setTextColor(0xffb3bec6);
                } else {
                    needPayAdapter.setSmall(true);
                    ((StaggeredGridLayoutManager) recyclerView.getLayoutManager()).setSpanCount(6);
                    showBtn.setTextColor(0xfff8f8f8);
                }
                break;
        }
    }

    @Override
    public void onGetNeedPayList(List<NeedPayBean> list) {
        // Emptiness is judged from the adapter's whole list, not from the page just returned.
        needPayAdapter.setBeanLists(list, page);
        if (needPayAdapter.getBeanList().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayer.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyLayer.setVisibility(View.VISIBLE);
        }
        // Only the spinner that is running gets finished, so one callback serves both refresh and
        // load-more.
        if (smartRefreshLayer.isRefreshing()) {
            smartRefreshLayer.finishRefresh();
        }
        if (smartRefreshLayer.isLoading()) {
            smartRefreshLayer.finishLoadMore();
        }
        // The 60 threshold applies to the page just returned, not to the accumulated total. A page
        // shorter than 60 rows closes load-more.
        if (list.size() < 60) {
            smartRefreshLayer.finishLoadMoreWithNoMoreData();
        }
    }
}

/*
 * Multi-select picker of toys for a group whose id arrives in the intent. The model loads one page
 * at a time by page number, group id and keyword, and answers through onGroupItemList. The main
 * adapter shows the loaded toys, while a horizontal second adapter holds the picked ones, and
 * checked flags are kept in step between the two. Confirming passes the picked list to the model,
 * and onAddMtmGroupItemList then returns RESULT_OK and closes.
 */
package com.obvarix.app.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.SelectToyMtmAdapter;
import com.obvarix.app.Adapter.SelectedToyMtmAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.SelectToyMtmActivityModel;
import com.obvarix.app.model.entity.mtm.ToyMtmBean;
import com.obvarix.app.utils.SoftKeyboardUtil;
import com.obvarix.app.utils.UtilsConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_select_toy_mtm)
public class SelectToyMtmActivity extends GT.GT_Activity.AnnotationActivity implements SelectToyMtmActivityModel.OnSelectToyMtmListener {
    private SelectToyMtmActivityModel bindingModel = new SelectToyMtmActivityModel();
    public View statusBarView;
    public EditText searchEditText;
    public SmartRefreshLayout smartRefreshLayer;
    public RecyclerView recyclerView;
    public RecyclerView selectedRecyclerView;
    public View selectedLayer;

    private SelectToyMtmAdapter adapter;
    private SelectedToyMtmAdapter selectedToyMtmAdapter;

    /**
     * Read from the "groupId" intent extra and used in every load and in the final add; null if
     * the extra is absent.
     */
    private String groupId;
    /**
     * One-based page number: onRefresh resets it to 1, onMore raises it before requesting, and it
     * is handed to the adapter with each result.
     */
    private int page = 1;
    /**
     * Empty until a search is made, then kept so that load-more pages use the same filter as the
     * refresh that preceded them.
     */
    private String keyWord = "";

    @Override
    protected void initView(Bundle mSavedInstance) {
        super.initView(mSavedInstance);

        statusBarView = findViewById(R.id.statusBarView);
        searchEditText = findViewById(R.id.searchEditText);
        smartRefreshLayer = findViewById(R.id.smartRefreshLayer);
        recyclerView = findViewById(R.id.recyclerView);
        selectedRecyclerView = findViewById(R.id.selectedRecyclerView);
        selectedLayer = findViewById(R.id.selectedLayer);

        groupId = getIntent().getStringExtra("groupId");

        // Set before the first onRefresh at the end of initView, so the first page has a receiver.
        bindingModel.setOnSelectToyMtmListener(this);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(this);
        // The strip of picked toys stays hidden until at least one toy is picked.
        selectedLayer.setVisibility(View.GONE);

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a reload; returning false leaves the
                // event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String name = textView.getText().toString().trim();
                    keyWord = name;
                    onRefresh();
                    SoftKeyboardUtil.hideSoftInput(textView, true);
                }
                return false;
            }
        });

        smartRefreshLayer.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Qualified because, inside this listener, a bare onRefresh() would resolve to the
                // listener's own one-argument method.
                SelectToyMtmActivity.this.onRefresh();
            }
        });

        smartRefreshLayer.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                onMore();
            }
        });

        selectedToyMtmAdapter = new SelectedToyMtmAdapter(this, new ArrayList<ToyMtmBean>());
        selectedToyMtmAdapter.setLinearLayoutManager_H(selectedRecyclerView);
        selectedToyMtmAdapter.setOnItemDeleteListener(new SelectedToyMtmAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(int position, ToyMtmBean item) {
                // Removal by position returns the bean, so its id can be matched in the main list
                // below.
                ToyMtmBean removeBean = selectedToyMtmAdapter.getBeanList().remove(position);
                selectedToyMtmAdapter.notifyItemRemoved(position);
                // Rebinds the items that shifted down; with 4 picked and position 1 deleted, the
                // range is start 1, count 2.
                selectedToyMtmAdapter.notifyItemRangeChanged(position, selectedToyMtmAdapter.getBeanList().size() - position);
                if (selectedToyMtmAdapter.getBeanList().size() == 0) {
                    selectedLayer.setVisibility(View.GONE);
                }
                // Unchecks only the first loaded entry with the same id; if that toy is not on a
                // loaded page, nothing changes there.
                List<ToyMtmBean> beanList = adapter.getBeanList();
                for (int i = 0; i < beanList.size(); i++) {
                    ToyMtmBean toyMtmBean = beanList.get(i);
                    if (toyMtmBean.getId().equals(removeBean.getId())) {
                        toyMtmBean.setChecked(false);
                        adapter.notifyItemChanged(i);
                        break;
                    }
                }
            }
        });

        adapter = new SelectToyMtmAdapter(this);
        adapter.setLinearLayoutManager_V(recyclerView);
        adapter.setOnItemClickListener(new SelectToyMtmAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ToyMtmBean item) {
                // The item's current checked flag decides the outcome: checked appends it to the
                // picked list, unchecked removes it by equals.
                if (item.isChecked()) {
                    selectedToyMtmAdapter.getBeanList().add(item);
                    selectedToyMtmAdapter.notifyItemInserted(selectedToyMtmAdapter.getBeanList().size() - 1);
                    selectedLayer.setVisibility(View.VISIBLE);
                } else {
                    selectedToyMtmAdapter.getBeanList().remove(item);
                    selectedToyMtmAdapter.notifyDataSetChanged();
                    if (selectedToyMtmAdapter.getBeanList().size() == 0) {
                        selectedLayer.setVisibility(View.GONE);
                    }
                }
            }
        });

        onRefresh();

    }

    private void onRefresh() {
        // Back to the first page, so the adapter receives page 1 with the next result.
        page = 1;
        bindingModel.getMtmGroupItemList(page, groupId, keyWord);
    }

    private void onMore() {
        page++;
        bindingModel.getMtmGroupItemList(page, groupId, keyWord);
    }

    @GT.Annotations.GT_Click({R.id.toBack, R.id.confirmButton, R.id.clearSelect})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.toBack:
                finish();
                break;
            case R.id.clearSelect:
                // Empties the picked strip and unchecks every loaded toy, leaving both lists
                // consistent.
                selectedToyMtmAdapter.getBeanList().clear();
                selectedToyMtmAdapter.notifyDataSetChanged();
                selectedLayer.setVisibility(View.GONE);

                adapter.getBeanList().forEach(new Consumer<ToyMtmBean>() {
                    @Override
                    public void accept(ToyMtmBean toyMtmBean) {
                        toyMtmBean.setChecked(false);
                    }
                });
                adapter.notifyDataSetChanged();
                break;
            case R.id.confirmButton:
                // Nothing is sent while no toy is picked; only a toast is shown.
                if (selectedToyMtmAdapter.getBeanList().size() == 0) {
                    GT.toast("请选择玩具");
                    return;
                }
                // On success the model calls onAddMtmGroupItemList.
                bindingModel.addMtmGroupItemList(groupId, selectedToyMtmAdapter.getBeanList());
                break;
        }
    }

    @Override
    public void onGroupItemList(List<ToyMtmBean> beanList) {

        // Re-mark items that are already in the selected list
        beanList.forEach(new Consumer<ToyMtmBean>() {
            @Override
            public void accept(ToyMtmBean toyMtmBean) {
                // Each new bean is compared by equals with every picked bean; a match sets it
                // checked, and no match leaves its flag as delivered.
                for (int i = 0; i < selectedToyMtmAdapter.getBeanList().size(); i++) {
                    if (toyMtmBean.equals(selectedToyMtmAdapter.getBeanList().get(i))) {
                        toyMtmBean.setChecked(true);
                    }
                }
            }
        });

        // The current page goes along with the list: 1 after onRefresh, higher after onMore.
        adapter.setBeanLists(beanList, page);

        // Ends whichever indicator started this load, whether refresh or load-more.
        if (smartRefreshLayer.isRefreshing()) {
            smartRefreshLayer.finishRefresh();
        }
        if (smartRefreshLayer.isLoading()) {
            smartRefreshLayer.finishLoadMore();
        }

        // A page shorter than 60 is taken as the last one; with 42 items, or none, the layout is
        // told there is no more data.
        if (beanList.size() < 60) {
            smartRefreshLayer.finishRefreshWithNoMoreData();
        }
    }

    @Override
    public void onAddMtmGroupItemList() {
        // Tells the caller that the picked toys were added for the group.
        setResult(Activity.RESULT_OK);
        finish();
    }
}

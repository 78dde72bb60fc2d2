/*
 * Backs a dialog that lets the user pick one KeyValue from the dialog's list, shown in a
 * two-column staggered grid with a search filter. The refresh and load-more gestures load nothing
 * and only close their indicators after 500 ms. Search replaces the adapter's list with the
 * matching entries, and confirm reports the adapter's current selection to the dialog's listener
 * before closing.
 */
package com.obvarix.app.view_model;

import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.obvarix.app.Adapter.KeyValueAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.KeyValue;
import com.obvarix.app.view.dialog.KeyValueDialog;

import java.util.function.Predicate;
import java.util.stream.Collectors;

public class KeyValueDialogViewModel {

    private KeyValueDialog bindingView;
    public KeyValueDialogViewModel(KeyValueDialog bindingDialog) {
        this.bindingView = bindingDialog;
        initView();
    }

    private KeyValueAdapter keyValueAdapter;
    protected void initView() {

        bindingView.mainCategoryDialogTitle.setText("选择栏目");
        keyValueAdapter = new KeyValueAdapter(bindingView.getContext(), bindingView.getList());
        keyValueAdapter.setStaggeredGridLayoutManager_V(bindingView.categoryRV, 2);
        bindingView.categorySRL.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                bindingView.categorySRL.finishRefresh(500);

            }
        });
        bindingView.categorySRL.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                bindingView.categorySRL.finishLoadMore(500);
            }
        });
    }

    public void onClick(View view){

        switch (view.getId()){
            case R.id.categoryDialogClose:
                bindingView.dismiss();
                break;
            case R.id.searchFilterBtn:

                String key = bindingView.categorySearch.getText().toString().trim();

                // The selection is cleared first, so an item filtered out of view cannot still be
                // confirmed.
                keyValueAdapter.setKeyValue(null);
                keyValueAdapter.setBeanList(bindingView.getList().stream().filter(new Predicate<KeyValue>() {
                    @Override
                    public boolean test(KeyValue data) {
                        // This is a case-sensitive substring match on the value. An empty search
                        // string matches every entry, which restores the full list.
                        return data.getV().contains(key);
                    }
                }).collect(Collectors.toList()));
                break;
            case R.id.confirmButton:
                KeyValue keyValue = keyValueAdapter.getKeyValue();
                // Without a selection or a listener nothing is reported, but the dialog closes
                // either way.
                if (keyValue != null && bindingView.getOnSelectedItemListener() != null) {
                    bindingView.getOnSelectedItemListener().onSelectItem(keyValue);
                }
                bindingView.dismiss();
                break;

        }
    }
}

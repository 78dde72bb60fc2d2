/*
 * Backs a searchable multi-select dialog of snapshot beans. setData stores the full list and
 * copies it into a filtered list that the adapter displays. The search button rebuilds that
 * filtered list from the full list by title match. Confirm hands clones of the selected,
 * still-visible items to the dialog's listener and then closes the dialog.
 */
package com.obvarix.app.view_model;

import android.view.View;

import com.obvarix.app.Adapter.FormDataSnapshotSelectAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.myself.SnapshotBean;
import com.obvarix.app.view.dialog.FormDataSnapshotSelectDialog;

import java.util.ArrayList;
import java.util.List;

public class FormDataSnapshotSelectViewModel {
    private FormDataSnapshotSelectDialog bindingView;
    private FormDataSnapshotSelectAdapter adapter;

    private List<SnapshotBean> all = new ArrayList<>();
    /**
     * The adapter is given this same list instance in initView, so the list is cleared and
     * refilled in place rather than replaced.
     */
    private List<SnapshotBean> filterData = new ArrayList<>();

    public FormDataSnapshotSelectViewModel(FormDataSnapshotSelectDialog bindingView) {
        this.bindingView = bindingView;
        initView();
    }

    public void setData(List<SnapshotBean> all) {
        this.all = all;
        filterData.addAll(all);
        adapter.setBeanList(filterData);
    }

    protected void initView() {
        adapter = new FormDataSnapshotSelectAdapter(bindingView.requireContext(), filterData);
        adapter.setLinearLayoutManager_V(bindingView.optionRV);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.optionDialogClose:
                bindingView.dismiss();
                break;
            case R.id.searchOptionBtn: {
                // Uses the trimmed keyword. An empty keyword restores every item; otherwise
                // matching is a case-sensitive substring test on getFieldtitle, e.g. "ab" keeps
                // "cab" but not "AB".
                String keyword = bindingView.optionSearch.getText().toString().trim();
                filterData.clear();
                if (keyword.isEmpty()) {
                    filterData.addAll(all);
                } else {
                    for (int i = 0; i < all.size(); i++) {
                        SnapshotBean bean = all.get(i);
                        if (bean.getFieldtitle().contains(keyword)) {
                            filterData.add(bean);
                        }
                    }
                }
                adapter.setBeanList(filterData);
            }
            break;
            case R.id.confirmButton:
                if (bindingView.getOnSelectListener() != null) {
                    List<SnapshotBean> selectList = new ArrayList<>();
                    // Only items left visible by the last search are checked, so a selected item
                    // that is filtered out is not returned.
                    for (int i = 0; i < filterData.size(); i++) {
                        SnapshotBean bean = filterData.get(i);
                        if (bean.isSelected()) {
                            try {
                                // Each selected bean is passed through clone(). A
                                // CloneNotSupportedException is rethrown as an unchecked
                                // exception.
                                selectList.add(bean.clone());
                            } catch (CloneNotSupportedException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                    bindingView.getOnSelectListener().onSelectListData(selectList);
                }
                // The dialog closes after confirm even when no listener is set.
                bindingView.dismiss();
        }
    }
}

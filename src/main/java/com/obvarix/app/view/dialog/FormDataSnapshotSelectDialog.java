/*
 * Lets the user pick which review data items to change. setData marks each item as selected or not
 * and copies earlier edits onto it, and initView then passes that list to the view model. setData
 * must therefore run before the view is created. Otherwise the view model receives the initial
 * empty list.
 */
package com.obvarix.app.view.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.myself.SnapshotBean;
import com.obvarix.app.view_model.FormDataSnapshotSelectViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 审核数据项选择。
 */
@GT.Annotations.GT_AnnotationDialogFragment(R.layout.dialog_form_data_snapshot_select)
public class FormDataSnapshotSelectDialog extends GT.GT_Dialog.AnnotationDialogFragment {
    private FormDataSnapshotSelectViewModel viewModel;

    public EditText optionSearch;
    public RecyclerView optionRV;

    private OnSelectListener onSelectListener;

    /**
     * Starts as an empty list, which is what initView passes on if setData was never called.
     */
    private List<SnapshotBean> all = new ArrayList<>();

    /**
     * @param all      需要渲染的所有数据。
     * @param selected 已选择过的数据。
     */
    public void setData(List<SnapshotBean> all, List<SnapshotBean> selected) {
        this.all = all;


        for (int i = 0; i < all.size(); i++) {
            SnapshotBean item = all.get(i);
            //将用户已选择和未选择的数据进行标注。
            item.setSelected(selected.contains(item));

            //已选择过的数据项，同步用户之前填写的新值。
            if (selected.contains(item)) {
                // For example, take all = [A, B, C] and selected = [B2], where B2 equals B. B
                // becomes selected and takes B2's new value and value ids, while A and C stay
                // unselected. If several equal beans exist, the last one wins.
                for (int j = 0; j < selected.size(); j++) {
                    SnapshotBean bean = selected.get(j);
                    if (bean.equals(item)) {
                        item.setNewValue(bean.getNewValue());
                        item.setNewValueIds(bean.getNewValueIds());
                    }
                }
            }
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public OnSelectListener getOnSelectListener() {
        return onSelectListener;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setHideBackground();
        setClickExternalNoHideDialog();

        optionRV = view.findViewById(R.id.optionRV);
        optionSearch = view.findViewById(R.id.optionSearch);


        viewModel = new FormDataSnapshotSelectViewModel(this);
        viewModel.setData(all);
    }

    @GT.Annotations.GT_Click({R.id.confirmButton, R.id.optionDialogClose, R.id.searchOptionBtn})
    public void onClick(View view) {
        viewModel.onClick(view);
    }

    public interface OnSelectListener {
        void onSelectListData(List<SnapshotBean> list);
    }
}

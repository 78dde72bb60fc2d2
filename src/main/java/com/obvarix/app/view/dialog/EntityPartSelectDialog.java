/*
 * Lets the user pick an entity item from a searchable list. initView hides the background, keeps
 * the dialog open on outside taps, binds the list and search views, and creates the view model
 * with a binding model the dialog owns. The entity id and the OnSelectedItemListener are plain
 * fields that are set before showing. The view model receives this dialog, so it can read them.
 */
package com.obvarix.app.view.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.EntityPartSelectDialogModel;
import com.obvarix.app.model.entity.mtm.EntityInfoBean;
import com.obvarix.app.view_model.EntityPartSelectDialogViewModel;

/**
 * 实体选择弹窗。
 */
@GT.Annotations.GT_AnnotationDialogFragment(R.layout.dialog_entity_part_select)
public class EntityPartSelectDialog extends GT.GT_Dialog.AnnotationDialogFragment {
    private EntityPartSelectDialogViewModel viewModel;
    private EntityPartSelectDialogModel bindingModel = new EntityPartSelectDialogModel();

    public TextView categorySearch;
    public RecyclerView categoryRV;

    private OnSelectedItemListener onSelectedItemListener;
    private String entityId;

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public OnSelectedItemListener getOnSelectedItemListener() {
        return onSelectedItemListener;
    }

    public void setOnSelectedItemListener(OnSelectedItemListener onSelectedItemListener) {
        this.onSelectedItemListener = onSelectedItemListener;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        setHideBackground();
        setClickExternalNoHideDialog();

        categoryRV = view.findViewById(R.id.categoryRV);
        categorySearch = view.findViewById(R.id.categorySearch);

        // Built after both views are bound, so the view model can use categoryRV and
        // categorySearch from its constructor.
        viewModel = new EntityPartSelectDialogViewModel(this, bindingModel);
    }

    @GT.Annotations.GT_Click({R.id.categoryDialogClose, R.id.confirmButton, R.id.searchFilterBtn})
    public void onClick(View view) {
        // Calls the view model's capitalised OnClick, unlike the lower-case onClick used by the
        // other dialogs.
        viewModel.OnClick(view);
    }

    public interface OnSelectedItemListener {
        void onSelectItem(EntityInfoBean bean);
    }
}

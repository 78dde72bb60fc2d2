/*
 * Backs the entity-part selection dialog. On creation it sets up a vertical list adapter and asks
 * the model for the parts of the dialog's entity. Each result comes back through a listener and is
 * handed to the adapter. The search button reloads with the trimmed search text, and confirm
 * passes the adapter's selected part to the dialog's listener before closing.
 */
package com.obvarix.app.view_model;

import android.view.View;

import com.gsls.gt.GT;
import com.obvarix.app.Adapter.EntityPartSelectAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.EntityPartSelectDialogModel;
import com.obvarix.app.model.entity.mtm.EntityInfoBean;
import com.obvarix.app.view.dialog.EntityPartSelectDialog;

import java.util.List;

public class EntityPartSelectDialogViewModel {
    private EntityPartSelectDialog bindingView;
    private EntityPartSelectDialogModel bindingModel;
    private EntityPartSelectAdapter entityPartSelectAdapter;
    /**
     * Starts empty, so the first load in initView uses no filter.
     */
    private String keyword = "";

    public EntityPartSelectDialogViewModel(EntityPartSelectDialog bindingView, EntityPartSelectDialogModel bindingModel) {
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;
        initView();
    }

    protected void initView() {
        bindingModel.setOnEntityPartListener(onEntityPartListener);
        entityPartSelectAdapter = new EntityPartSelectAdapter(bindingView.getContext());
        entityPartSelectAdapter.setLinearLayoutManager_V(bindingView.categoryRV);
        // The adapter must exist before loading, because the model callback writes straight into
        // it.
        getList();
    }

    private void getList() {
        bindingModel.getToyEntityPartList(bindingView.getEntityId(), keyword);
    }

    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.categoryDialogClose:
                bindingView.dismiss();
                break;
            case R.id.searchFilterBtn:
                keyword = bindingView.categorySearch.getText().toString().trim();
                getList();

                break;
            case R.id.confirmButton:
                EntityInfoBean entityInfoBean = entityPartSelectAdapter.getSelectData();
                // With no part selected the dialog stays open; if no listener is set, the dialog
                // still closes without passing the part on.
                if (entityInfoBean == null) {
                    GT.toast("请选择零部件");
                    return;
                }
                if (bindingView.getOnSelectedItemListener() != null) {
                    bindingView.getOnSelectedItemListener().onSelectItem(entityInfoBean);
                }
                bindingView.dismiss();
                break;
        }
    }

    /**
     * Field initializers run before the constructor body, so this listener is already set when
     * initView registers it.
     */
    private EntityPartSelectDialogModel.OnEntityPartListener onEntityPartListener = new EntityPartSelectDialogModel.OnEntityPartListener() {
        @Override
        public void onEntityPartList(List<EntityInfoBean> entityInfoBeanList) {
            entityPartSelectAdapter.setBeanList(entityInfoBeanList, -1);
        }
    };
}

/*
 * Backs the confirmation dialog for removing an item. The request carries the dialog's id, the
 * remove button sends it to the model, and the model's callback closes the dialog and then
 * notifies the dialog's own remove listener if one is set. Cancel only closes the dialog.
 */
package com.obvarix.app.view_model;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.R;
import com.obvarix.app.model.ToyMtmRemoveModel;
import com.obvarix.app.view.dialog.ToyMtmRemoveDialog;

import java.util.Map;

public class ToyMtmRemoveDialogViewModel {

    private ToyMtmRemoveDialog bindingView = null;
    private ToyMtmRemoveModel bindingModel = null;
    private JSONObject request = new JSONObject();

    public ToyMtmRemoveDialogViewModel(ToyMtmRemoveDialog bindingView, ToyMtmRemoveModel bindingModel) {
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;
        initView();
    }

    protected void initView() {
        // The id is read once at construction, so the dialog must already hold it when this view
        // model is built.
        request.put("id", bindingView.getMtmId());
        bindingModel.setToyMtmListener(new ToyMtmRemoveModel.ToyMtmListener() {

            @Override
            public void onRemove(Map<String, String> response) {
                bindingView.dismiss();
                if (bindingView.getOnRemoveMtmListener() != null) {
                    bindingView.getOnRemoveMtmListener().onRemove();
                }
            }

        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                // 取消按钮点击
                bindingView.dismiss();
                break;
            case R.id.remove:
                // 删除按钮点击
                bindingModel.remove(request);
                break;
        }
    }

}

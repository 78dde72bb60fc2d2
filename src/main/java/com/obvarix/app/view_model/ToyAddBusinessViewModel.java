/*
 * Backs the add-store dialog: it fills the spinner with four store labels and, on confirm, checks
 * the link and store fields, packs them with a target type into a JSON object and hands it to the
 * dialog's listener. Cancel and close just dismiss.
 */
package com.obvarix.app.view_model;

import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.detail.TargetType;
import com.obvarix.app.view.dialog.ToyDetailAddBusinessDialog;

public class ToyAddBusinessViewModel {
    private ToyDetailAddBusinessDialog bindingView;
    /**
     * Spinner labels; the confirm switch matches these exact strings, so changing one here needs
     * the matching case changed too.
     */
    private String[] items = {"京东", "淘宝", "咸鱼", "其他"};

    public ToyAddBusinessViewModel(ToyDetailAddBusinessDialog dialog) {
        bindingView = dialog;
        initView();
    }

    protected void initView() {
        bindingView.selectSpinner.setItems(items);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancelButton:
            case R.id.categoryDialogClose:
                bindingView.dismiss();
                break;
            case R.id.confirmButton:
                // Validation stops at the first empty field, link before store info; breaking here
                // keeps the dialog open for correction.
                if (TextUtils.isEmpty(bindingView.titleContentET.getText().toString())) {
                    GT.toast("请输入链接");
                    break;
                }
                if (TextUtils.isEmpty(bindingView.storeDetailET.getText().toString())) {
                    GT.toast("请输入店铺信息");
                    break;
                }
                String selectItem;
                JSONObject json = new JSONObject();
                json.put("url", bindingView.titleContentET.getText().toString());
                json.put("remark", bindingView.storeDetailET.getText().toString());
                // The selected label is looked up by index in the spinner's items and mapped to a
                // TargetType code, e.g. index 1 gives the second label and TargetType.tb; any
                // label outside the four cases maps to TargetType.none.
                switch (selectItem = (String) bindingView.selectSpinner.getItems().get(bindingView.selectSpinner.getSelectedIndex())) {
                    case "京东":
                        json.put("targettype", TargetType.jd.getCode());
                        break;
                    case "淘宝":
                        json.put("targettype", TargetType.tb.getCode());
                        json.put("url", bindingView.titleContentET.getText().toString());
                        break;
                    case "咸鱼":
                        json.put("targettype", TargetType.xy.getCode());
                        break;
                    case "其他":
                        json.put("targettype", TargetType.other.getCode());
                        break;
                    default:
                        json.put("targettype", TargetType.none.getCode());
                        break;
                }

                // The listener is optional; the dialog closes after a valid confirm whether or not
                // one is set.
                if (bindingView.getOnAddBusinessListener() != null) {
                    bindingView.getOnAddBusinessListener().onAddBusiness(json);
                }
                bindingView.dismiss();
                break;
        }
    }
}

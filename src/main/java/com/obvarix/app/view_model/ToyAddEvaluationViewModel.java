/*
 * Backs the add-evaluation dialog: the constructor fills the type spinner, and onClick either
 * closes the dialog or, on confirm, validates three text fields and builds a JSON object from them
 * plus the spinner choice. The object goes to the dialog's listener if one is set, and the dialog
 * is then dismissed. All input state lives in the dialog's views; this class only reads them.
 */
package com.obvarix.app.view_model;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.view.dialog.ToyDetailAddEvaluationDialog;

public class ToyAddEvaluationViewModel {
    private @NonNull
    ToyDetailAddEvaluationDialog bindingView;

    /**
     * Spinner labels; the confirm branch compares the selection with the first label, so renaming
     * it changes which type is sent.
     */
    private String[] items = {"文章", "视频"};

    public ToyAddEvaluationViewModel(@NonNull ToyDetailAddEvaluationDialog bindingView) {
        this.bindingView = bindingView;

        initView();
    }

    protected void initView() {
        bindingView.selectSpinner.setItems(items);
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancelButton:
            case R.id.categoryDialogClose:
                bindingView.dismiss();
                break;
            case R.id.confirmButton:
                // Fields are checked in order, and the first empty one shows a toast and returns,
                // leaving the dialog open.
                if (TextUtils.isEmpty(bindingView.titleContentET.getText().toString())) {
                    GT.toast("请输入标题");

                    return;
                }
                if (TextUtils.isEmpty(bindingView.docContentTitleET.getText().toString())) {
                    GT.toast("请输入文章标题");

                    return;
                }
                if (TextUtils.isEmpty(bindingView.docContentET.getText().toString())) {
                    GT.toast("请输入文章链接");

                    return;
                }

                final JSONObject e = new JSONObject();
                // Any selection other than the first label is sent as type video.
                if (bindingView.selectSpinner.getItems().get(bindingView.selectSpinner.getSelectedIndex()).equals("文章")) {
                    e.put("type", "paper");
                } else {
                    e.put("type", "video");
                }
                e.put("title", bindingView.titleContentET.getText().toString());
                e.put("arttitle", bindingView.docContentTitleET.getText().toString());
                e.put("url", bindingView.docContentET.getText().toString());
                // Without a listener the input is dropped, but the dialog still closes.
                if (bindingView.getOnAddEvaluationListener() != null) {
                    bindingView.getOnAddEvaluationListener().onAddEvaluationConfirm(e);
                }

                bindingView.dismiss();
                break;
        }
    }
}

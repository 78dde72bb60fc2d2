/*
 * Handles the update dialog's buttons: cancel closes it, and confirm opens the version's URL with
 * a VIEW intent and then closes it.
 */
package com.obvarix.app.view_model;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obvarix.app.R;
import com.obvarix.app.view.dialog.UpdateDialog;

public class UpdateDialogViewModel {

    private UpdateDialog bindingView;

    public UpdateDialogViewModel(UpdateDialog bindingView) {
        this.bindingView = bindingView;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                bindingView.dismiss();
                break;
            case R.id.confirm:
                // Any failure, such as no app handling the URL, is only printed; the dialog is
                // dismissed either way.
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(bindingView.getVersionBean().getUrl()));
                    bindingView.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                bindingView.dismiss();
                break;
        }
    }
}

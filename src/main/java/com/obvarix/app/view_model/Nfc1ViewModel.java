/*
 * Drives the first NFC scanning step. The launching intent's "type" (NFC_CHIP by default) chooses
 * what a successful read leads to: the chip authentication screen, a label lookup through
 * Nfc1Model, or binding a label to the intent's "mtmId". The start button checks the device's NFC
 * adapter and then shows CardSwipingDialog with this object as its listener. Scan results come
 * back through onNfcSuccess or onError, and the model reports lookup and bind results through
 * onGetLabelInfo and bindNfcLabel.
 */
package com.obvarix.app.view_model;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.gsls.gt.GT;
import com.gyf.immersionbar.ImmersionBar;
import com.obvarix.app.R;
import com.obvarix.app.model.Nfc1Model;
import com.obvarix.app.model.entity.mtm.SignBean;
import com.obvarix.app.model.entity.mtm.ToyMtmBean;
import com.obvarix.app.nfc.NfcUtils;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.MainActivity;
import com.obvarix.app.view.activity.Nfc1Activity;
import com.obvarix.app.view.activity.NfcHelpActivity;
import com.obvarix.app.view.activity.ToyAuthenticationActivity;
import com.obvarix.app.view.activity.ToyAuthenticationErrorActivity;
import com.obvarix.app.view.dialog.CardSwipingDialog;

/**
 * NFC第一步界面VM
 */
public class Nfc1ViewModel implements CardSwipingDialog.OnCardSwipeListener, Nfc1Model.OnNfcListener {
    //view
    private Nfc1Activity bindingView;
    //model
    private Nfc1Model bindingModel;
    /**
     * Stays NFC_CHIP until initView reads the intent. A type other than the three constants makes
     * onNfcSuccess do nothing.
     */
    private int type = Nfc1Activity.NFC_CHIP;


    public Nfc1ViewModel(Nfc1Activity bindingView, Nfc1Model bindingModel) {
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;
        initView();
    }

    protected void initView() {
        ImmersionBar.with(bindingView)
                .statusBarDarkFont(false)
                .init();
        ViewGroup.LayoutParams params = bindingView.statusBarView.getLayoutParams();
        params.height = UtilsConfig.getStatusBarHeight(bindingView);
        // Registering here lets the later getLabelInfo and bindNfcLabel calls on the model report
        // back to this object.
        bindingModel.setOnNfcListener(this);
        type = bindingView.getIntent().getIntExtra("type", Nfc1Activity.NFC_CHIP);
    }


    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toBack:
                bindingView.onBackPressed();
                break;
            //帮助
            case R.id.helpButton:
                // Passes on the same type and mtmId, so the help screen can run the same flow;
                // NfcHelpViewModel reads both from its own intent.
                String mtmId = bindingView.getIntent().getStringExtra("mtmId");
                bindingView.startActivity(new Intent(bindingView, NfcHelpActivity.class)
                        .putExtra("type", type).putExtra("mtmId", mtmId));
                break;
            case R.id.startButton:
                // A null adapter means the device cannot use NFC. A disabled adapter sends the
                // user to the system NFC settings and returns without scanning, so they must tap
                // start again after turning NFC on.
                NfcAdapter nfcManager = NfcUtils.getNfcManager(bindingView);
                if (nfcManager == null) {
                    GT.toast("您的手机不支持NFC");
                    return;
                }
                if (!nfcManager.isEnabled()) {
                    GT.toast("请打开NFC功能");
                    Intent setNfc = new Intent(Settings.ACTION_NFC_SETTINGS);
                    bindingView.startActivity(setNfc);
                    return;
                }
                //开始识别
                startNfc();
                break;
        }
    }

    private void startNfc() {
        CardSwipingDialog cardSwipingDialog = new CardSwipingDialog();
        cardSwipingDialog.setOnCardSwipeListener(this);
        bindingView.startDialogFragment(cardSwipingDialog);
    }

    @Override
    public void onNfcSuccess(SignBean signBean) {
        // The type chooses the next step: chip reads open authentication with the SignBean, label
        // reads ask the model for label info, and add-label reads bind the read to the intent's
        // mtmId.
        if (type == Nfc1Activity.NFC_CHIP) {
            bindingView.startActivity(new Intent(bindingView, ToyAuthenticationActivity.class).putExtra("signBean", signBean));
        } else if (type == Nfc1Activity.NFC_LABEL) {
            bindingModel.getLabelInfo(signBean);
        } else if (type == Nfc1Activity.NFC_ADD_LABEL) {
            String mtmId = bindingView.getIntent().getStringExtra("mtmId");
            bindingModel.bindNfcLabel(mtmId, signBean);
        }
    }

    @Override
    public void onError() {
        // Shows the error screen with type 0, whatever type of scan failed.
        bindingView.startActivity(new Intent(bindingView, ToyAuthenticationErrorActivity.class).putExtra("type", 0));
    }

    @Override
    public void onGetLabelInfo(ToyMtmBean toyMtmBean) {
        Intent intent = new Intent(bindingView, MainActivity.class);
        intent.putExtra("show_edit", true);
        intent.putExtra("mtm_bean", toyMtmBean);
        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task: it closes the
        // activities above it and delivers this intent to that instance instead of creating a new
        // one. This screen is then finished as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        bindingView.startActivity(intent);
        bindingView.finish();
    }

    @Override
    public void bindNfcLabel() {
        GT.toast("绑定成功");
        bindingView.finish();
    }
}

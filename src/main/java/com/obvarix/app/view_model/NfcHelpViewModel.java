/*
 * Backs the NFC help screen. It shows two explanatory texts, each with a coloured character range,
 * and offers the same scan flow as the first NFC step. It reads "type" and "mtmId" from its own
 * intent, as passed on by the first step's help button, and registers with Nfc1Model. On start it
 * checks NFC support and state before showing CardSwipingDialog. Successful reads are dispatched
 * by type exactly as in Nfc1ViewModel, so the two blocks must stay in step for both screens to
 * behave alike.
 */
package com.obvarix.app.view_model;

import android.content.Intent;
import android.graphics.Color;
import android.nfc.NfcAdapter;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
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

public class NfcHelpViewModel implements CardSwipingDialog.OnCardSwipeListener, Nfc1Model.OnNfcListener {
    //view
    private NfcHelpActivity bindingView;
    //model
    private Nfc1Model bindingModel;
    /**
     * Has no initializer, so it is 0 until initView runs; it then defaults to NFC_CHIP when the
     * intent has no "type" extra.
     */
    private int type;

    public NfcHelpViewModel(NfcHelpActivity bindingView, Nfc1Model bindingModel) {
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
        bindingModel.setOnNfcListener(this);
        SpannableStringBuilder builder0 = new SpannableStringBuilder("1.本功能仅适用于使用玩具百科芯片认证服务的产品，每个产品中会内嵌RFID电子标签，借助APP完成认证，实现防伪溯源的效果。");
        // Colours characters 11 up to but not including 19, which is 8 characters.
        // EXCLUSIVE_EXCLUSIVE leaves text inserted at either edge uncoloured. The indices fit this
        // exact string, so editing the text means working them out again.
        builder0.setSpan(new ForegroundColorSpan(Color.parseColor("#FF56ECE3")), 11, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        bindingView.text1.setText(builder0);
        SpannableStringBuilder builder1 = new SpannableStringBuilder("A.被查询产品内置电子标签可能非玩具百科所提供。");
        // Same approach for the second text: characters 16 through 19 are coloured.
        builder1.setSpan(new ForegroundColorSpan(Color.parseColor("#FF56ECE3")), 16, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        bindingView.text2.setText(builder1);
        // Read last, but before any click can occur, so onNfcSuccess always sees the intent's
        // value.
        type = bindingView.getIntent().getIntExtra("type", Nfc1Activity.NFC_CHIP);
    }


    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toBack:
                bindingView.onBackPressed();
                break;
            case R.id.startButton:
                // A null adapter means the device cannot use NFC. A disabled one opens the system
                // NFC settings and returns, so scanning needs another tap on start.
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

    /**
     * The dialog reports back to this object, and the activity's startDialogFragment shows it.
     */
    private void startNfc() {
        CardSwipingDialog cardSwipingDialog = new CardSwipingDialog();
        cardSwipingDialog.setOnCardSwipeListener(this);
        bindingView.startDialogFragment(cardSwipingDialog);
    }

    @Override
    public void onNfcSuccess(SignBean signBean) {
        // mtmId is read from this screen's intent only when an add-label read succeeds, so it
        // depends on the first step having passed it on.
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
        // The error screen always gets type 0, whatever type of scan was running.
        bindingView.startActivity(new Intent(bindingView, ToyAuthenticationErrorActivity.class).putExtra("type", 0));
    }

    @Override
    public void onGetLabelInfo(ToyMtmBean toyMtmBean) {
        Intent intent = new Intent(bindingView, MainActivity.class);
        intent.putExtra("show_edit", true);
        intent.putExtra("mtm_bean", toyMtmBean);
        // Reuses a MainActivity already in the task and closes the screens above it, delivering
        // the bean to that instance instead of creating a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        bindingView.startActivity(intent);
        bindingView.finish();
    }

    @Override
    public void bindNfcLabel() {
        // Called after a successful label bind; shows a toast and closes the help screen.
        GT.toast("绑定成功");
        bindingView.finish();
    }
}

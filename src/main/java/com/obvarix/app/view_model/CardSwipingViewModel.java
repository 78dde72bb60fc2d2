/*
 * Runs a chip-scanning dialog. It reads a tag's id over NFC, asks the model to start verification
 * for that id, runs the chip challenge chosen by the response's authType, and then asks the model
 * to sign the result. The model reports each step back through the OnNfcListener methods
 * implemented here. setState sets the dialog's icon and text for reading (0), success (1) and
 * failure (-1). Reading starts once from the constructor. A failure closes the reader, so a later
 * setState(0) starts a fresh one.
 */
package com.obvarix.app.view_model;

import android.nfc.Tag;

import com.alibaba.fastjson.JSONObject;
import com.fm.rfidverify.VerifyCallback;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.CardSwipingModel;
import com.obvarix.app.model.entity.mtm.SignBean;
import com.obvarix.app.nfc.Hs01RfidVerify;
import com.obvarix.app.nfc.model.Checkuuidchecktype;
import com.obvarix.app.view.dialog.CardSwipingDialog;

public class CardSwipingViewModel implements CardSwipingModel.OnNfcListener {

    private CardSwipingDialog bindingView;
    private CardSwipingModel bindingModel;
    /**
     * Current reader. It is non-null while a read session is open, and it is used both to read the
     * tag and, later, to run the challenge.
     */
    private Hs01RfidVerify hs01Verify;

    public CardSwipingViewModel(CardSwipingDialog view, CardSwipingModel model) {
        this.bindingView = view;
        this.bindingModel = model;
        initView();
    }

    public void setState(int state) {
        switch (state) {
            case 0:
                bindingView.image.setImageResource(R.mipmap.icon_nfc_doing);
                bindingView.text.setText("请靠近芯片");
                startRead();
                break;
            case 1:
                bindingView.image.setImageResource(R.mipmap.icon_nfc_success);
                bindingView.text.setText("识别成功");
                // For success and failure, the state is passed to the dialog after the state is
                // shown. Values other than 0, 1 and -1 change nothing.
                bindingView.sendMessageDelayed(state);
                break;
            case -1:
                bindingView.image.setImageResource(R.mipmap.icon_nfc_error);
                bindingView.text.setText("识别失败\n请重新靠近芯片进行扫描");
                bindingView.sendMessageDelayed(state);
                break;
        }
    }

    protected void initView() {
        bindingModel.setNfcListener(this);

        startRead();
    }


    private void startRead() {
        // This guard stops a second reader from being made while one exists, for example when
        // setState(0) is called while a session is still open.
        if (hs01Verify != null) {
            return;
        }

        hs01Verify = new Hs01RfidVerify();
        hs01Verify.setTagInterface(new Hs01RfidVerify.TagInterface() {
            @Override
            public void success(Tag tag) {
                // Only the uid string read from the reader is sent on to the model, not the Tag
                // itself.
                String uuid = hs01Verify.getStringUid();
                GT.log("nfc tag ====== " + uuid);
                initNfcByNet(uuid);
            }
        });
        hs01Verify.initNFC(bindingView.requireActivity());
    }

    /**
     * 关闭nfc
     */
    public void disableNfc() {
        if (hs01Verify != null) {
            hs01Verify.disableNfc(bindingView.requireActivity());
            // Set to null so that startRead can build a new reader after an error.
            hs01Verify = null;
        }
    }


    /**
     * nfc code
     */
    private void initNfcByNet(String code) {
        bindingModel.initNfc(code);
    }

    /**
     * 按 authType 选择芯片验证方式
     */
    void verifySm7(String uuid, JSONObject value) {
        final VerifyCallback callback = new VerifyCallback() {
            @Override
            public void onSuccess(String randomA, String randomB) {
                bindingModel.doSignNfc(uuid, randomA, randomB);
            }

            @Override
            public void onResultCode(int code) {
                // Only code 104 goes to the error path. Other codes are ignored here, and the
                // dialog keeps its current state.
                if (code == 104) {
                    onNfcError();
                }
            }
        };
        // authType picks one of three challenge methods. Each gets the response's random value and
        // the same callback. A type outside these three cases starts no challenge.
        Checkuuidchecktype authType = Checkuuidchecktype.makeByV(value.getIntValue("authType"));
        switch (authType) {
            case nfc_hs01:
                hs01Verify.verifyHs01(value.getString("random"), callback);
                break;
            case nfc_hs02_nopuf:
                hs01Verify.verifySm7(value.getString("random"), callback);
                break;
            case nfc_hs02_puf:
                hs01Verify.verifySm7Puf(value.getString("random"), callback);
                break;
        }
    }

    /**
     * OnNfcListener
     */
    @Override
    public void onInitNfcSuccess(String code, JSONObject jsonData) {
        GT.log("nfc init ====== " + jsonData.toJSONString());
        verifySm7(code, jsonData);
    }

    @Override
    public void onSignNfcSuccess(String code, SignBean bean) {
        // The sign bean is stored on the dialog before the success state is shown.
        bindingView.setNfcSignBean(bean);
        setState(1);
    }

    @Override
    public void onNfcError() {
        // The reader is closed before the failure is shown, so the next scan needs a new session.
        disableNfc();
        setState(-1);
    }
}

/*
 * Binds the status bar view, then hands all behaviour to Nfc1ViewModel, built from this activity
 * and an Nfc1Model.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.Nfc1Model;
import com.obvarix.app.view_model.Nfc1ViewModel;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_nfc1)
public class Nfc1Activity extends GT.GT_Activity.AnnotationActivity {
    public View statusBarView;
    private Nfc1Model bindingModel = new Nfc1Model();
    private Nfc1ViewModel viewModel;
    /**
     * Values for the "type" extra; NfcLabelManageActivity sends NFC_ADD_LABEL together with
     * "mtmId".
     */
    public static int NFC_LABEL = 1, NFC_CHIP = 0, NFC_ADD_LABEL = 2;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        statusBarView = findViewById(R.id.statusBarView);
        viewModel = new Nfc1ViewModel(this, bindingModel);
    }


    /**
     * toBack and the other ids are handled in Nfc1ViewModel.
     */
    @GT.Annotations.GT_Click(value = {R.id.toBack, R.id.startButton, R.id.helpButton})
    public void OnClick(View view) {
        viewModel.onClick(view);
    }

}

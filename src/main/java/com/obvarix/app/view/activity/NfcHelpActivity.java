/*
 * Binds the status bar and two text views, then builds NfcHelpViewModel from this activity and the
 * same Nfc1Model type that Nfc1Activity uses.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.Nfc1Model;
import com.obvarix.app.view_model.NfcHelpViewModel;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_nfc_help)
public class NfcHelpActivity extends GT.GT_Activity.AnnotationActivity {
    public View statusBarView;
    public TextView text1, text2;
    private Nfc1Model bindingModel = new Nfc1Model();
    private NfcHelpViewModel viewModel;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        statusBarView = findViewById(R.id.statusBarView);
        text1 = findViewById(R.id.text1);
        text2 = findViewById(R.id.text2);
        viewModel = new NfcHelpViewModel(this, bindingModel);
    }


    /**
     * Back and start clicks go straight to the view model; this activity handles none itself.
     */
    @GT.Annotations.GT_Click(value = {R.id.toBack, R.id.startButton})
    public void OnClick(View view) {
        viewModel.onClick(view);
    }

}

/*
 * Shows the detail screen of an item under verification. The activity only binds the views and
 * builds VerifyDetailViewModel with itself and a VerifyDetailModel. Clicks on the agree and
 * disagree buttons are passed straight to that view model, which does all the remaining work.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.VerifyDetailModel;
import com.obvarix.app.view_model.VerifyDetailViewModel;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_verify_detail)
public class VerifyDetailActivity extends GT.GT_Activity.AnnotationActivity {

    /**
     * Public view fields, each assigned in initView.
     */
    public View statusBarView;
    private VerifyDetailViewModel viewModel;
    public View approveLayer;
    public ConvenientBanner verifyDetailBanner;
    public RecyclerView verifyDetailRV;
    public TextView name;
    public TextView userName;
    public TextView date;
    public TextView approveMessage;
    public View approveMessageLayer;
    public View addToyBack;
    public View toDetailBtn;

    private VerifyDetailModel bindingModel = new VerifyDetailModel();

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        statusBarView = findViewById(R.id.statusBarView);
        approveLayer = findViewById(R.id.approveLayer);
        toDetailBtn = findViewById(R.id.toDetailBtn);
        addToyBack = findViewById(R.id.addToyBack);
        verifyDetailBanner = findViewById(R.id.verifyDetailBanner);
        verifyDetailRV = findViewById(R.id.verifyDetailRV);
        name = findViewById(R.id.name);
        userName = findViewById(R.id.userName);
        date = findViewById(R.id.date);
        approveMessage = findViewById(R.id.approveMessage);
        approveMessageLayer = findViewById(R.id.approveMessageLayer);
        // Built last, after every view field is assigned, so anything reading views through the
        // activity it receives sees them already bound.
        viewModel = new VerifyDetailViewModel(this, bindingModel);
    }

    /**
     * The clicked view goes to the view model unchanged; this activity handles neither click
     * itself.
     */
    @GT.Annotations.GT_Click({R.id.agreeButton, R.id.disagreeButton})
    public void onClick(View v) {
        viewModel.onClick(v);
    }
}

/*
 * Activity whose initView only creates StartViewModel with this activity and a new StartModel;
 * everything the screen does after its layout is left to the view model.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.StartModel;
import com.obvarix.app.view_model.StartViewModel;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_start)
public class StartActivity extends GT.GT_Activity.AnnotationActivity {
    private StartViewModel viewModel;
    private StartModel bindingModel = new StartModel();

    @Override protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        viewModel = new StartViewModel(StartActivity.this, bindingModel);
    }
}

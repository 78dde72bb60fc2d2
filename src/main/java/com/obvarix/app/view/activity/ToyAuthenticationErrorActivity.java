/*
 * Activity that binds three views and hands all behavior, including the three button clicks, to
 * ToyAuthenticationErrorViewModel. Unlike the other screens, it creates no model object, and the
 * view model receives only this activity.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.view_model.ToyAuthenticationErrorViewModel;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_toy_authentication_error)
public class ToyAuthenticationErrorActivity extends GT.GT_Activity.AnnotationActivity {
    private ToyAuthenticationErrorViewModel viewModel;

    public View statusBarView;
    public TextView startButton;
    public TextView hintText;

    @Override protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        statusBarView = findViewById(R.id.statusBarView);
        startButton = findViewById(R.id.startButton);
        hintText = findViewById(R.id.hintText);

        // Built after the lookups, so statusBarView, startButton and hintText are set before the
        // view model receives the activity.
        viewModel = new ToyAuthenticationErrorViewModel(ToyAuthenticationErrorActivity.this);
    }

    /**
     * All three ids are forwarded to the view model.
     */
    @GT.Annotations.GT_Click({R.id.toBack, R.id.startButton, R.id.kefuButton})
    public void OnClick(View v) {
        viewModel.onClick(v);
    }
}

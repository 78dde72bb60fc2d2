/*
 * Activity that binds its views and a ToyAuthenticationModel to ToyAuthenticationViewModel and
 * forwards three button ids to it. It also lets the view model decide whether Back may close the
 * screen. The view model reaches the public widget fields through the activity it receives.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.model.ToyAuthenticationModel;
import com.obvarix.app.view_model.ToyAuthenticationViewModel;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_toy_authentication)
public class ToyAuthenticationActivity extends GT.GT_Activity.AnnotationActivity {
    private ToyAuthenticationViewModel viewModel;
    private ToyAuthenticationModel bindingModel = new ToyAuthenticationModel();

    public View statusBarView;
    public View infoLayer;
    public View animateLayer;
    public ImageView gif;
    public TextView count;
    public LinearLayout contentLayer;

    /**
     * A public extra key and four distinct codes from 0 to 3. Nothing in this class reads them, so
     * their meaning is set by the code that does.
     */
    public static final String AUTHENTICATION_TYPE = "type";
    public static final int TYPE_NFC = 0;
    public static final int TYPE_ORDER = 1;
    public static final int TYPE_SCAN = 2;
    public static final int TYPE_AUTHOR_REVIEW = 3;

    @Override protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        statusBarView = findViewById(R.id.statusBarView);
        infoLayer = findViewById(R.id.infoLayer);
        animateLayer = findViewById(R.id.animateLayer);
        gif = findViewById(R.id.gif);
        count = findViewById(R.id.count);
        contentLayer = findViewById(R.id.contentLayer);

        // Created after all the lookups, so the widget fields are set when the view model receives
        // this activity.
        viewModel = new ToyAuthenticationViewModel(ToyAuthenticationActivity.this, bindingModel);
    }

    /**
     * Clicks go straight to the view model.
     */
    @GT.Annotations.GT_Click({R.id.toBack, R.id.logoutButton, R.id.bindButton})
    public void OnClick(View v) {
        viewModel.onClick(v);
    }

    /**
     * Back is ignored while the view model's isCanBack is false. The flag is read on every press,
     * so the view model can allow or block Back at any time.
     */
    @Override
    public void onBackPressed() {
        if(viewModel.isCanBack){
            super.onBackPressed();
        }
    }
}

/*
 * Binds the status bar and order ID fields, then passes every tap on the back and save buttons to
 * an AuthenticationForOrderViewModel built with this activity.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.view_model.AuthenticationForOrderViewModel;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_authentication_for_order)
public class AuthenticationForOrderActivity extends GT.GT_Activity.AnnotationActivity {

    private AuthenticationForOrderViewModel viewModel;

    public EditText orderId;

    public View statusBarView;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        statusBarView = findViewById(R.id.statusBarView);  // 状态栏
        orderId = findViewById(R.id.orderId);  // 订单ID

        // Created after both views are bound, with the activity itself as its argument.
        viewModel = new AuthenticationForOrderViewModel(AuthenticationForOrderActivity.this);

    }

    @GT.Annotations.GT_Click({R.id.toBack, R.id.saveButton})
    public void OnClick(View v) {
        // The view model alone decides what each of the two buttons does.
        viewModel.onClick(v);
    }
}

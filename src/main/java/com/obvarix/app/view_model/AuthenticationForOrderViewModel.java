/*
 * Controls the screen where the user enters an order number for authentication. It sets up the
 * status bar area and, on save, opens ToyAuthenticationActivity with type 1 and the entered code.
 */
package com.obvarix.app.view_model;

import android.content.Intent;
import android.view.View;

import com.gsls.gt.GT;
import com.gyf.immersionbar.ImmersionBar;
import com.obvarix.app.R;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.AuthenticationForOrderActivity;
import com.obvarix.app.view.activity.ToyAuthenticationActivity;

public class AuthenticationForOrderViewModel {
    private AuthenticationForOrderActivity bindingView;

    public AuthenticationForOrderViewModel(AuthenticationForOrderActivity bindingView) {
        this.bindingView = bindingView;
        initView();
    }

    protected void initView() {
        // Passing false to statusBarDarkFont asks for light status-bar icons over this screen.
        ImmersionBar.with(bindingView)
                .statusBarDarkFont(false)
                .init();
        // The spacer view is given the status bar's height so the screen's own content starts
        // below the bar.
        bindingView.statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(bindingView);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toBack: {
                bindingView.onBackPressed();
                break;
            }

            case R.id.saveButton: {
                String code = bindingView.orderId.getText().toString().trim();
                // Input that is only whitespace trims to empty and is rejected in the same way as
                // no input.
                if (code.isEmpty()) {
                    GT.toast("请输入订单号");
                    return;
                }
                // This screen stays on the back stack, so pressing back returns to the entered
                // order number.
                bindingView.startActivity(new Intent(bindingView, ToyAuthenticationActivity.class)
                        .putExtra("type", 1)
                        .putExtra("code", code));
                break;
            }
        }
    }
}

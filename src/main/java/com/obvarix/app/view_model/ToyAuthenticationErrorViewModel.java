/*
 * Sets up the authentication failure screen and handles its buttons. The constructor makes the
 * status bar font light, sizes a placeholder view to the status bar height, and reads the type
 * extra to choose the retry button text and the failure hints. Type 0, which is also the default
 * when the extra is absent, only changes the button text; types 1 to 3 also replace the hint;
 * other values change nothing. Both the back button and the start button just leave the screen.
 */
package com.obvarix.app.view_model;

import android.view.View;

import androidx.annotation.NonNull;

import com.gyf.immersionbar.ImmersionBar;
import com.obvarix.app.R;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.ToyAuthenticationErrorActivity;

public class ToyAuthenticationErrorViewModel {
    private @NonNull
    ToyAuthenticationErrorActivity bindingView;

    private int type;

    public ToyAuthenticationErrorViewModel(@NonNull ToyAuthenticationErrorActivity bindingView) {
        this.bindingView = bindingView;

        initView();
    }

    protected void initView() {
        ImmersionBar.with(bindingView).statusBarDarkFont(false).init();
        // Gives the placeholder the status bar's height so the content sits below the bar.
        bindingView.statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(bindingView);

        type = bindingView.getIntent().getIntExtra("type", 0);

        switch (type) {
            case 0:
                bindingView.startButton.setText("重新碰一碰");

                break;
            case 1:
                bindingView.startButton.setText("重新输入");

                bindingView.hintText.setText("失败原因可能如下:\nA.请检查订单号是否与品牌提供完全一致，请勿输入空格等特殊字符。\nB.被查询订单号可能非玩具百科所提供。");

                break;
            case 2:
                bindingView.startButton.setText("重新扫描");

                bindingView.hintText.setText("失败原因可能如下:\nA.请检查二维码是否完整无遮挡后重新扫描。\nB.被查询二维码可能非玩具百科所提供。");

                break;
            case 3:
                bindingView.startButton.setText("重新输入");

                bindingView.hintText.setText("失败原因可能如下:\nA.请检查口令是否与个人作者提供完全一致，请勿输入空格等特殊字符。");

                break;
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toBack:
                // 返回
                bindingView.onBackPressed();

                break;
            case R.id.startButton:
                // 开始
                bindingView.onBackPressed();

                break;
        }
    }
}

/*
 * Runs the launch screen: until the protocol is accepted it shows the agreement dialog, and once
 * accepted it calls initUM and then routes the launch. Routing either requests label info for a
 * qualifying view link, finishing later in onGetLabelInfo or onError, or goes straight to the home
 * screen.
 */
package com.obvarix.app.view_model;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import com.gsls.gt.GT;
import com.gyf.immersionbar.ImmersionBar;
import com.obvarix.app.MyApplication;
import com.obvarix.app.model.StartModel;
import com.obvarix.app.model.entity.mtm.ToyMtmBean;
import com.obvarix.app.utils.ActionUtils;
import com.obvarix.app.view.activity.MainActivity;
import com.obvarix.app.view.activity.StartActivity;
import com.obvarix.app.view.dialog.AgreeProtocolDialog;

public class StartViewModel implements StartModel.OnStartListener {
    private StartActivity bindingView;
    private StartModel bindingModel;

    public StartViewModel(StartActivity activity, StartModel startModel) {
        bindingView = activity;
        bindingModel = startModel;
        initView();
    }

    protected void initView() {
        bindingModel.setOnStartListener(this);
        ImmersionBar.with(bindingView).init();
        GT.GT_SharedPreferences sp = MyApplication.getIntense().getSp();
        // Returning users wait 2 seconds before routing; the delayed task skips routing when the
        // activity is already finishing or destroyed, e.g. after the user backs out.
        if (sp.getSharedPreferences().getBoolean("isAgreeProtocol", false)) {
            MyApplication.getIntense().initUM();
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    if (bindingView.isFinishing() || bindingView.isDestroyed()) {
                        return;
                    }
                    action();
                }
            }, 2000);
        } else {
            AgreeProtocolDialog agreeProtocolDialog = new AgreeProtocolDialog();
            agreeProtocolDialog.setListener(new AgreeProtocolDialog.OnAgreeProtocolListener() {
                @Override
                public void agree() {
                    // On agreement the flag is saved so later launches skip the dialog, and
                    // routing starts at once without the delay.
                    MyApplication.getIntense().initUM();
                    sp.save("isAgreeProtocol", true);
                    action();
                }

                @Override
                public void disagree() {
                    bindingView.finish();
                }
            });
            bindingView.startDialogFragment(agreeProtocolDialog);
        }
    }

    /**
     * 处理外部链接跳转，否则进入首页
     */
    private void action() {
        String action = bindingView.getIntent().getAction();
        Uri uri = bindingView.getIntent().getData();
        String token = MyApplication.getIntense().getSp().query("token_key", String.class);
        // Only a VIEW intent carrying data is treated as a link; anything else falls through to
        // the home screen.
        if (Intent.ACTION_VIEW.equals(action) && uri != null) {
            if (!TextUtils.isEmpty(token)) {
                boolean jump = uri.getBooleanQueryParameter("jump", false);
                String from = uri.getQueryParameter("from");
                String page = uri.getQueryParameter("page");
                String labelId = uri.getQueryParameter("id");
                String labelCode = uri.getQueryParameter("code");
                // All four conditions must hold: jump=true, page equal to "mtm" ignoring case, and
                // non-empty id and code; e.g. page=MTM&jump=true&id=7&code=x requests label info
                // for 7 and x, and returning here leaves the activity open for the model's reply.
                if (jump && "mtm".equalsIgnoreCase(page) && !TextUtils.isEmpty(labelId) && !TextUtils.isEmpty(labelCode)) {
                    bindingModel.getLabelInfo(labelId, labelCode);
                    return;
                }

            } else {
                // Without a stored token the user gets a login prompt and still lands on the home
                // screen.
                GT.toast("登录后再访问");
            }

        }
        ActionUtils.goHome(bindingView);
        bindingView.finish();
    }

    @Override
    public void onGetLabelInfo(ToyMtmBean mtmBean) {
        Intent intent = new Intent(bindingView, MainActivity.class);
        intent.putExtra("show_edit",true);
        intent.putExtra("mtm_bean",mtmBean);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);//如果此intent启动的activity已在栈顶，焦点不会重新进入方法onCreate，而是进入onNewIntent
        bindingView.startActivity(intent);
        bindingView.finish();
    }

    @Override
    public void onError() {
        // A failed label lookup falls back to the home screen, the same as a link that doesn't
        // qualify.
        ActionUtils.goHome(bindingView);
        bindingView.finish();
    }
}

/*
 * Drives the main screen with five bottom tabs, and keeps a flag saying whether a login token is
 * present. The constructor runs initView, which builds every tab fragment once, reads the token,
 * shows the wiki fragment under tab 2 and asks the model for version data. Each tab switch then
 * begins a new transaction that replaces the single fragment container and moves the selected
 * state so that exactly one tab view is selected. The model calls back into onVersion through the
 * listener registered here, and that call may open an update dialog. loginOut and loginIn only
 * change the login flag that gates tabs 1, 3, 4 and 5, though loginOut also moves back to tab 2
 * after a delay.
 */
package com.obvarix.app.view_model;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSONObject;
import com.gsls.gt.GT;
import com.gyf.immersionbar.ImmersionBar;
import com.obvarix.app.MyApplication;
import com.obvarix.app.R;
import com.obvarix.app.model.MainModel;
import com.obvarix.app.model.entity.mtm.ToyMtmBean;
import com.obvarix.app.model.entity.myself.VersionBean;
import com.obvarix.app.view.activity.LoginActivity;
import com.obvarix.app.view.activity.MainActivity;
import com.obvarix.app.view.dialog.UpdateDialog;
import com.obvarix.app.view.fragment.InformationFragment;
import com.obvarix.app.view.fragment.MySelfFragment;
import com.obvarix.app.view.fragment.ShowFragment;
import com.obvarix.app.view.fragment.ToyMtmFragment;
import com.obvarix.app.view.fragment.ToyWikiFragment;

import java.util.Timer;
import java.util.TimerTask;

public class MainViewModel implements MainModel.OnMainListener {

    /**
     * The hosting activity; its tab views and fragment manager are read and changed directly from
     * here.
     */
    private MainActivity bindingView;
    private MainModel bindingModel;
    private FragmentManager fragmentManager;
    /**
     * Reassigned on every switch because a transaction can be committed only once.
     */
    private FragmentTransaction fragmentTransaction;
    private ToyMtmFragment toyMtmFragment;
    private ToyWikiFragment toyWikiFragment;
    private MySelfFragment mySelfFragment;
    private InformationFragment informationFragment;
    private ShowFragment showFragment;

    /**
     * Gates every tab except tab 2; set from the stored token in init and changed by loginOut and
     * loginIn.
     */
    private boolean isLogin = false;

    public MainViewModel(MainActivity bindingView, MainModel bindingModel) {
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;

        initView();
    }

    /**
     * Fragments are created here once and reused, so each tab keeps the same fragment instance
     * across switches. The listener is registered before init, because init may ask the model for
     * user info and that reply comes back through the listener.
     */
    protected void initView() {
        ImmersionBar.with(bindingView).init();
        fragmentManager = bindingView.getSupportFragmentManager();
        bindingModel.setOnMainListener(this);

        toyMtmFragment = new ToyMtmFragment();
        toyWikiFragment = new ToyWikiFragment();
        mySelfFragment = new MySelfFragment();
        informationFragment = new InformationFragment();
        showFragment = new ShowFragment();
        // Must run before the transaction below, so that isLogin already holds the token state
        // when the user first taps a tab.
        init();

        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, toyWikiFragment);
        fragmentTransaction.commit();

        // The selection must match the fragment just shown, because onClickView uses isSelected to
        // skip replacing a fragment that is already visible.
        bindingView.main_view_tab_1.setSelected(false);
        bindingView.main_view_tab_2.setSelected(true);
        bindingView.main_view_tab_3.setSelected(false);
        bindingView.main_view_tab_4.setSelected(false);
        bindingView.main_view_tab_5.setSelected(false);

        bindingModel.checkVersion();
    }

    /**
     * A null or empty token counts as logged out. Any other stored string counts as logged in and
     * starts a user-info request, without checking first whether the token is still valid.
     */
    private void init() {
        String token = (String) MyApplication.getIntense().getSp().query("token_key", String.class);
        if (TextUtils.isEmpty(token)) {
            isLogin = false;
        } else {
            isLogin = true;
            bindingModel.getUserInfo();
        }
    }

    /**
     * The flag is cleared at once, so gated tabs send the user to login straight away, while the
     * return to the wiki tab waits one second.
     */
    public void loginOut() {
        isLogin = false;
        //延时切换页面
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling the timer lets its background thread end after this single run.
                timer.cancel();
                // Views and fragment transactions have to be changed on the main thread, and
                // TimerTask runs on the timer's own thread.
                bindingView.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        bindingView.main_view_tab_1.setSelected(false);
                        bindingView.main_view_tab_2.setSelected(true);
                        bindingView.main_view_tab_3.setSelected(false);
                        bindingView.main_view_tab_4.setSelected(false);
                        bindingView.main_view_tab_5.setSelected(false);
                        fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.fragment_container, toyWikiFragment);
                        // The activity may have saved its state during the delay, and a plain
                        // commit would throw IllegalStateException in that case.
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                });
            }
        }, 1000);
    }

    /**
     * Only sets the flag, so the current tab and fragment stay as they are until the user taps
     * another tab.
     */
    public void loginIn() {
        isLogin = true;
    }

    public void onResume() {

    }

    /**
     * The authentication and lib arguments matter only for tab 1 and are ignored for the others.
     * An id that matches no tab does nothing.
     */
    public void onClickView(View view, boolean setAuthentication, JSONObject authentication, boolean setLib, ToyMtmBean lib) {
        switch (view.getId()) {
            case R.id.main_view_tab_1:
                // When logged out, the login screen opens and the method returns before any
                // selection changes, so the previous tab stays selected.
                if (!isLogin) {
                    startLogin();
                    return;
                }
                // These setters run even when tab 1 is already selected, so new data reaches the
                // fragment without it being replaced.
                if (setAuthentication)
                    toyMtmFragment.setToyAuthentication(authentication);
                if (setLib) {
                    toyMtmFragment.setLib(lib);
                }
                if (!bindingView.main_view_tab_1.isSelected()) {
                    bindingView.main_view_tab_1.setSelected(true);
                    bindingView.main_view_tab_2.setSelected(false);
                    bindingView.main_view_tab_3.setSelected(false);
                    bindingView.main_view_tab_4.setSelected(false);
                    bindingView.main_view_tab_5.setSelected(false);
                    GT.log("getGt_fragment().startFragment(toyMtmFragment)");
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragment_container, toyMtmFragment);
                    fragmentTransaction.commit();
                }
                break;
            // Tab 2 has no login check, which makes it the screen shown at startup and after
            // loginOut.
            case R.id.main_view_tab_2:
                if (!bindingView.main_view_tab_2.isSelected()) {
                    bindingView.main_view_tab_1.setSelected(false);
                    bindingView.main_view_tab_2.setSelected(true);
                    bindingView.main_view_tab_3.setSelected(false);
                    bindingView.main_view_tab_4.setSelected(false);
                    bindingView.main_view_tab_5.setSelected(false);
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragment_container, toyWikiFragment);
                    fragmentTransaction.commit();
                }
                break;
            case R.id.main_view_tab_3:
                if (!isLogin) {
                    startLogin();
                    return;
                }
                if (!bindingView.main_view_tab_3.isSelected()) {
                    bindingView.main_view_tab_1.setSelected(false);
                    bindingView.main_view_tab_2.setSelected(false);
                    bindingView.main_view_tab_3.setSelected(true);
                    bindingView.main_view_tab_4.setSelected(false);
                    bindingView.main_view_tab_5.setSelected(false);
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragment_container, mySelfFragment);
                    fragmentTransaction.commit();
                }
                break;
            case R.id.main_view_tab_4:
                if (!isLogin) {
                    startLogin();
                    return;
                }
                if (!bindingView.main_view_tab_4.isSelected()) {
                    bindingView.main_view_tab_1.setSelected(false);
                    bindingView.main_view_tab_2.setSelected(false);
                    bindingView.main_view_tab_3.setSelected(false);
                    bindingView.main_view_tab_4.setSelected(true);
                    bindingView.main_view_tab_5.setSelected(false);
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragment_container, informationFragment);
                    fragmentTransaction.commit();
                }
                break;
            case R.id.main_view_tab_5:
                if (!isLogin) {
                    startLogin();
                    return;
                }
                if (!bindingView.main_view_tab_5.isSelected()) {
                    bindingView.main_view_tab_1.setSelected(false);
                    bindingView.main_view_tab_2.setSelected(false);
                    bindingView.main_view_tab_3.setSelected(false);
                    bindingView.main_view_tab_4.setSelected(false);
                    bindingView.main_view_tab_5.setSelected(true);
                    fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.replace(R.id.fragment_container, showFragment);
                    fragmentTransaction.commit();
                }
                break;
        }
    }

    private void startLogin() {
        Intent intent = new Intent(bindingView, LoginActivity.class);
        bindingView.startActivity(intent);
    }

    /**
     * Compares the installed versionCode with the server's versioncode string parsed as an int.
     * For example, installed 12 against "13" opens UpdateDialog, while "12" or "11" does nothing.
     * A missing package, or a null or non-numeric code, throws inside the try, so the stack trace
     * is printed and no dialog is shown.
     */
    @Override
    public void onVersion(VersionBean versionBean) {
        PackageInfo info;
        try {
            info = bindingView.getPackageManager().getPackageInfo(bindingView.getPackageName(), 0);
            int vCode = info.versionCode;
            if (vCode < Integer.parseInt(versionBean.getVersioncode())) {
                UpdateDialog dialog = new UpdateDialog();
                dialog.setVersionBean(versionBean);
                bindingView.startDialogFragment(dialog);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Drives the personal settings screen. The constructor styles the status bar, reads the user
 * passed in the launching intent, registers as the settings model's listener, starts a silent
 * version check and shows the Glide cache size. onClick sends each settings row to its own action:
 * opening a screen, clearing the cache, a manual version check, signing out or deleting the
 * account. onVersion receives the model's version result, and the shared isAutoCheck flag decides
 * whether only the red dot changes or a dialog or toast also appears.
 */
package com.obvarix.app.view_model;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.gsls.gt.GT;
import com.gyf.immersionbar.ImmersionBar;
import com.kongzue.dialogx.DialogX;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialogx.style.IOSStyle;
import com.kongzue.dialogx.util.TextInfo;
import com.obvarix.app.MyApplication;
import com.obvarix.app.R;
import com.obvarix.app.api.DefaultObserver;
import com.obvarix.app.api.RetrofitHelper;
import com.obvarix.app.base.BaseResponse;
import com.obvarix.app.model.MyselfSettingModel;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.model.entity.myself.VersionBean;
import com.obvarix.app.utils.CacheHelper;
import com.obvarix.app.utils.ProgressUtils;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.BlackActivity;
import com.obvarix.app.view.activity.MyselfSettingActivity;
import com.obvarix.app.view.activity.MyselfSettingUserInfoActivity;
import com.obvarix.app.view.activity.MyselfSettingVersionActivity;
import com.obvarix.app.view.activity.SettingsIndexShowActivity;
import com.obvarix.app.view.activity.WebViewActivity;
import com.obvarix.app.view.dialog.UpdateDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

public class MyselfSettingViewModel implements MyselfSettingModel.OnSettingListener {
    //View
    private MyselfSettingActivity bindingView;
    //Model
    private MyselfSettingModel bindingModel;
    //是否是自动检查
    private boolean isAutoCheck = true;
    /**
     * Read from the "user" extra in initView and stays null if the launcher sent none; onClick
     * passes it as it is to the user info screen.
     */
    private UserBean userInfo;


    /**
     * initView runs right away, so bindingView's views must already be bound when this object is
     * built.
     */
    public MyselfSettingViewModel(MyselfSettingActivity bindingView, MyselfSettingModel bindingModel) {
        this.bindingView = bindingView;
        this.bindingModel = bindingModel;
        initView();
    }


    protected void initView() {
        ImmersionBar.with(bindingView)
                .statusBarDarkFont(false)
                .init();
        // Copies the system status bar height into the placeholder view's layout height so the
        // content starts below the bar.
        ViewGroup.LayoutParams params = bindingView.statusBarView.getLayoutParams();
        params.height = UtilsConfig.getStatusBarHeight(bindingView);
        userInfo = (UserBean) bindingView.getIntent().getSerializableExtra("user");
        // The listener is registered before checkVersion so the result can reach onVersion.
        // isAutoCheck is still true here, so this first check only updates the red dot.
        bindingModel.setOnSettingListener(this);
        bindingModel.checkVersion();
        // The size is measured only when the screen opens; after a clear, the label is set to "0B"
        // and not measured again.
        bindingView.cacheSize.setText(getSize(CacheHelper.getGlideCacheSize(bindingView)));
    }

    // 将字节数格式化为带单位的文本
    private String getSize(long size) {
        // Each step divides by 1024 and stops at the first unit whose value is below 1024. For
        // example, 512 gives "512B", 1536 gives "1.5KB" and 5,242,880 gives "5.0MB". Formatting
        // uses the default locale, so the decimal separator may be a comma.
        if (size < 1024) {
            return size + "B";
        }
        double kb = size / 1024.0;
        if (kb < 1024) {
            // 如果原字节数除于1024之后，少于1024，则可以直接以KB作为单位
            // 因为还没有到达要使用另一个单位的时候
            // 接下去以此类推
            return String.format(Locale.getDefault(), "%.1fKB", kb);
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return String.format(Locale.getDefault(), "%.1fMB", mb);
        }
        // GB is the largest unit, so 2 TB is shown as "2048.0GB".
        return String.format(Locale.getDefault(), "%.1fGB", mb / 1024.0);
    }


    /**
     * Dispatches on the clicked view's id; ids not listed here do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            //个人信息
            case R.id.userInfoBtn:
                Intent intent = new Intent(bindingView, MyselfSettingUserInfoActivity.class);
                intent.putExtra("user", userInfo);
                bindingView.startActivity(intent);
                break;
            //版本信息
            case R.id.versionInfoBtn:
                bindingView.startActivity(new Intent(bindingView, MyselfSettingVersionActivity.class));
                break;
            //用户公约
            case R.id.userConventionBtn:
                // Both web pages open the same WebViewActivity and differ only in their "url" and
                // "title" extras.
                Intent intent1 = new Intent(bindingView, WebViewActivity.class);
                intent1.putExtra("url", UtilsConfig.USER_AGREEMENT_URL);
                intent1.putExtra("title", "玩家公约");
                bindingView.startActivity(intent1);
                break;
            //隐私政策
            case R.id.userPrivacyPolicyBtn:
                Intent intent2 = new Intent(bindingView, WebViewActivity.class);
                intent2.putExtra("url", UtilsConfig.PRIVACY_POLICY_URL);
                intent2.putExtra("title", "隐私政策");
                bindingView.startActivity(intent2);
                break;
            //黑名单
            case R.id.blackBtn:
                bindingView.startActivity(new Intent(bindingView, BlackActivity.class));
                break;
            //清除缓存
            case R.id.clearCacheBtn:
                // Glide's disk cache has to be cleared off the main thread, so a plain worker
                // thread does it. The label is then reset on the UI thread, because views may only
                // be changed there.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(bindingView).clearDiskCache();
                        bindingView.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                bindingView.cacheSize.setText("0B");
                            }
                        });

                    }
                }).start();
                break;
            //首页展示
            case R.id.indexShowBtn:
                bindingView.startActivity(new Intent(bindingView, SettingsIndexShowActivity.class));
                break;
            //检查更新
            case R.id.checkVersionBtn:
                // Nothing sets this back to true, so after the first tap every later version
                // result on this screen also shows the update dialog or the no-update toast.
                isAutoCheck = false;
                bindingModel.checkVersion();
                break;
            case R.id.login_tell_btn:
                // Writes an empty string to token_key, commits, posts false on the "login" event
                // channel and closes the screen. The success path of account deletion below
                // repeats these same steps.
                MyApplication.getIntense().getSp().save("token_key", "");
                MyApplication.getIntense().getSp().commit();
                GT.EventBus.getDefault().post(false, "login");
                bindingView.finish();
                break;
            case R.id.toyDetailBack:
                bindingView.finish();
                break;
            case R.id.deleteUserInfoBtn:
                // Builds text styles for the title, message and OK button of a confirmation
                // dialog. The deletion request is sent only when the user taps OK; the second
                // setOkButton call attaches that handler.
                TextInfo titleTextInfo = new TextInfo();
                titleTextInfo.setFontColor(-1);
                titleTextInfo.setBold(true);
                TextInfo contentTextInfo = new TextInfo();
                contentTextInfo.setFontColor(-1);
                contentTextInfo.setFontSize(12);
                TextInfo okTextInfo = new TextInfo();
                okTextInfo.setFontColor(-65536);
                MessageDialog.build()
                        .setStyle(IOSStyle.style())
                        .setTheme(DialogX.THEME.DARK)
                        .setTitle("注销用户")
                        .setTitleTextInfo(titleTextInfo)
                        .setMessage(R.string.delete_user_tips)
                        .setMessageTextInfo(contentTextInfo)
                        .setCancelable(true)
                        .setCancelButton("取消")
                        .setOkButton("确定")
                        .setOkTextInfo(okTextInfo)
                        .setOkButton(new OnDialogButtonClickListener<MessageDialog>() {
                            @Override
                            public boolean onClick(MessageDialog baseDialog, View v) {
                                // The request runs on the IO scheduler with a progress bar tied to
                                // this activity, and results arrive on the main thread so the
                                // callback can show a toast and finish. Code 0 counts as success;
                                // any other code shows the server's message and leaves the screen
                                // open.
                                RetrofitHelper.getLoginApiService()
                                        .logout()
                                        .subscribeOn(Schedulers.io())
                                        .compose(ProgressUtils.applyProgressBar(bindingView))
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new DefaultObserver<BaseResponse<String>>() {
                                            @Override
                                            public void onSuccess(BaseResponse<String> o) {
                                                if (o.getCode() == 0) {
                                                    GT.toast("注销成功");
                                                    MyApplication.getIntense().getSp().save("token_key", "");
                                                    MyApplication.getIntense().getSp().commit();
                                                    GT.EventBus.getDefault().post(false, "login");
                                                    bindingView.finish();
                                                } else {
                                                    GT.toast(o.getMessage());
                                                }
                                            }
                                        });
                                return true;
                            }
                        })
                        .show(bindingView);
                break;
            case R.id.textView47:
                // Opens the address with ACTION_VIEW, so the system chooses which app displays it.
                Intent intent3 = new Intent(Intent.ACTION_VIEW);
                intent3.setData(Uri.parse("https://beian.miit.gov.cn/#/home"));
                bindingView.startActivity(intent3);
                break;
        }
    }

    @Override
    public void onVersion(VersionBean bean) {
        // Compares the installed versionCode with the server's versioncode string. For example,
        // installed 12 against "13" shows the red dot, and on a manual check it also opens
        // UpdateDialog with the bean. If versioncode is not a number, parseInt throws and the
        // catch only logs it, so neither the dot nor any feedback changes.
        try {
            String packName = bindingView.getPackageName();
            int versionCode = bindingView.getPackageManager().getPackageInfo(packName, 0).versionCode;
            if (versionCode < Integer.parseInt(bean.getVersioncode())) {
                bindingView.redDot.setVisibility(View.VISIBLE);
                if (!isAutoCheck) {
                    UpdateDialog dialog = new UpdateDialog();
                    dialog.setVersionBean(bean);
                    bindingView.startDialogFragment(dialog);
                }
            } else {
                // An equal or newer installed version hides the dot; only a manual check also
                // reports "no update".
                bindingView.redDot.setVisibility(View.GONE);
                if (!isAutoCheck) {
                    GT.toast("无更新");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

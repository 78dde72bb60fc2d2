/*
 * Exercises the settings screen's actions, each test with its own login or screen. Logging out
 * sends home to the wiki tab and makes the mine tab ask for a login. Closing the account is
 * cancelled once, then confirmed in the same dialog. The update check depends on the installed
 * versionCode, edited through Robolectric's package manager. Cache clearing is checked against a
 * file written into Glide's photo cache. The legal pages are checked by the URL the page loads or
 * receives.
 */
package com.obvarix.app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;

import com.bumptech.glide.Glide;
import com.obvarix.app.MyApplication;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.LoginActivity;
import com.obvarix.app.view.activity.MainActivity;
import com.obvarix.app.view.activity.MyselfSettingActivity;
import com.obvarix.app.view.activity.MyselfSettingVersionActivity;
import com.obvarix.app.view.activity.WebViewActivity;
import com.obvarix.app.view.dialog.UpdateDialog;
import com.obvarix.app.view.fragment.MySelfFragment;
import com.obvarix.app.view.fragment.ToyWikiFragment;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import host.Host;

/** From the settings screen: log out, close the account, check for an update, cache, version and legal pages. */
public class SettingsTest extends AccountTestBase {

    @Test
    public void logOut() {
        UserBean user = loggedIn();
        // Home, tab 3, then the settings the user's name opens.
        MainActivity main = home(R.id.main_view_tab_3);
        // The fragment is found on the hosting activity. Its userName text fills in later, so the
        // test waits for the nickname before clicking it.
        MySelfFragment mine = Host.fragment(main, MySelfFragment.class);
        waitUntil(() -> user.getNickname().equals(text(mine.requireView(), R.id.userName)));
        click(mine.requireView(), R.id.userName);
        MyselfSettingActivity settings = next(MyselfSettingActivity.class);
        // This click ends the session: afterwards the settings screen is finishing and token() is
        // empty.
        click(settings, R.id.login_tell_btn);

        assertTrue(settings.isFinishing());
        assertEquals("", token());
        // After logout, home switches to tab 2 and shows the wiki fragment. The wait covers both,
        // since they may change after the click returns.
        waitUntil(() -> main.findViewById(R.id.main_view_tab_2).isSelected() && Host.fragment(main, ToyWikiFragment.class) != null);
        // Logged out, "mine" asks for a login again.
        click(main, R.id.main_view_tab_3);
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void closeTheAccount() {
        UserBean user = loggedIn();
        String token = token();
        MyselfSettingActivity settings = open(MyselfSettingActivity.class, new Intent().putExtra("user", user));

        // Mistake: the user thinks again and cancels.
        click(settings, R.id.deleteUserInfoBtn);
        // Waiting for the delete_user_tips text makes sure the dialog is up before cancel is
        // tapped.
        waitUntil(() -> shows(settings, MyApplication.getIntense().getString(R.string.delete_user_tips)));
        tap(settings, "取消");
        waitUntil(() -> !shows(settings, "注销用户"));
        // The old token stays known after cancel and is unknown after confirm, so the account is
        // closed only by the second attempt.
        assertTrue(known(token));

        click(settings, R.id.deleteUserInfoBtn);
        tap(settings, "确定");
        toastSays("注销成功");
        assertTrue(settings.isFinishing());
        assertEquals("", token());
        assertFalse(known(token));
    }

    @Test
    public void checkForAnUpdate() {
        // The installed app is older than the server's version 17.
        PackageInfo installed = shadowOf(MyApplication.getIntense().getPackageManager())
                .getInternalMutablePackageInfo(MyApplication.getIntense().getPackageName());
        // 16 is below the server's 17, so opening MainActivity brings up the update dialog without
        // any click.
        installed.versionCode = 16;
        MainActivity main = open(MainActivity.class);
        // Confirming starts a view intent on the download address rather than downloading inside
        // the app.
        click(dialog(main, UpdateDialog.class).requireView(), R.id.confirm);
        Intent download = started();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://download.app.example/app-release.apk", download.getDataString());

        MyselfSettingActivity settings = open(MyselfSettingActivity.class);
        // The settings screen marks the pending update with a red dot before any check is clicked.
        waitUntil(() -> settings.findViewById(R.id.redDot).getVisibility() == View.VISIBLE);
        click(settings, R.id.checkVersionBtn);
        UpdateDialog update = dialog(settings, UpdateDialog.class);
        click(update.requireView(), R.id.cancel);
        // Cancel dismisses the dialog. The test polls until the fragment is gone from the
        // activity.
        waitUntil(() -> Host.fragment(settings, UpdateDialog.class) == null);

        // Up to date: no dot, and a check says so.
        installed.versionCode = 17;
        MyselfSettingActivity again = open(MyselfSettingActivity.class);
        click(again, R.id.checkVersionBtn);
        toastSays("无更新");
        assertEquals(View.GONE, again.findViewById(R.id.redDot).getVisibility());
    }

    @Test
    public void clearTheCacheAndOpenTheVersionAndLegalPages() throws IOException {
        Glide.tearDown(); // Glide is a singleton of the JVM: bind it to this test's app and its cache
        File cache = Glide.getPhotoCacheDir(MyApplication.getIntense());
        try (FileOutputStream out = new FileOutputStream(new File(cache, "picture.0"))) {
            // 2048 zero bytes, which the size label shows as 2.0KB (2048 / 1024).
            out.write(new byte[2048]);
        }
        MyselfSettingActivity settings = open(MyselfSettingActivity.class);
        assertEquals("2.0KB", text(settings, R.id.cacheSize));
        click(settings, R.id.clearCacheBtn);
        // The label changes to 0B only once clearing is done, so it is polled. The file itself
        // must be gone too.
        waitUntil(() -> "0B".equals(text(settings, R.id.cacheSize)));
        assertFalse(new File(cache, "picture.0").exists());

        click(settings, R.id.versionInfoBtn);
        assertEquals("Version 1.3.2", text(next(MyselfSettingVersionActivity.class), R.id.versionTitleTV));

        click(settings, R.id.userPrivacyPolicyBtn);
        WebViewActivity page = next(WebViewActivity.class);
        assertEquals("隐私政策", text(page, R.id.webViewTitle));
        // The privacy page is checked by the URL its WebView actually loaded. The agreement page
        // below is checked only by the url extra passed to it.
        assertEquals(UtilsConfig.PRIVACY_POLICY_URL, shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        click(settings, R.id.userConventionBtn);
        assertEquals(UtilsConfig.USER_AGREEMENT_URL, next(WebViewActivity.class).getIntent().getStringExtra("url"));
    }
}

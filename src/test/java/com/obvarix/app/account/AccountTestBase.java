package com.obvarix.app.account;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.obvarix.app.AppTestBase;
import com.obvarix.app.utils.UtilsConfig;

/** Helpers of the account tests: users set up at the server, DialogX dialogs, the session the app keeps. */
abstract class AccountTestBase extends AppTestBase {

    /** The password as the app's register screen derives it for the server. */
    static String stored(String password) {
        return UtilsConfig.genHMACToHex(password, password + UtilsConfig.ciphertext1Host) + UtilsConfig.ciphertext1End;
    }

    /** Waits until the SMS code for phone is out and the screen has its answer (its wait dialog is gone). */
    void waitForSms(Activity screen, String phone) {
        waitUntil(() -> server.smsCode(phone) != null
                && BaseDialog.getRunningDialogList().stream().noneMatch(d -> d instanceof WaitDialog && d.getOwnActivity() == screen));
    }

    /** Whether a shown view of the activity (DialogX dialogs included) has this text. */
    boolean shows(Activity activity, String text) {
        return withText(activity.getWindow().getDecorView(), text) != null;
    }

    /** Taps the shown view with this text (a DialogX button). */
    void tap(Activity activity, String text) {
        waitUntil(() -> shows(activity, text));
        withText(activity.getWindow().getDecorView(), text).performClick();
        idle();
    }

    /** Whether the server still knows the session of this token (HTTP 401 once it is gone). */
    boolean known(String token) {
        try {
            call("/userinfo", new JSONObject(), token);
            return true;
        } catch (AssertionError e) {
            if (!String.valueOf(e.getMessage()).contains("401")) throw e;
            return false;
        }
    }
}

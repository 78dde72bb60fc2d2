/*
 * Exercises the first-launch consent flow of StartActivity opened as a launcher would. With the
 * "isAgreeProtocol" flag reset, the app shows AgreeProtocolDialog. Agreeing saves the flag, starts
 * MainActivity and finishes, and a second start skips the dialog. Disagreeing finishes with
 * nothing started.
 */
package com.obvarix.app.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obvarix.app.AppTestBase;
import com.obvarix.app.MyApplication;
import com.obvarix.app.R;
import com.obvarix.app.view.activity.MainActivity;
import com.obvarix.app.view.activity.StartActivity;
import com.obvarix.app.view.dialog.AgreeProtocolDialog;

import org.junit.Test;

/** The privacy protocol on the first start, then home. */
public class StartTest extends AppTestBase {
    /**
     * A MAIN/LAUNCHER intent opens StartActivity as the home screen does.
     */
    private final Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

    @Test
    public void firstStartAsksForTheProtocolAndAgreeingGoesHome() {
        // Clearing the flag makes each test a first run whatever earlier tests saved.
        MyApplication.getIntense().getSp().save("isAgreeProtocol", false);
        StartActivity start = open(StartActivity.class, launcher);
        AgreeProtocolDialog dialog = dialog(start, AgreeProtocolDialog.class);
        click(dialog.requireView(), R.id.agreeButton);

        // Reading SharedPreferences directly shows the agree button persisted the flag.
        assertTrue(MyApplication.getIntense().getSp().getSharedPreferences().getBoolean("isAgreeProtocol", false));
        next(MainActivity.class);
        assertTrue(start.isFinishing());

        // The next start does not ask again.
        StartActivity again = open(StartActivity.class, launcher);
        // With the flag set, the second start finishes by itself, and the activity it started is
        // MainActivity.
        waitUntil(again::isFinishing);
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void disagreeingClosesTheApp() {
        MyApplication.getIntense().getSp().save("isAgreeProtocol", false);
        StartActivity start = open(StartActivity.class, launcher);
        click(dialog(start, AgreeProtocolDialog.class).requireView(), R.id.disagreeButton);
        assertTrue(start.isFinishing());
        // A null started() means disagreeing launched no screen.
        assertEquals(null, started());
    }
}

package com.obvarix.app.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.R;
import com.obvarix.app.view.activity.AuthenticationForOrderActivity;
import com.obvarix.app.view.activity.MainActivity;
import com.obvarix.app.view.activity.ToyAuthenticationActivity;
import com.obvarix.app.view.activity.ToyAuthenticationErrorActivity;
import com.obvarix.app.view.dialog.ToyAuthenticationDialog;
import com.obvarix.app.view.fragment.mtm.LibFragment;
import com.zbar.lib.CaptureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import host.Host;

/** Authenticate a toy by its order number; scan a QR code on a toy. */
public class AuthenticationTest extends LifeBase {

    /** The order code of a seeded toy nobody owns. */
    private String freeOrder() {
        return "OB2026000" + freeToy().getIntValue("toy");
    }

    private View authenticationDialog(MainActivity main) {
        click(fragment(main, LibFragment.class, f -> true).requireView(), R.id.toAuthenticationBtn);
        return dialog(main, ToyAuthenticationDialog.class).requireView();
    }

    @Test
    public void orderNumberShowsTheToysRecordAndBindsIt() {
        loggedIn();
        String order = freeOrder();
        MainActivity main = home(R.id.main_view_tab_1);
        click(authenticationDialog(main), R.id.orderButton);
        AuthenticationForOrderActivity form = next(AuthenticationForOrderActivity.class);

        type(form, R.id.orderId, "   ");
        click(form, R.id.saveButton);
        toastSays("请输入订单号");

        // A wrong number: the server's answer, then the failure screen for the order path.
        type(form, R.id.orderId, "OB0000");
        click(form, R.id.saveButton);
        failsToTheErrorScreen(ToyAuthenticationActivity.TYPE_ORDER);
        toastSays("订单号不存在");

        type(form, R.id.orderId, " " + order + " ");
        click(form, R.id.saveButton);
        bindsTheShownToy(next(ToyAuthenticationActivity.class));
    }

    /** The authentication screen of an unknown code closes and opens the failure screen of its path. */
    private void failsToTheErrorScreen(int type) {
        ToyAuthenticationActivity wrong = next(ToyAuthenticationActivity.class);
        waitUntil(wrong::isFinishing);
        Intent error = started();
        assertEquals(ToyAuthenticationErrorActivity.class.getName(), error.getComponent().getClassName());
        assertEquals(type, error.getIntExtra("type", -1));
    }

    /** The record of the toy a code names shows it unbound; 绑定 binds it to the user and lists it under 认证. */
    private void bindsTheShownToy(ToyAuthenticationActivity auth) {
        waitUntil(() -> auth.infoLayer.getVisibility() == View.VISIBLE);
        List<String> record = Host.texts(auth.contentLayer);
        assertTrue(record.toString(), record.contains("未绑定") && record.contains("官方直营"));

        click(auth, R.id.bindButton);
        toastSays("绑定成功");
        Intent home = started();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("toy_authentication", false));
        String id = JSONObject.parseObject(home.getStringExtra("entity")).getString("id");
        unbindLater(id, token());
        assertEquals(id, call("/public/app/toyentity/page", new JSONObject(), token()).getJSONArray("data").getJSONObject(0).getString("id"));
    }

    @Test
    public void scannedCodeShowsTheToysRecordOnceTheCameraIsAllowed() {
        loggedIn();
        String order = freeOrder();
        MainActivity main = home(R.id.main_view_tab_1);
        View sheet = authenticationDialog(main);

        click(sheet, R.id.scanButton);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        toastSays("授权失败");
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", started().getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(sheet, R.id.scanButton);
        // An unknown code, as the decoder hands it on: the failure screen, for the scan path.
        next(CaptureActivity.class).handleDecode("OB0000");
        failsToTheErrorScreen(ToyAuthenticationActivity.TYPE_SCAN);

        click(authenticationDialog(main), R.id.scanButton);
        next(CaptureActivity.class).handleDecode(order);
        bindsTheShownToy(next(ToyAuthenticationActivity.class));
    }
}

package com.obvarix.app.life;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.fm.rfidverify.ArrayUtils;
import com.obvarix.app.AppTestBase;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.mtm.SignBean;
import com.obvarix.app.view.activity.MainActivity;
import com.obvarix.app.view.dialog.CardSwipingDialog;
import com.obvarix.app.view.dialog.ToyDetailJoinMtmDialog;
import com.obvarix.app.view.fragment.mtm.LibFragment;

import org.junit.After;
import org.robolectric.shadows.ShadowNfcAdapter;

import java.util.ArrayList;
import java.util.List;

import host.Host;

/** Setup the life tests share: toys bound to the user, library entries, an NFC swipe. */
abstract class LifeBase extends AppTestBase {
    private final List<String[]> bound = new ArrayList<>();

    /** Gives back what the test bound (toys and labels), so the seeded chips stay free for the next test. */
    @After
    public void giveBack() {
        for (String[] b : bound) {
            try {
                call(b[0], new JSONObject().fluentPut("id", b[1]), b[2]);
            } catch (AssertionError alreadyGiven) {
                // the test gave it back or passed it on itself
            }
        }
    }

    /** The order number of a seeded toy nobody owns. */
    String freeOrder() {
        for (int i = 1; i <= 5; i++) {
            JSONObject sign = call("/checknfc/doSingleother", new JSONObject().fluentPut("code", "OB2026000" + i), null);
            if (!call("/public/app/nfc/showinfoEx", sign, token()).getBooleanValue("bindstate")) return "OB2026000" + i;
        }
        throw new AssertionError("no free toy");
    }

    /** Binds a free toy to the user of the token (which starts its toy life); returns the toy. */
    JSONObject bindToy(String token) {
        JSONObject sign = call("/checknfc/doSingleother", new JSONObject().fluentPut("code", freeOrder()), null);
        JSONObject toy = call("/public/app/nfc/bind", sign, token);
        unbindLater(toy.getString("id"), token);
        return toy;
    }

    void unbindLater(String entityId, String token) {
        later("/public/app/nfc/unbind", entityId, token);
    }

    /** Calls path with this id after the test. */
    void later(String path, String id, String token) {
        bound.add(new String[]{path, id, token});
    }

    /** The toy life of a toy the user owns. */
    String lifeOf(JSONObject toy, String token) {
        return call("/public/app/ToyOneLife/entityidToOneLeftId", new JSONObject().fluentPut("id", toy.getString("id")), token).getString("data");
    }

    /** Adds a product to the user's library (as the add form does); returns the entry id. */
    String addToLibrary(String productId) {
        return call("/public/app/mtm/submitform", new JSONObject().fluentPut("productid", productId), token()).getString("id");
    }

    /** Fixes the NFC label with this chip to a library entry, as adding a label does. */
    String bindLabel(String chip, String mtmId) {
        JSONObject label = new JSONObject().fluentPut("targetid", mtmId).fluentPut("targettype", 1);
        call("/public/app/Checkuuid/bind", new JSONObject().fluentPutAll(label).fluentPutAll(chipSign(chip)), token());
        String id = call("/public/app/Checkuuid/list", label, token()).getJSONArray("data").getJSONObject(0).getString("id");
        later("/public/app/Checkuuid/unbind", id, token());
        return id;
    }

    /** What the chip and the server answer together: the challenge, the chip's reply, the tokens. */
    JSONObject chipSign(String chip) {
        call("/v1/rfid/auth/init", new JSONObject().fluentPut("code", chip), null);
        return call("/v1/rfid/auth/doSingle", new JSONObject().fluentPut("code", chip).fluentPut("actAuthToken", chip), null);
    }

    /** Opens home and its tab 1 (my toys). */
    MainActivity toysTab() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.main_view_tab_1);
        return main;
    }

    /** Taps the entry in the library grid (after the "add" tile) and waits for its edit sheet. */
    ToyDetailJoinMtmDialog entrySheet(MainActivity main) {
        row(page(main, LibFragment.class).mtmListRV, 1).performClick();
        idle();
        return dialog(main, ToyDetailJoinMtmDialog.class);
    }

    <T> T page(FragmentActivity activity, Class<T> type) {
        waitUntil(() -> Host.fragment(activity, type) != null);
        return Host.fragment(activity, type);
    }

    /**
     * Holds the chip to the phone on the swipe dialog of this NFC screen: the app reads the tag and asks
     * the server for the challenge; the tag here has no radio, so the chip's answer and the tokens are
     * the server's, handed to the dialog as the app does when signing succeeds.
     */
    void swipe(FragmentActivity nfcScreen, String chip) {
        click(nfcScreen, R.id.startButton);
        CardSwipingDialog dialog = dialog(nfcScreen, CardSwipingDialog.class);
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(nfcScreen);
        waitUntil(() -> shadowOf(adapter).isInReaderMode());
        shadowOf(adapter).dispatchTagDiscovered(Tag.createMockTag(ArrayUtils.HexString2Btyes(chip), new int[0], new Bundle[0], 0));
        idle();
        dialog.setNfcSignBean(chipSign(chip).toJavaObject(SignBean.class));
        dialog.setState(CardSwipingDialog.STATE_SUCCESS);
        waitUntil(() -> !dialog.isAdded());
    }

    /** A phone with NFC, switched on or off. */
    static void nfc(Activity activity, boolean on) {
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(activity)).setEnabled(on);
    }
}

package com.obvarix.app.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.R;
import com.obvarix.app.view.activity.MainActivity;
import com.obvarix.app.view.activity.Nfc1Activity;
import com.obvarix.app.view.activity.ToyAuthenticationActivity;
import com.obvarix.app.view.activity.ToyAuthenticationErrorActivity;
import com.obvarix.app.view.dialog.CardSwipingDialog;
import com.obvarix.app.view.dialog.ToyAuthenticationDialog;
import com.obvarix.app.view.fragment.mtm.AuthenticationFragment;
import com.obvarix.app.view.fragment.mtm.LibFragment;

import org.junit.Test;

import java.util.List;

import host.Host;

/** Authenticate a toy by holding its NFC chip to the phone, then bind it to me. */
public class NfcBindTest extends LibraryBase {

    @Test
    public void aChipShowsTheToysRecordAndBindsIt() {
        loggedIn();
        String chip = "04A1B2C3D4E50" + freeToy().getIntValue("toy");
        LibFragment lib = library();
        MainActivity main = (MainActivity) lib.requireActivity();
        click(lib.getView(), R.id.toAuthenticationBtn);
        click(dialog(main, ToyAuthenticationDialog.class).requireView(), R.id.nfcButton);
        // A phone with NFC on; a tag the server does not know fails.
        Nfc1Activity nfc = next(Nfc1Activity.class);
        nfc(nfc, true);
        CardSwipingDialog failed = hold(nfc, "04FFFFFFFFFF01");
        toastSays("未识别的标签");
        assertEquals("识别失败\n请重新靠近芯片进行扫描", failed.text.getText().toString());
        Intent error = startedLater();
        assertEquals(ToyAuthenticationErrorActivity.class.getName(), error.getComponent().getClassName());

        // The toy's chip: its answer and the tokens signed for it come from the server.
        assertEquals("识别成功", swipe(nfc, chip).text.getText().toString());
        ToyAuthenticationActivity auth = open(ToyAuthenticationActivity.class, startedLater());
        waitUntil(() -> auth.infoLayer.getVisibility() == View.VISIBLE);
        List<String> record = Host.texts(auth.contentLayer);
        assertTrue(record.toString(), record.contains("未绑定"));

        click(auth, R.id.bindButton);
        toastSays("绑定成功");
        Intent home = startedLater();
        unbindLater(JSONObject.parseObject(home.getStringExtra("entity")).getString("id"), token());
        // Home, already open under these screens, shows my authenticated toys with the new one.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(main, home);
        AuthenticationFragment page = Host.fragment(main, AuthenticationFragment.class);
        waitUntil(() -> page.getUserVisibleHint() && page.recyclerView.getAdapter().getItemCount() == 1);
        assertTrue(texts(page.recyclerView, 1).get(0).get(2).startsWith("芯片认证："));
    }
}

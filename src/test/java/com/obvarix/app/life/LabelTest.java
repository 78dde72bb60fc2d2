/*
 * Covers the NFC label flows of a library entry. The first test binds a label to a new entry, then
 * reaches that entry two ways: by scanning the chip from the authentication dialog, and by opening
 * the shared link through the start screen. The link is opened twice, once with the saved token
 * cleared and once with it put back. The second test adds a label from the entry's label manager,
 * first with NFC off and then on, and removes it again through the list's confirm dialog, checking
 * the server list after each step.
 */
package com.obvarix.app.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.MyApplication;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.mtm.ToyMtmBean;
import com.obvarix.app.view.activity.MainActivity;
import com.obvarix.app.view.activity.Nfc1Activity;
import com.obvarix.app.view.activity.NfcLabelManageActivity;
import com.obvarix.app.view.activity.StartActivity;
import com.obvarix.app.view.dialog.MessageDialog;
import com.obvarix.app.view.dialog.ToyAuthenticationDialog;
import com.obvarix.app.view.dialog.ToyDetailJoinMtmDialog;
import com.obvarix.app.view.fragment.mtm.LibFragment;

import org.junit.Test;

/** Open a library entry from its NFC label or a shared link; add and remove the labels of an entry. */
public class LabelTest extends LifeBase {
    /**
     * Every bind and swipe in both tests uses this one chip code, so the scanned code and the
     * listed code can be compared directly.
     */
    private static final String CHIP = "04A1B2C3D4E504";

    @Test
    public void aLabelOrASharedLinkOpensItsEntry() {
        loggedIn();
        String mtm = addToLibrary("p3");
        String label = bindLabel(CHIP, mtm);

        MainActivity main = home(R.id.main_view_tab_1);
        click(fragment(main, LibFragment.class, f -> true).requireView(), R.id.toAuthenticationBtn);
        click(dialog(main, ToyAuthenticationDialog.class).requireView(), R.id.authorButton);
        Nfc1Activity nfc = next(Nfc1Activity.class);
        // NFC is switched on before the swipe. With it off, the scan screen sends the user to the
        // settings instead, as the second test shows.
        nfc(nfc, true);
        swipe(nfc, CHIP);
        waitUntil(nfc::isFinishing);
        // After the scan screen closes, the main screen shows the entry sheet for the entry bound
        // to that chip.
        ToyDetailJoinMtmDialog sheet = dialog(next(MainActivity.class), ToyDetailJoinMtmDialog.class);
        assertEquals(mtm, sheet.getToyBean().getMtmId());
        // The label count on the sheet arrives after the sheet itself, hence the wait. One label
        // was bound above.
        waitUntil(() -> "NFC标签管理(1)".equals(text(sheet.requireView(), R.id.labelManage)));

        // The link printed with the label: without a login the app says so and goes home.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/mtm?jump=true&page=mtm&id=" + label + "&code=" + CHIP));
        // Keeps the current token so it can be restored after the logged-out pass.
        String token = token();
        MyApplication.getIntense().getSp().save("token_key", "");
        waitUntil(open(StartActivity.class, link)::isFinishing);
        toastSays("登录后再访问");
        Intent home = started();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Without a login, the home screen starts without the show_edit flag, so no entry sheet
        // opens.
        assertTrue(!home.hasExtra("show_edit"));

        MyApplication.getIntense().getSp().save("token_key", token);
        waitUntil(open(StartActivity.class, link)::isFinishing);
        Intent entry = started();
        // Logged in again, the same link starts the home screen with show_edit set and with the
        // entry itself passed as mtm_bean.
        assertTrue(entry.getBooleanExtra("show_edit", false));
        assertEquals(mtm, ((ToyMtmBean) entry.getSerializableExtra("mtm_bean")).getId());
    }

    @Test
    public void labelsAreAddedByNfcAndRemovedFromTheEntry() {
        loggedIn();
        String mtm = addToLibrary("p3");
        MainActivity main = home(R.id.main_view_tab_1);
        click(entrySheet(main).requireView(), R.id.labelManage);
        NfcLabelManageActivity labels = next(NfcLabelManageActivity.class);
        // A new entry has no labels, so the list first shows its empty view.
        waitUntil(() -> labels.findViewById(R.id.emptyLayer).getVisibility() == View.VISIBLE);

        click(labels, R.id.addLabel);
        Nfc1Activity nfc = next(Nfc1Activity.class);
        nfc(nfc, false);
        click(nfc, R.id.startButton);
        toastSays("请打开NFC功能");
        // With NFC off, the start button shows a toast and starts the system NFC settings screen.
        assertEquals(Settings.ACTION_NFC_SETTINGS, started().getAction());

        nfc(nfc, true);
        swipe(nfc, CHIP);
        toastSays("绑定成功");
        assertTrue(nfc.isFinishing());
        // Uses the same filter that the label list takes: the entry id with target type 1.
        JSONObject list = new JSONObject().fluentPut("targetid", mtm).fluentPut("targettype", 1);
        String id = call("/public/app/Checkuuid/list", list, token()).getJSONArray("data").getJSONObject(0).getString("id");
        later("/public/app/Checkuuid/unbind", id, token());

        // Back on the list, which reloads when it shows again.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(labels);
        View row = row(labels.findViewById(R.id.recyclerView), 0);
        // The single row shows the chip code that was swiped.
        assertEquals(CHIP, text(row, R.id.code));

        click(row, R.id.unbind);
        MessageDialog confirm = dialog(labels, MessageDialog.class);
        assertEquals("已记录相册如超过5条则无法新增，请确认是否解绑？", text(confirm.requireView(), R.id.message));
        // Confirming unbinds the label. The list goes back to its empty view, and the server list
        // is checked to be empty as well.
        click(confirm.requireView(), R.id.confirm);
        waitUntil(() -> labels.findViewById(R.id.emptyLayer).getVisibility() == View.VISIBLE);
        assertTrue(call("/public/app/Checkuuid/list", list, token()).getJSONArray("data").isEmpty());
    }
}

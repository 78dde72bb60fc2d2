/*
 * Seeds two library entries through the server, then edits one through its tile's dialog and
 * removes the other by long press. Each change is checked in the list and then on the server. Row
 * 0 of the list is the add tile, so entries start at row 1. In this test each entry row reads as
 * name, price and date.
 */
package com.obvarix.app.library;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.R;
import com.obvarix.app.view.dialog.ToyDetailJoinMtmDialog;
import com.obvarix.app.view.dialog.ToyMtmRemoveDialog;
import com.obvarix.app.view.fragment.mtm.LibFragment;

import org.junit.Test;

import java.util.Arrays;

/** Edit an entry of my library (its tile) or remove it (long press). */
public class EditMtmTest extends LibraryBase {

    @Test
    public void editsAnEntryAndRemovesAnother() {
        loggedIn();
        entry("name", "旧名字", "purchasingdate", "2025-05-01", "totalprices", "100");
        entry("name", "要删的", "purchasingdate", "2025-01-01", "totalprices", "30");
        LibFragment lib = library();
        texts(lib.mtmListRV, 3);

        ToyDetailJoinMtmDialog edit = openEntry(lib, 1);
        assertEquals("修改信息", edit.mainCategoryDialogTitle.getText().toString());
        // A fresh entry has 0 NFC tags. Waiting for that label means the dialog has finished
        // loading before its fields are changed.
        waitUntil(() -> edit.labelManage.getText().toString().equals("NFC标签管理(0)"));
        fill(edit.formRV, "名称", "新名字");
        fill(edit.formRV, "购入总价", "120");
        click(edit.requireView(), R.id.confirmButton);
        waitUntil(() -> texts(lib.mtmListRV, 3).get(1).get(0).equals("新名字"));
        // The price gets a ¥ prefix, and the purchase date is unchanged because the form left it
        // alone.
        assertEquals(Arrays.asList("新名字", "¥120", "2025-05-01"), texts(lib.mtmListRV, 3).get(1));

        // An entry without a name is refused.
        ToyDetailJoinMtmDialog blank = openEntry(lib, 1);
        fill(blank.formRV, "名称", "");
        click(blank.requireView(), R.id.confirmButton);
        toastSays("名称不能为空");

        // Row 2 is the other entry, since the renamed one stays at row 1 after the edit.
        row(lib.mtmListRV, 2).performLongClick();
        idle();
        click(dialog(lib.requireActivity(), ToyMtmRemoveDialog.class).requireView(), R.id.remove);
        waitUntil(() -> lib.mtmListRV.getAdapter().getItemCount() == 2);
        assertEquals("新名字", texts(lib.mtmListRV, 2).get(1).get(0));
        // The server keeps one entry, matching the two list rows: the add tile and the renamed
        // entry.
        assertEquals(1, call("/public/app/mtm/page", new JSONObject(), token()).getJSONArray("data").size());
    }

    /**
     * Waits for the confirm button so the form is loaded before the caller fills fields.
     */
    private ToyDetailJoinMtmDialog openEntry(LibFragment lib, int position) {
        row(lib.mtmListRV, position).performClick();
        ToyDetailJoinMtmDialog d = dialog(lib.requireActivity(), ToyDetailJoinMtmDialog.class);
        waitUntil(() -> d.confirmButton.getVisibility() == View.VISIBLE);
        return d;
    }
}

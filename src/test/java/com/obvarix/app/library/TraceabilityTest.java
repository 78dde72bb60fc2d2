/*
 * Covers the record screen of a bound toy, which is opened directly with the toy's id as an extra
 * and awaited until its content shows. One test renames the toy, tries the part picker's search
 * and close, and then adds and removes a part. The other test transfers one toy to a second user
 * found by nickname and unbinds another. After each change the server is queried, through info or
 * the page endpoint, to confirm what the screen shows.
 */
package com.obvarix.app.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.view.activity.SelectUserActivity;
import com.obvarix.app.view.activity.TraceabilityActivity;
import com.obvarix.app.view.dialog.EntityPartSelectDialog;
import com.obvarix.app.view.dialog.MessageDialog;

import org.junit.Test;

/** The traceability record of a toy I authenticated: rename it, add and remove parts, transfer it, unbind it. */
public class TraceabilityTest extends LibraryBase {

    @Test
    public void renamesAddsAndRemovesAPart() {
        UserBean me = loggedIn();
        // Both toys are bound to the same user; the second one serves as the candidate part.
        JSONObject toy = bindFreeToy(token()), part = bindFreeToy(token());
        // The remark is set at the server before the screen opens, so its later display shows that
        // the rename leaves it alone.
        call("/public/app/toyentity/update", new JSONObject().fluentPut("id", toy.getString("id")).fluentPut("remark", "盒子有压痕"), token());
        TraceabilityActivity record = record(toy);
        assertEquals(toy.getString("name"), text(record, R.id.name));
        assertEquals(toy.getString("entitynumber"), text(record, R.id.codeText));
        assertEquals("已绑定", text(record, R.id.bindStatusText));
        // The bind history line ends with a space, the nickname, 绑定 and a newline.
        assertTrue(text(record, R.id.bindRecordText).endsWith(" " + me.getNickname() + "绑定\n"));

        click(record, R.id.nameLayer);
        // A single space is typed first, so the done action gives the length-rule toast instead of
        // saving.
        type(record, R.id.nameEdit, " ");
        record.nameEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        toastSays("请填写7个字以内的昵称");
        type(record, R.id.nameEdit, "我的机甲");
        record.nameEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The name label must be visible again and must carry the new text before the rename
        // counts as done.
        waitUntil(() -> record.name.getVisibility() == View.VISIBLE && text(record, R.id.name).equals("我的机甲"));
        assertEquals("盒子有压痕", text(record, R.id.remark));
        // The server's info endpoint confirms that the new name was stored.
        assertEquals("我的机甲", info(toy).getString("name"));

        // The part picker searches my toys; closing it adds nothing.
        click(record, R.id.addPartButton);
        EntityPartSelectDialog look = dialog(record, EntityPartSelectDialog.class);
        // The user has two toys bound, yet one row is expected; the search below shows that this
        // row is the part toy.
        waitUntil(() -> texts(look.categoryRV, 1).size() == 1);
        type(look.requireView(), R.id.categorySearch, "没有这个");
        click(look.requireView(), R.id.searchFilterBtn);
        // A keyword that matches no toy empties the list, and the part's real name brings the
        // single row back.
        waitUntil(() -> look.categoryRV.getAdapter().getItemCount() == 0);
        type(look.requireView(), R.id.categorySearch, part.getString("name"));
        click(look.requireView(), R.id.searchFilterBtn);
        waitUntil(() -> look.categoryRV.getAdapter().getItemCount() == 1);
        assertEquals(part.getString("name"), texts(look.categoryRV, 1).get(0).get(0));
        click(look.requireView(), R.id.categoryDialogClose);
        assertFalse(look.isAdded());
        // Closing the picker adds no part, so the part list stays hidden.
        assertEquals(View.GONE, record.recyclerView.getVisibility());

        click(record, R.id.addPartButton);
        EntityPartSelectDialog parts = dialog(record, EntityPartSelectDialog.class);
        waitUntil(() -> texts(parts.categoryRV, 1).size() == 1);
        // Confirming with nothing chosen only prompts; the dialog stays open for the row tap.
        click(parts.requireView(), R.id.confirmButton);
        toastSays("请选择零部件");
        row(parts.categoryRV, 0).performClick();
        click(parts.requireView(), R.id.confirmButton);
        waitUntil(() -> record.recyclerView.getVisibility() == View.VISIBLE);
        // The record lists the part by its productname, while the server's parts array holds it by
        // id.
        assertEquals(part.getString("productname"), texts(record.recyclerView, 1).get(0).get(0));
        assertEquals(part.getString("id"), info(toy).getJSONArray("parts").getJSONObject(0).getString("id"));

        click(row(record.recyclerView, 0), R.id.removeButton);
        MessageDialog sure = dialog(record, MessageDialog.class);
        assertEquals("确认删除该零部件？", text(sure.requireView(), R.id.message));
        click(sure.requireView(), R.id.confirm);
        // Removing the only part hides the list again and leaves the server's parts array empty.
        waitUntil(() -> record.recyclerView.getVisibility() == View.GONE);
        assertTrue(info(toy).getJSONArray("parts").isEmpty());
    }

    @Test
    public void transfersOneToyAndUnbindsAnother() {
        // The nanoTime suffix (modulo 100000) makes the nickname vary, so the search below can
        // expect a single match. friend keeps what loggedIn returns for that user, and it is used
        // below in place of the token.
        String nickname = "收藏家" + System.nanoTime() % 100000, friend = loggedIn(nickname);
        // The second loggedIn makes everything that follows act as the sender.
        loggedIn();
        JSONObject gift = bindFreeToy(token()), old = bindFreeToy(token());

        TraceabilityActivity record = record(gift);
        click(record, R.id.transferButton);
        SelectUserActivity users = open(SelectUserActivity.class, started());
        // A search with the field still empty is refused with a toast.
        users.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        toastSays("请输入用户昵称");
        type(users, R.id.searchEditText, nickname);
        users.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> texts(users.recyclerView, 1).size() == 1);
        click(users, R.id.confirmButton);
        toastSays("请选择用户");
        row(users.recyclerView, 0).performClick();
        click(users, R.id.confirmButton);
        returnTo(record, users);
        // The transfer closes the record screen, and the gift then heads the friend's page of
        // toys.
        waitUntil(record::isFinishing);
        // The friend's value is passed here, because the toy now belongs to the friend.
        unbindLater(gift.getString("id"), friend);
        assertEquals(gift.getString("id"), call("/public/app/toyentity/page", new JSONObject(), friend).getJSONArray("data").getJSONObject(0).getString("id"));

        TraceabilityActivity other = record(old);
        click(other, R.id.unbindButton);
        MessageDialog sure = dialog(other, MessageDialog.class);
        assertEquals("确定解除绑定？\n该操作不可撤销", text(sure.requireView(), R.id.message));
        click(sure.requireView(), R.id.confirm);
        waitUntil(other::isFinishing);
        // The unbind closes the screen with RESULT_OK. The sender's page is then empty because the
        // gift went to the friend and old was unbound.
        assertEquals(Activity.RESULT_OK, shadowOf(other).getResultCode());
        assertTrue(call("/public/app/toyentity/page", new JSONObject(), token()).getJSONArray("data").isEmpty());
    }

    /** The record screen of a toy, as a tile of the authenticated list opens it. */
    private TraceabilityActivity record(JSONObject toy) {
        // Only the id extra is supplied, matching what a tile of the authenticated list sends.
        TraceabilityActivity record = open(TraceabilityActivity.class, new Intent().putExtra("id", toy.getString("id")));
        waitUntil(() -> record.contentLayer.getVisibility() == View.VISIBLE);
        return record;
    }

    private JSONObject info(JSONObject toy) {
        return call("/public/app/toyentity/info", new JSONObject().fluentPut("id", toy.getString("id")), token());
    }
}

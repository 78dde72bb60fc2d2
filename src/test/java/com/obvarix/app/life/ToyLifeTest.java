/*
 * Exercises the toy-life screens against the server. Each test logs in and binds a toy with
 * bindFreeToy, and where a page needs it, looks up that toy's life id with lifeOf. Some posts are
 * made straight through the API with post and then checked in the UI; others are made in the UI
 * and read back from the API. openLife opens a life page and waits until either the owner's layer
 * or the other layer shows. menu opens the row menu of the first row, so it acts on whichever life
 * is listed first at that moment.
 */
package com.obvarix.app.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.Adapter.ToyLifeAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.view.activity.MainActivity;
import com.obvarix.app.view.activity.ToyLifeActivity;
import com.obvarix.app.view.activity.ToyLifeHistoryActivity;
import com.obvarix.app.view.activity.ToyLifeHistoryRecordActivity;
import com.obvarix.app.view.activity.ToyLifeShowDetailsActivity;
import com.obvarix.app.view.activity.ToyLifeShowPublishActivity;
import com.obvarix.app.view.dialog.MessageDialog;
import com.obvarix.app.view.dialog.ReplyLifeShowDialog;
import com.obvarix.app.view.fragment.mtm.LifeFragment;

import org.junit.Test;

import java.util.List;

/** My toy lives and their menu; view a toy life; post on it; a post, its replies and the toy's past owners. */
public class ToyLifeTest extends LifeBase {

    /**
     * Adds a post with content only to a toy life through the API and returns the new post's id.
     */
    private String post(String life, String content, String token) {
        return call("/public/app/ToyOneLifeShow/add", new JSONObject().fluentPut("oneLifeId", life).fluentPut("content", content), token).getString("id");
    }

    private ToyLifeActivity openLife(String life) {
        ToyLifeActivity page = open(ToyLifeActivity.class, new Intent().putExtra("id", life));
        // Waits for either layer so the page is known to be loaded, without the helper assuming
        // who is viewing; the callers assert which layer it is.
        waitUntil(() -> page.myselfLayer.getVisibility() == View.VISIBLE || page.otherLayer.getVisibility() == View.VISIBLE);
        return page;
    }

    /** Opens the menu of the first toy life in the list. */
    private View menu(LifeFragment lives) {
        // Always uses row 0, so once pinning reorders the list, this opens the menu of whichever
        // life is first.
        click(row(lives.listRecyclerView, 0), R.id.more);
        return popup();
    }

    @Test
    public void myToyLivesAreLikedPinnedMadePrivateAndDeleted() {
        loggedIn();
        JSONObject toy = bindFreeToy(token());
        MainActivity main = home(R.id.main_view_tab_1);
        click(main, R.id.tab3);
        LifeFragment lives = fragment(main, LifeFragment.class, f -> true);
        assertEquals(toy.getString("name"), text(row(lives.listRecyclerView, 0), R.id.name));
        // Nothing is pinned yet, so the pinned strip is hidden.
        assertEquals(View.GONE, lives.topLayer.getVisibility());

        click(row(lives.listRecyclerView, 0), R.id.good);
        // The like count changes only after the server answers, so the test waits for "1".
        waitUntil(() -> "1".equals(text(row(lives.listRecyclerView, 0), R.id.goodCount)));

        // Each menu action reloads both lists; the next menu is opened once the list shows the new state.
        click(menu(lives), R.id.topButton);
        // Waits for both the pinned strip and the first row's changed name colour, so the next
        // menu is opened on the pinned state.
        waitUntil(() -> lives.topLayer.getVisibility() == View.VISIBLE
                && ((TextView) row(lives.listRecyclerView, 0).findViewById(R.id.name)).getCurrentTextColor() == 0xFF56ECE3);
        View menu = menu(lives);
        // Once the life is pinned, the same button offers to unpin it.
        assertEquals("取消置顶", text(menu, R.id.topButton));
        click(menu, R.id.privateButton);
        // The private state is read from the adapter's bean, which carries a needprivate value
        // after the reload.
        waitUntil(() -> ((ToyLifeAdapter) lives.listRecyclerView.getAdapter()).getBeanList().get(0).getNeedprivate() != null);

        menu = menu(lives);
        // Once the life is private, the button offers to make it public.
        assertEquals("公开", text(menu, R.id.privateButton));
        click(menu, R.id.deleteButton);
        waitUntil(() -> lives.listRecyclerView.getAdapter().getItemCount() == 0);
        // The server's page of toy lives is empty too, so the delete did not happen only in the
        // list.
        assertTrue(call("/public/app/ToyOneLife/page", new JSONObject(), token()).getJSONArray("data").isEmpty());
    }

    @Test
    public void deletingAMiddleToyLifeLeavesTheRowsBelowItTheirOwnMenus() {
        loggedIn();
        // Three toys give three lives, so the list has a middle row.
        for (int i = 0; i < 3; i++) bindFreeToy(token());
        MainActivity main = home(R.id.main_view_tab_1);
        click(main, R.id.tab3);
        LifeFragment lives = fragment(main, LifeFragment.class, f -> true);
        // The names are read before any delete, so the one that should survive can be matched at
        // the end.
        List<String> names = column(lives.listRecyclerView, R.id.name);
        assertEquals(3, names.size());

        // the middle one, then the one that moved up into its place
        click(row(lives.listRecyclerView, 1), R.id.more);
        click(popup(), R.id.deleteButton);
        waitUntil(() -> lives.listRecyclerView.getAdapter().getItemCount() == 2);
        // Row 1 now holds what was the third life, so this menu must act on it and not on the
        // deleted one.
        click(row(lives.listRecyclerView, 1), R.id.more);
        click(popup(), R.id.deleteButton);
        waitUntil(() -> lives.listRecyclerView.getAdapter().getItemCount() == 1);
        // Only the first life is left, so each delete removed the row its menu was opened on.
        assertEquals(List.of(names.get(0)), column(lives.listRecyclerView, R.id.name));
    }

    @Test
    public void aToyLifeShowsItsRecordsAndFavouritesAndSortsPostsByLikes() {
        loggedIn();
        // Keeps the first login's token as the visitor; the second login becomes the owner of the
        // toy.
        String visitor = token();
        loggedIn();
        JSONObject toy = bindFreeToy(token());
        String life = lifeOf(toy, token());
        String first = post(life, "开箱", token());
        post(life, "换了底座", token());
        // The visitor likes the first post and favourites the life. This gives the owner's page a
        // favourites list and one liked post.
        call("/public/app/ToyOneLifeShow/like", new JSONObject().fluentPut("id", first).fluentPut("to", true), visitor);
        call("/public/app/ToyOneLife/favorite", new JSONObject().fluentPut("id", life).fluentPut("to", true), visitor);

        ToyLifeActivity page = openLife(life);
        assertEquals(View.VISIBLE, page.myselfLayer.getVisibility());
        assertEquals(toy.getString("name"), page.title.getText().toString());
        String record = page.record.getText().toString();
        // Two posts were added, so the record text ends with a count of 2. The record itself is
        // the failure message.
        assertTrue(record, record.contains("我被接回家") && record.contains("开始被记录") && record.endsWith("有2次记录。"));
        assertEquals(View.VISIBLE, page.favoriteRecyclerView.getVisibility());
        // With the default order, the newer post comes first.
        assertEquals("换了底座", text(row(page.commentRecyclerView, 0), R.id.content));

        click(page, R.id.likeButton);
        waitUntil(() -> "1".equals(page.likeCount.getText().toString()));
        click(page, R.id.likeLayer);
        // Switching to order by likes moves the liked first post to the top.
        waitUntil(() -> "开箱".equals(text(row(page.commentRecyclerView, 0), R.id.content)));

        // Row 1 now holds the newer post. Deleting it leaves only the first post, which the server
        // page confirms below.
        click(row(page.commentRecyclerView, 1), R.id.deleteButton);
        MessageDialog confirm = dialog(page, MessageDialog.class);
        assertEquals("确认要删除吗？", text(confirm.requireView(), R.id.message));
        click(confirm.requireView(), R.id.confirm);
        waitUntil(() -> page.commentRecyclerView.getAdapter().getItemCount() == 1);
        JSONArray left = call("/public/app/ToyOneLifeShow/page", new JSONObject().fluentPut("oneLifeId", life), token()).getJSONArray("data");
        assertEquals(first, left.getJSONObject(0).getString("id"));
        assertEquals(1, left.size());
    }

    @Test
    public void theOwnerPostsOnTheToyLife() {
        loggedIn();
        JSONObject toy = bindFreeToy(token());
        String life = lifeOf(toy, token());
        ToyLifeActivity page = openLife(life);
        click(page, R.id.addButton);
        ToyLifeShowPublishActivity publish = next(ToyLifeShowPublishActivity.class);
        assertEquals(toy.getString("name"), publish.title.getText().toString());
        type(publish, R.id.contentEdit, "第一次上色");
        click(publish, R.id.publishButton);
        // With content but no image, publishing is refused first.
        toastSays("请选择图片");

        row(publish.imageRecyclerView, 0).performClick();
        pick(1);
        // Tapping the first item of the image grid and picking one image leaves the grid with two
        // items.
        waitUntil(() -> publish.imageRecyclerView.getAdapter().getItemCount() == 2);
        // With the box checked and an image added, the next publish asks for a title instead.
        publish.checkBox.setChecked(true);
        click(publish, R.id.publishButton);
        toastSays("请输入标题");

        type(publish, R.id.titleEdit, "上色记");
        click(publish, R.id.publishButton);
        // With title, content and image, publishing closes the screen.
        waitUntil(publish::isFinishing);

        // Starts a refresh so the life page loads the new post.
        page.smartRefreshLayer.autoRefresh();
        waitUntil(() -> page.commentRecyclerView.getAdapter().getItemCount() == 1);
        assertEquals("第一次上色", text(row(page.commentRecyclerView, 0), R.id.content));
        waitUntil(() -> page.record.getText().toString().endsWith("有1次记录。"));
        JSONObject saved = call("/public/app/ToyOneLifeShow/page", new JSONObject().fluentPut("oneLifeId", life), token()).getJSONArray("data").getJSONObject(0);
        assertEquals("上色记", saved.getString("title"));
        // The saved imgs string must contain /cos/. The string itself is the failure message.
        assertTrue(saved.getString("imgs"), saved.getString("imgs").contains("/cos/"));
    }

    @Test
    public void aPostItsRepliesAndTheToysPastOwners() {
        // The first login binds the toy and posts on it; its token is kept as previous.
        UserBean before = loggedIn();
        String previous = token();
        JSONObject toy = bindFreeToy(previous);
        String show = post(lifeOf(toy, previous), "刚到家", previous);
        UserBean me = loggedIn();
        // The previous owner transfers the toy to the second user, so the toy's history lists two
        // owners.
        call("/public/app/toyentity/transfer", new JSONObject().fluentPut("entityid", toy.getString("id")).fluentPut("touid", me.getId()), previous);
        unbindLater(toy.getString("id"), token());

        click(openLife(lifeOf(toy, token())), R.id.toHistory);
        ToyLifeHistoryActivity history = next(ToyLifeHistoryActivity.class);
        assertEquals(me.getNickname(), text(row(history.recyclerView, 0), R.id.userName));
        // The current owner, first in the history, shows "-" as the unbind date.
        assertEquals("-", text(row(history.recyclerView, 0), R.id.unbindDate));
        View past = row(history.recyclerView, 1);
        assertEquals(before.getNickname(), text(past, R.id.userName));

        click(past, R.id.toHistoryRecord);
        ToyLifeHistoryRecordActivity records = next(ToyLifeHistoryRecordActivity.class);
        // The past owner's records list the post made before the transfer, and its row opens the
        // post's details.
        row(records.commentRecyclerView, 0).performClick();
        ToyLifeShowDetailsActivity details = next(ToyLifeShowDetailsActivity.class);
        assertEquals("刚到家", details.content.getText().toString());

        // The post has no replies yet, so the reply list shows its empty view.
        waitUntil(() -> details.emptyLayer.getVisibility() == View.VISIBLE);
        click(details, R.id.likeButton);
        waitUntil(() -> "1".equals(details.likeCount.getText().toString()));
        click(details, R.id.replyButton);
        View reply = dialog(details, ReplyLifeShowDialog.class).requireView();
        type(reply, R.id.contentEdit, "恭喜入坑");
        click(reply, R.id.sendButton);
        waitUntil(() -> details.recyclerView.getAdapter().getItemCount() == 1);
        assertEquals("恭喜入坑", text(row(details.recyclerView, 0), R.id.content));

        // an answer to that reply is shown under it and told to the post's author as a reply to the post
        click(row(details.recyclerView, 0), R.id.topLayer);
        View answer = dialog(details, ReplyLifeShowDialog.class).requireView();
        type(answer, R.id.contentEdit, "谢谢");
        click(answer, R.id.sendButton);
        // The answer is counted as a child of the reply's nested list, not as a new top-level row.
        waitUntil(() -> ((ViewGroup) row(details.recyclerView, 0).findViewById(R.id.replyRecyclerView)).getChildCount() == 1);
        // Reads the previous owner's reply notices with their token. The first notice holds the
        // answer text and the post's id as fromid.
        JSONObject told = call("/public/app/notification/list/replay", new JSONObject(), previous).getJSONArray("data").getJSONObject(0);
        assertEquals("谢谢", told.getString("optContent"));
        assertEquals(show, told.getString("fromid"));
    }
}

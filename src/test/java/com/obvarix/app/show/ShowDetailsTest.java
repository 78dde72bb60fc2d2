/*
 * Covers the show detail screen from a viewer's side. A show is posted through the API, another
 * user opens it via details(), and the tests drive its buttons and the dialogs they open: the
 * composer, the long-press menu, the report dialog and the share panel. Each dialog is found with
 * dialog() and clicked through its own view. Server counters and reply pages are read back
 * afterwards to check what the screen sent.
 */
package com.obvarix.app.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.index.ToyBean;
import com.obvarix.app.view.activity.ToyDetailActivity;
import com.obvarix.app.view.activity.ToyLifeShowDetails2Activity;
import com.obvarix.app.view.dialog.ReplyLifeShowDialog;
import com.obvarix.app.view.dialog.ReplyLongClickDialog;
import com.obvarix.app.view.dialog.ReportDialog;
import com.obvarix.app.view.dialog.SharePanelDialog;

import org.junit.Test;

/** View a show and react to it; comment or reply; report it. */
public class ShowDetailsTest extends ShowTestBase {

    @Test
    public void likeFavouriteFollowAndShareAShow() {
        String author = "E3作者" + System.nanoTime() % 100000;
        String authorToken = loggedIn(author);
        String show = postShow(authorToken, "星之少女到手", "p1");
        // On their own show the author cannot follow themselves.
        click(details(show), R.id.followButton);
        toastSays("不能关注自己");

        // A different user is now logged in, so following the author is allowed.
        loggedIn();
        ToyLifeShowDetails2Activity details = details(show);
        assertEquals(author, text(details.nickname));
        assertEquals("星之少女 1/7 比例手办", text(details.productName));
        click(details, R.id.likeButton);
        waitUntil(() -> text(details.likeCount).equals("1"));
        click(details, R.id.favoriteButton);
        waitUntil(() -> text(details.favoriteCount).equals("1"));
        click(details, R.id.followButton);
        waitUntil(() -> text(details.followButton).equals("已关注"));
        // The follow made from the screen gives the author one fan.
        assertEquals(1, call("/public/app/mine/count", new JSONObject(), authorToken).getIntValue("fans"));

        // Share panels of the platforms are not on this device: the share fails and is not counted.
        click(details, R.id.share2Button);
        click(dialog(details, SharePanelDialog.class).requireView(), R.id.wechatButton);
        toastSays("分享失败");
        assertEquals("0", call("/public/app/show/details", new JSONObject().fluentPut("id", show), token()).getString("forword"));

        // The show was posted with product p1, so the product layer opens that toy's detail
        // screen.
        details.productLayer.performClick();
        Intent toy = started();
        assertEquals(ToyDetailActivity.class.getName(), toy.getComponent().getClassName());
        assertEquals("p1", ((ToyBean) toy.getSerializableExtra("toy")).getId());
    }

    @Test
    public void replyWithImagesThenReplyToTheReply() {
        String show = postShow(loggedIn("E5作者" + System.nanoTime() % 100000), "求评论", null);
        String me = "E5评论" + System.nanoTime() % 100000;
        loggedIn(me);
        ToyLifeShowDetails2Activity details = details(show);
        click(details, R.id.replyButton);
        ReplyLifeShowDialog composer = dialog(details, ReplyLifeShowDialog.class);
        // Send stays hidden while the content is empty.
        assertFalse(shown(composer.sendButton));
        click(composer.requireView(), R.id.addImageButton);
        pick(3);
        // Three picked images reach the composer's limit.
        waitUntil(() -> count(composer.imageRecyclerView) == 3);
        click(composer.requireView(), R.id.addImageButton);
        // A fourth add is refused with the limit toast.
        toastSays("最多选择3张图片");
        type(composer.requireView(), R.id.contentEdit, "好看！");
        assertTrue(shown(composer.sendButton));
        click(composer.requireView(), R.id.sendButton);
        View reply = row(details.recyclerView, "好看！");
        // With one reply, the list shows and the empty layer hides.
        assertTrue(shown(details.recyclerView) && !shown(details.emptyLayer));

        // Long-pressing the reply's top layer opens its menu, and replying from there prefills a
        // hint naming the reply's author.
        reply.findViewById(R.id.topLayer).performLongClick();
        ReplyLongClickDialog menu = dialog(details, ReplyLongClickDialog.class);
        click(menu.requireView(), R.id.replyButton);
        ReplyLifeShowDialog answer = dialog(details, ReplyLifeShowDialog.class);
        assertEquals("@" + me, answer.contentEdit.getHint().toString());
        type(answer.requireView(), R.id.contentEdit, "谢谢");
        click(answer.requireView(), R.id.sendButton);
        // An answer appears in the list as 回复, the author's name, a colon and the content.
        row(details.recyclerView, "回复 " + me + ":谢谢");

        JSONArray top = call("/public/app/replay/page", new JSONObject().fluentPut("fromid", show), token()).getJSONArray("records");
        assertEquals(1, top.size());
        // Images are stored as one comma-separated string with three parts here, and the answer
        // sits in the top reply's replyList rather than as a second record.
        assertEquals(3, top.getJSONObject(0).getString("imgs").split(",").length);
        assertEquals("谢谢", top.getJSONObject(0).getJSONArray("replyList").getJSONObject(0).getString("content"));
    }

    /** A reply shows its first two answers; the rest load on "展开"; a reply can be liked. */
    @Test
    public void moreAnswersLoadOnExpandAndAReplyIsLiked() {
        String author = loggedIn("E5楼主" + System.nanoTime() % 100000);
        String show = postShow(author, "盖楼", null);
        // Each answer names the first reply through replyid, so all three nest under it.
        String reply = call("/public/app/replay/add", new JSONObject().fluentPut("fromid", show).fluentPut("content", "一楼"), author).getString("id");
        for (String answer : new String[]{"二楼", "三楼", "四楼"}) {
            call("/public/app/replay/add", new JSONObject().fluentPut("fromid", show).fluentPut("content", answer).fluentPut("replyid", reply), author);
        }
        loggedIn();
        ToyLifeShowDetails2Activity details = details(show);
        View row = row(details.recyclerView, "一楼");
        RecyclerView answers = row.findViewById(R.id.replyRecyclerView);
        // Only two answers show, and the label counts the rest: 3 − 2 = 1.
        assertEquals(2, count(answers));
        assertEquals("展开1条回复", text(row.findViewById(R.id.all)));
        row.findViewById(R.id.allLayer).performClick();
        // The row is found afresh for each check, so each check reads whatever view holds that
        // reply after the expand.
        waitUntil(() -> count(((RecyclerView) row(details.recyclerView, "一楼").findViewById(R.id.replyRecyclerView))) == 3);
        // Once all answers are shown, the expand control hides.
        assertFalse(shown(row(details.recyclerView, "一楼").findViewById(R.id.allLayer)));

        click(row(details.recyclerView, "一楼"), R.id.likeButton);
        waitUntil(() -> text(row(details.recyclerView, "一楼").findViewById(R.id.likeCount)).equals("1"));
        // The like is also stored: the first record comes back as liked for this user.
        assertTrue(call("/public/app/replay/page", new JSONObject().fluentPut("fromid", show), token()).getJSONArray("records").getJSONObject(0).getBooleanValue("liked"));
    }

    @Test
    public void reportAShow() {
        String show = postShow(loggedIn("E6作者" + System.nanoTime() % 100000), "可疑内容", null);
        loggedIn();
        ToyLifeShowDetails2Activity details = details(show);
        click(details, R.id.moreButton);
        ReportDialog report = dialog(details, ReportDialog.class);
        // Four report reasons load into the dialog's list.
        waitUntil(() -> count(report.recycler) == 4);
        click(report.requireView(), R.id.confirm);
        // Confirming without choosing a reason only shows a warning.
        toastSays("请选择");
        row(report.recycler, "广告营销").performClick();
        click(report.requireView(), R.id.confirm);
        toastSays("举报成功");
        // After a successful report, the dialog is removed.
        waitUntil(() -> !report.isAdded());
    }
}

/*
 * Drives the message screens against the test server. A second account likes, replies to and
 * follows the logged-in user, then the test checks the three unread badges, opens the reply and
 * clears the rest. Server calls seed all data before any screen opens. Later checks compare what
 * the badges show with the server's unread count, so the steps must run in this order.
 */
package com.obvarix.app.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.model.entity.mtm.ToyLifeShowBean;
import com.obvarix.app.view.activity.MessageActivity;
import com.obvarix.app.view.activity.MessageCommentActivity;
import com.obvarix.app.view.activity.ToyLifeShowDetails2Activity;

import org.junit.Test;

/** Reading messages (a reply, a like, a new follower) and marking them read. */
public class MessageTest extends AccountTestBase {

    /**
     * Reads a view's visibility by id so the waits below can poll it until the screen's data has
     * arrived and the badges are set.
     */
    private static int visibility(MessageActivity messages, int id) {
        return messages.findViewById(id).getVisibility();
    }

    @Test
    public void readMessagesAndMarkThemRead() {
        loggedIn();
        // Read before the second loggedIn(), so this token is the first account's. It sends the
        // like, reply and follow, while the show below belongs to the account logged in next.
        String other = token();
        UserBean me = loggedIn();
        // The show's id comes back in data. It is matched later against the show that tapping the
        // reply opens.
        String show = call("/public/app/show/add", new JSONObject().fluentPut("content", "我的新玩具"), token()).getString("data");
        call("/public/app/show/like", new JSONObject().fluentPut("id", show).fluentPut("to", true), other);
        call("/public/app/replay/add", new JSONObject().fluentPut("fromid", show).fluentPut("content", "真好看").fluentPut("replay_type", 9), other);
        call("/public/app/users/follow", new JSONObject().fluentPut("id", me.getId()).fluentPut("to", true), other);

        MessageActivity messages = open(MessageActivity.class);
        waitUntil(() -> visibility(messages, R.id.messageHintComment) == View.VISIBLE);
        // Each badge reads 1: one reply, one like and one follow, with the follow counted under
        // the system badge.
        assertEquals("1", text(messages, R.id.messageHintComment));
        assertEquals("1", text(messages, R.id.messageHintLike));
        assertEquals("1", text(messages, R.id.messageHintSystem));

        click(messages, R.id.commentLayer);
        MessageCommentActivity comments = next(MessageCommentActivity.class);
        View row = row(comments.findViewById(R.id.recyclerView), 0);
        assertEquals("真好看", text(row, R.id.optContent));
        assertEquals(View.VISIBLE, row.findViewById(R.id.read).getVisibility());
        // Tapping the reply marks it read and opens the show it was about.
        row.performClick();
        Intent detail = started();
        assertEquals(ToyLifeShowDetails2Activity.class.getName(), detail.getComponent().getClassName());
        assertEquals(show, ((ToyLifeShowBean) detail.getSerializableExtra("toyLifeShowBean")).getId());
        // Of the three notifications, two stay unread once the reply is read. The count is polled
        // rather than asserted once, since the server may record the read after the click returns.
        waitUntil(() -> call("/public/app/notification/count/all", new JSONObject(), token()).getIntValue("data") == 2);

        // Back on the messages: only the like and the follower are unread; clearing reads them all.
        MessageActivity back = open(MessageActivity.class);
        waitUntil(() -> visibility(back, R.id.messageHintLike) == View.VISIBLE);
        assertEquals(View.GONE, visibility(back, R.id.messageHintComment));
        click(back, R.id.clearMessage);
        waitUntil(() -> visibility(back, R.id.messageHintLike) == View.GONE && visibility(back, R.id.messageHintSystem) == View.GONE);
        // After clearing, the server's unread count is 0 as well as both badges being hidden.
        assertEquals(0, call("/public/app/notification/count/all", new JSONObject(), token()).getIntValue("data"));
    }
}

/*
 * Runs a two-user scenario against the test server. One user posts a show that mentions a name no
 * user has and turns off two home-page privacy switches. A second user then opens that show and
 * reaches the first user's page from it. There they follow, unfollow and blacklist the first user,
 * then remove them from the blacklist. Each UI step is checked against the server's own answers
 * through call(...) with the right token. Privacy must be saved before the second login, because
 * the page then reflects it.
 */
package com.obvarix.app.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.R;
import com.obvarix.app.view.activity.BlackActivity;
import com.obvarix.app.view.activity.MyselfSettingActivity;
import com.obvarix.app.view.activity.SettingsIndexShowActivity;
import com.obvarix.app.view.activity.ToyLifeShowDetails2Activity;
import com.obvarix.app.view.activity.UserActivity;
import com.obvarix.app.view.dialog.MessageDialog;
import com.obvarix.app.view.dialog.UserMoreDialog;

import org.junit.Test;

import host.Host;

/** Privacy of the home page, other users' pages, follow and the blacklist. */
public class UserPageTest extends ShowTestBase {

    @Test
    public void privacyHidesSectionsThenFollowUnfollowAndBlacklist() {
        // The nanoTime remainder gives each run a fresh name, and other keeps this user's token
        // for server calls made after another user logs in.
        String otherName = "F9他" + System.nanoTime() % 100000, other = loggedIn(otherName);
        // The null product id posts a show with no toy, and its @mention names no user, which the
        // details step relies on.
        String show = postShow(other, "问问 @无此人F9", null);
        // The other user hides their shows and footprints from their home page.
        click(open(MyselfSettingActivity.class), R.id.indexShowBtn);
        // Both switches start checked, so waiting for that first makes the clicks below turn them
        // off.
        SettingsIndexShowActivity privacy = next(SettingsIndexShowActivity.class);
        CheckBox myShows = privacy.findViewById(R.id.checkBoxMyShow), footprints = privacy.findViewById(R.id.checkBoxFootprint);
        waitUntil(() -> myShows.isChecked() && footprints.isChecked());
        myShows.performClick();
        // Waiting on the server's saved flag, not the box, keeps the second switch's save from
        // overlapping the first.
        waitUntil(() -> !privacyOf(other).getBooleanValue("myshow"));
        footprints.performClick();
        waitUntil(() -> !privacyOf(other).getBooleanValue("footprint"));

        // After this login token() belongs to the second user, so details(show) loads the show as
        // a visitor.
        loggedIn("F9我" + System.nanoTime() % 100000);
        ToyLifeShowDetails2Activity details = details(show);
        // An @name that is no user opens no page.
        Spanned content = (Spanned) details.content.getText();
        // The first clickable span is the mention, and calling onClick directly runs its user
        // lookup.
        content.getSpans(0, content.length(), ClickableSpan.class)[0].onClick(details.content);
        toastSays("查无此人");

        details.head.performClick();
        UserActivity page = next(UserActivity.class);
        // Waits for both the title and the publish list's rows, so the counts are read only after
        // the page's data has arrived.
        waitUntil(() -> text(page.textView13).equals(otherName + "的个人主页") && count(page.publishRecyclerView) == 3);
        assertEquals(7, count(page.viewRecyclerView));
        // The lists are laid out before their texts are read, so the hidden show and footprint
        // sections are checked on real rows.
        layout(page.publishRecyclerView);
        layout(page.viewRecyclerView);
        assertFalse(Host.texts(page.publishRecyclerView).contains("秀一波"));
        assertFalse(Host.texts(page.viewRecyclerView).contains("足迹"));

        click(page, R.id.follow);
        waitUntil(() -> shown(page.unfollow));
        click(page, R.id.unfollow);
        MessageDialog confirm = dialog(page, MessageDialog.class);
        assertEquals("确认不再关注？", text(confirm.requireView(), R.id.message));
        click(confirm.requireView(), R.id.confirm);
        waitUntil(() -> shown(page.follow) && !shown(page.unfollow));
        // The fan count is read with other's token, and after the unfollow it is back to 0.
        assertEquals(0, call("/public/app/mine/count", new JSONObject(), other).getIntValue("fans"));

        click(page, R.id.more);
        click(dialog(page, UserMoreDialog.class).requireView(), R.id.addBlack);
        toastSays("加入黑名单成功");
        click(open(MyselfSettingActivity.class), R.id.blackBtn);
        BlackActivity black = next(BlackActivity.class);
        click(row(black.findViewById(R.id.recyclerView), otherName), R.id.removeButton);
        waitUntil(() -> shown(black.findViewById(R.id.emptyLayer)));
        // token() is the second user here, whose server blacklist must be empty after the removal.
        assertTrue(call("/public/app/Blacklist/list", new JSONObject(), token()).getJSONArray("data").isEmpty());
    }

    /**
     * Returns the privacy settings for the given token, whose myshow and footprint flags the waits
     * above read.
     */
    private JSONObject privacyOf(String token) {
        return call("/public/app/mine/queryUserprivacysetting", new JSONObject(), token);
    }
}

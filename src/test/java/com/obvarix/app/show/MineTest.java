/*
 * Exercises the personal-centre tab end to end. Each test seeds users, shows, follows, favourites
 * or purchase links directly through the server API under one or more tokens. It then opens the
 * tab as the user and checks counters, lists and the screens their rows lead to. mine() is the
 * shared entry point and waits until the fragment shows the given nickname before a test touches
 * its views. Many checks end by querying the server again to confirm that an action taken on
 * screen was stored.
 */
package com.obvarix.app.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.index.ToyBean;
import com.obvarix.app.view.activity.MainActivity;
import com.obvarix.app.view.activity.MyselfFansUserActivity;
import com.obvarix.app.view.activity.MyselfFollowedUserActivity;
import com.obvarix.app.view.activity.MyselfFootprintActivity;
import com.obvarix.app.view.activity.MyselfPublishShowActivity;
import com.obvarix.app.view.activity.MyselfSettingActivity;
import com.obvarix.app.view.activity.MyselfSettingFollowedCompanyActivity;
import com.obvarix.app.view.activity.MyselfSettingFollowedProductsActivity;
import com.obvarix.app.view.activity.MyselfSettingUserInfoActivity;
import com.obvarix.app.view.activity.MyselfShowActivity;
import com.obvarix.app.view.activity.MyselfTransactionActivity;
import com.obvarix.app.view.activity.ToyLifeShowDetails2Activity;
import com.obvarix.app.view.fragment.MySelfFragment;
import com.obvarix.app.view.fragment.myself.MyselfTransactionFragment;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import host.Host;

/** The personal centre: dashboard and profile, fans and follows, footprints, favourites, publications, listings. */
public class MineTest extends ShowTestBase {

    /** The personal-centre tab of the main screen, once it shows the user. */
    MySelfFragment mine(String nickname) {
        MainActivity main = home(R.id.main_view_tab_3);
        MySelfFragment mine = Host.fragment(main, MySelfFragment.class);
        // Waiting on the nickname keeps a test from reading the fragment's views before this
        // user's data has arrived.
        waitUntil(() -> text(mine.userName).equals(nickname));
        return mine;
    }

    @Test
    public void dashboardCountsAvatarAndProfile() {
        // The % 100000 keeps the suffix to at most five digits, so names stay short while still
        // differing between runs.
        String name = "F1我" + System.nanoTime() % 100000;
        String me = loggedIn(name);
        String show = postShow(me, "我的第一秀", null);
        String fan = loggedIn("F1粉丝" + System.nanoTime() % 100000);
        // The fan follows me and likes, favourites and replies to my show, so each of my dashboard
        // counters should read 1.
        call("/public/app/users/follow", new JSONObject().fluentPut("id", id(me)).fluentPut("to", true), fan);
        call("/public/app/show/like", new JSONObject().fluentPut("id", show).fluentPut("to", true), fan);
        call("/public/app/show/fav", new JSONObject().fluentPut("id", show).fluentPut("to", true), fan);
        call("/public/app/replay/add", new JSONObject().fluentPut("fromid", show).fluentPut("content", "赞").fluentPut("replay_type", 6), fan);
        // Switches back to me, because loggedIn for the fan made the fan the current user.
        as(me);

        MySelfFragment mine = mine(name);
        waitUntil(() -> text(mine.fansCountTV).equals("1") && text(mine.beLikeCountTV).equals("1") && text(mine.beFavCountTV).equals("1"));
        // follow, like and reply notices
        waitUntil(() -> shown(mine.messageHint) && text(mine.messageHint).equals("3"));

        mine.userAvatar.performClick();
        // The one picked image becomes the avatar, and the server then stores a URL under this
        // test server's /cos/ path.
        pick(1);
        waitUntil(() -> call("/userinfo", new JSONObject(), me).getString("avatar").startsWith("http://127.0.0.1:" + server.port() + "/cos/"));

        mine.userName.performClick();
        MyselfSettingActivity settings = next(MyselfSettingActivity.class);
        click(settings, R.id.userInfoBtn);
        MyselfSettingUserInfoActivity info = next(MyselfSettingUserInfoActivity.class);
        assertEquals(name, text(info, R.id.userNicknameEdit));
        // Save stays disabled until a field differs from what was loaded.
        assertFalse(info.findViewById(R.id.saveUserInfoBtn).isEnabled());
        type(info, R.id.userIntroductionEdit, "只收比例手办");
        assertTrue(info.findViewById(R.id.saveUserInfoBtn).isEnabled());
        click(info, R.id.saveUserInfoBtn);
        toastSays("保存成功");
        // The saved introduction is read back as bio from /userinfo.
        assertEquals("只收比例手办", call("/userinfo", new JSONObject(), me).getString("bio"));
    }

    @Test
    public void fansAndFollowedPlayersProductsAndCompanies() {
        String fanName = "F3粉丝" + System.nanoTime() % 100000, idolName = "F3偶像" + System.nanoTime() % 100000;
        String fan = loggedIn(fanName), idol = loggedIn(idolName), name = "F3我" + System.nanoTime() % 100000, me = loggedIn(name);
        call("/public/app/users/follow", new JSONObject().fluentPut("id", id(me)).fluentPut("to", true), fan);
        call("/public/app/users/follow", new JSONObject().fluentPut("id", id(idol)).fluentPut("to", true), me);
        call("/public/app/product/wish", new JSONObject().fluentPut("id", "p1").fluentPut("to", true), me);
        call("/public/app/relation/company_studio/favorite", new JSONObject().fluentPut("id", "c1").fluentPut("to", true), me);
        MySelfFragment mine = mine(name);

        click(mine.requireView(), R.id.beFanLayer);
        // Finding the fan's row is itself the check that the fan is listed.
        row(next(MyselfFansUserActivity.class).fansUserRV, fanName);

        // The follow lists are reached through rows of viewRecyclerView, matched by their labels.
        row(mine.viewRecyclerView, "玩家").performClick();
        MyselfFollowedUserActivity players = next(MyselfFollowedUserActivity.class);
        click(row(players.followedUserRV, idolName), R.id.cancelFollowedBtn);
        // Unfollowing on screen drops my follow count on the server from 1 to 0.
        waitUntil(() -> call("/public/app/mine/count", new JSONObject(), me).getIntValue("follow") == 0);

        row(mine.viewRecyclerView, "产品").performClick();
        row(next(MyselfSettingFollowedProductsActivity.class).followedProductsRV, "星之少女 1/7 比例手办");

        row(mine.viewRecyclerView, "厂商").performClick();
        MyselfSettingFollowedCompanyActivity companies = next(MyselfSettingFollowedCompanyActivity.class);
        click(row(companies.followedCompanyRV, "星辰工作室"), R.id.cancelFollowedBtn);
        // The same holds for the company: its count returns to 0 after the cancel button is
        // pressed.
        waitUntil(() -> call("/public/app/mine/count", new JSONObject(), me).getIntValue("company") == 0);
    }

    @Test
    public void footprintsOfViewedToysOpenTheToy() {
        String name = "F4我" + System.nanoTime() % 100000, me = loggedIn(name);
        MySelfFragment mine = mine(name);
        row(mine.viewRecyclerView, "足迹").performClick();
        // A fresh user has no footprints.
        assertEquals(0, count(next(MyselfFootprintActivity.class).footprintRV));

        // Fetching product details as me records footprints, p1 first and then p3.
        call("/public/app/home/productinfo", new JSONObject().fluentPut("id", "p1"), me);
        call("/public/app/home/productinfo", new JSONObject().fluentPut("id", "p3"), me);
        row(mine.viewRecyclerView, "足迹").performClick();
        MyselfFootprintActivity footprints = next(MyselfFootprintActivity.class);
        // Footprints are grouped by day, and the group is found by today's date in yyyy-MM-dd
        // form.
        View day = row(footprints.footprintRV, new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        RecyclerView toys = day.findViewById(R.id.footprintChildRV);
        assertEquals(2, count(toys));
        // Row 0 is p3, the later view, so the newest footprint comes first; opening it passes that
        // toy as the toy extra.
        row(toys, 0).performClick();
        assertEquals("p3", ((ToyBean) started().getSerializableExtra("toy")).getId());
    }

    @Test
    public void favouriteShowsListAndOpen() {
        String author = "F5作者" + System.nanoTime() % 100000;
        String show = postShow(loggedIn(author), "值得收藏", null);
        String name = "F5我" + System.nanoTime() % 100000, me = loggedIn(name);
        MySelfFragment mine = mine(name);
        row(mine.viewRecyclerView, "秀一波").performClick();
        MyselfShowActivity none = next(MyselfShowActivity.class);
        // With nothing favourited, the list shows its empty layer.
        waitUntil(() -> shown(none.findViewById(R.id.emptyLayer)));

        call("/public/app/show/fav", new JSONObject().fluentPut("id", show).fluentPut("to", true), me);
        row(mine.viewRecyclerView, "秀一波").performClick();
        MyselfShowActivity favourites = next(MyselfShowActivity.class);
        // The favourite is found by its author's name.
        row(favourites.findViewById(R.id.recyclerView), author).performClick();
        ToyLifeShowDetails2Activity details = next(ToyLifeShowDetails2Activity.class);
        waitUntil(() -> text(details.content).equals("值得收藏"));
    }

    @Test
    public void myPublishedShowsAndLikeOne() {
        String name = "F6我" + System.nanoTime() % 100000, me = loggedIn(name);
        String first = postShow(me, "第一篇", null);
        postShow(me, "第二篇", null);
        MySelfFragment mine = mine(name);
        // My own shows are reached from publishRecyclerView, while the favourites came from the
        // same label in viewRecyclerView.
        row(mine.publishRecyclerView, "秀一波").performClick();
        MyselfPublishShowActivity shows = next(MyselfPublishShowActivity.class);
        RecyclerView list = shows.findViewById(R.id.recyclerView);
        waitUntil(() -> count(list) == 2);
        // Row 1 holds the first post because the newer second post sits at row 0; liking it raises
        // first's like count to 1.
        click(row(list, 1), R.id.likeButton);
        waitUntil(() -> call("/public/app/show/details", new JSONObject().fluentPut("id", first), me).getIntValue("likecount") == 1);
        row(list, 1).performClick();
        ToyLifeShowDetails2Activity details = next(ToyLifeShowDetails2Activity.class);
        waitUntil(() -> text(details.content).equals("第一篇"));
    }

    @Test
    public void delistAndRelistPurchaseLinks() {
        String name = "F7我" + System.nanoTime() % 100000, me = loggedIn(name);
        call("/public/app/product/buy/add", new JSONObject().fluentPut("productid", "p1").fluentPut("url", "https://shop.example/mine").fluentPut("targettype", 2), me);
        MySelfFragment mine = mine(name);
        click(mine.requireView(), R.id.myselfTransaction);
        MyselfTransactionActivity screen = next(MyselfTransactionActivity.class);
        // The same fragment class serves both tabs, and isDisable picks out the delisted one.
        MyselfTransactionFragment active = fragment(screen, MyselfTransactionFragment.class, f -> !f.isDisable());
        MyselfTransactionFragment delisted = fragment(screen, MyselfTransactionFragment.class, MyselfTransactionFragment::isDisable);
        View link = row(active.transactionRV, "星之少女 1/7 比例手办");
        // This is the target label shown for targettype 2.
        assertEquals("淘宝", text(link.findViewById(R.id.targetTV)));
        active.toyDoAllBtn.performClick();
        // Pressing the bulk button with nothing selected only shows a warning.
        toastSays("请选择要操作的链接");

        click(link, R.id.toyDoBtn);
        // Delisting one link removes it from the active tab.
        waitUntil(() -> count(active.transactionRV) == 0);
        // The delisted tab is refreshed so that it loads the link just moved there.
        delisted.transactionSRL.autoRefresh();
        row(delisted.transactionRV, "星之少女 1/7 比例手办");
        delisted.transactionCheckAllTV.performClick();
        // Selecting all and then pressing the bulk button relists the link, which empties the
        // delisted tab and leaves one enabled link on the server.
        delisted.toyDoAllBtn.performClick();
        waitUntil(() -> count(delisted.transactionRV) == 0);
        assertEquals(1, call("/public/app/buy/selflist", new JSONObject().fluentPut("disable", false), me).getJSONArray("data").size());
    }
}

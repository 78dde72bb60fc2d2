/*
 * Tests the show tab of the main screen. One test browses its three show types, whose lists are
 * fragments found by show type and category. The other publishes a new show through the compose
 * screen with images, an @-mention and a category. Content is seeded through the API as one user
 * and viewed as another. The publish test ends by reading the stored show back from the server.
 */
package com.obvarix.app.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.detail.ProductEvaluateDetailsBean;
import com.obvarix.app.view.activity.EvaluateDetailsActivity;
import com.obvarix.app.view.activity.LoginActivity;
import com.obvarix.app.view.activity.MainActivity;
import com.obvarix.app.view.activity.SelectAtUserActivity;
import com.obvarix.app.view.activity.ShowPublishActivity;
import com.obvarix.app.view.activity.ToyLifeShowDetails2Activity;
import com.obvarix.app.view.dialog.MainCategorySelectDialog;
import com.obvarix.app.view.fragment.show.ShowTypeFragment;
import com.obvarix.app.view.fragment.show.ShowTypeListFragment;

import org.junit.Test;

import java.util.Arrays;

import host.Host;

/** Browse shows by type; publish a show. */
public class ShowFeedTest extends ShowTestBase {

    @Test
    public void browseShowsByTypeLikeOneAndOpenIt() {
        // Logged out, the show tab asks to log in first.
        home(R.id.main_view_tab_5);
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

        String name = "E1作者" + System.nanoTime() % 100000, author = loggedIn(name);
        String show = postShow(author, "今天的新手办", null);
        // sharedtoshow also puts this 4-star review into the review tab.
        call("/public/app/product/evaluate/add", new JSONObject().fluentPut("productid", "p1").fluentPut("score", 4)
                .fluentPut("content", "做工不错").fluentPut("sharedtoshow", true), author);
        loggedIn();
        MainActivity main = home(R.id.main_view_tab_5);
        ViewGroup tabs = main.findViewById(R.id.tabLayer);
        // The tab bar fills in later, so the test waits for its three children.
        waitUntil(() -> tabs.getChildCount() == 3);
        assertEquals(Arrays.asList("随便秀", "玩具一生", "评价"), Host.texts(tabs));
        tabs.getChildAt(0).performClick();
        // FreeShow is the type behind 随便秀, and the author's row is found by nickname.
        View row = row(list(main, "FreeShow").recyclerView, name);
        click(row, R.id.likeButton);
        // The row's count updates at once, while the server's like count has to be waited for.
        assertEquals("1", text(row.findViewById(R.id.likeCount)));
        waitUntil(() -> call("/public/app/show/details", new JSONObject().fluentPut("id", show), token()).getIntValue("likecount") == 1);
        row.performClick();
        ToyLifeShowDetails2Activity details = next(ToyLifeShowDetails2Activity.class);
        waitUntil(() -> text(details.content).equals("今天的新手办"));

        // A review is fetched first and opens the review screen.
        tabs.getChildAt(2).performClick();
        View review = row(list(main, "evaluate").recyclerView, name);
        assertTrue(shown(review.findViewById(R.id.ratingBar)));
        review.performClick();
        // startedLater waits for that later start, and the bean carries the score of 4 given when
        // seeding.
        Intent opened = startedLater();
        assertEquals(EvaluateDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(4, ((ProductEvaluateDetailsBean) opened.getSerializableExtra("bean")).getScore());
    }

    /** The list of a show type's first category (全部), once the pager has made it. */
    private ShowTypeListFragment list(MainActivity main, String showType) {
        // Both the show type and the main type must match, since a list fragment is picked per
        // category and 0 is 全部.
        return fragment(main, ShowTypeListFragment.class, f -> showType.equals(f.getShowType()) && "0".equals(f.getMainType()));
    }

    @Test
    public void publishAShowWithImagesMentionAndCategory() {
        String friend = "E2好友" + System.nanoTime() % 100000;
        loggedIn(friend);
        String me = loggedIn("E2作者" + System.nanoTime() % 100000);
        MainActivity main = home(R.id.main_view_tab_5);
        // The free-show fragment owns the add button that opens the compose screen.
        ShowTypeFragment freeShows = fragment(main, ShowTypeFragment.class, f -> "FreeShow".equals(f.getShowType()));
        assertTrue(shown(freeShows.addShowButton));
        freeShows.addShowButton.performClick();
        ShowPublishActivity publish = next(ShowPublishActivity.class);

        click(publish, R.id.publishButton);
        toastSays("请选择图片");
        // Row 0 of the image list is the add slot; after picking two images the list holds three
        // items, two images plus the slot.
        row(publish.imageRecyclerView, 0).performClick();
        pick(2);
        waitUntil(() -> count(publish.imageRecyclerView) == 3);

        type(publish, R.id.contentEdit, "新到的手办 ");
        // The cursor moves to the end so the mention is inserted after the typed text.
        publish.contentEdit.setSelection(publish.contentEdit.length());
        click(publish, R.id.addAtButton);
        SelectAtUserActivity at = next(SelectAtUserActivity.class);
        click(at, R.id.confirmButton);
        // Confirming with nobody chosen only shows a warning.
        toastSays("请选择用户");
        // The user searches once the first list is in (a later answer to it would replace the results).
        waitUntil(() -> count(at.findViewById(R.id.recyclerView)) > 0);
        type(at, R.id.searchEditText, friend);
        ((TextView) at.findViewById(R.id.searchEditText)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        row(at.findViewById(R.id.recyclerView), friend).performClick();
        click(at, R.id.confirmButton);
        returnTo(publish, at);
        // The mention is added as @name followed by a space.
        assertEquals("新到的手办 @" + friend + " ", text(publish, R.id.contentEdit));

        click(publish, R.id.publishButton);
        // Publishing needs a category or a toy; images and text alone are not enough.
        toastSays("栏目和玩具至少选择一个");
        click(publish, R.id.selectTypeLayer);
        MainCategorySelectDialog category = dialog(publish, MainCategorySelectDialog.class);
        row(category.categoryRV, "手办").performClick();
        click(category.requireView(), R.id.confirmButton);
        assertEquals("手办", text(publish, R.id.type));
        click(publish, R.id.publishButton);
        waitUntil(publish::isFinishing);

        JSONObject mine = call("/public/app/mine/show", new JSONObject(), me).getJSONArray("data").getJSONObject(0);
        // The stored content has no trailing space, only the two images are counted, and
        // callusersMaps is keyed by the mentioned nickname.
        assertEquals("新到的手办 @" + friend, mine.getString("content"));
        assertEquals(2, mine.getString("imgs").split(",").length);
        assertTrue(mine.getJSONObject("callusersMaps").containsKey(friend));
    }
}

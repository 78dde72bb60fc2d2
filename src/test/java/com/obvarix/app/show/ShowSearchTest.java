/*
 * Searches shows and users from the show tab's search screen against seeded data that shares one
 * unique keyword. It then checks paging of users, the two sort orders, following from a result and
 * the followed-only filter.
 */
package com.obvarix.app.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.R;
import com.obvarix.app.view.activity.MainActivity;
import com.obvarix.app.view.activity.ShowSearchActivity;

import org.junit.Test;

/** Search shows and users. */
public class ShowSearchTest extends ShowTestBase {

    @Test
    public void searchShowsAndUsersSortFollowAndFilter() {
        String word = "彩蛋" + System.nanoTime() % 100000;
        String authorToken = loggedIn(word + "作者");
        String liked = postShow(authorToken, word + " 老款", null);
        postShow(authorToken, word + " 新款", null);
        String passer = "E4路人" + System.nanoTime() % 100000;
        postShow(loggedIn(passer), word + " 路人款", null);
        // One like goes on the older author show, so most-liked order puts it first.
        call("/public/app/show/like", new JSONObject().fluentPut("id", liked).fluentPut("to", true), token());
        // Ten more users are named with the keyword, so eleven users match in all, counting the
        // author.
        for (int i = 0; i < 10; i++) loggedIn(word + "迷" + i);

        loggedIn();
        MainActivity main = home(R.id.main_view_tab_5);
        click(main, R.id.searchButton);
        ShowSearchActivity search = next(ShowSearchActivity.class);
        TextView box = search.findViewById(R.id.searchEditText);
        RecyclerView users = search.findViewById(R.id.userRecyclerView), shows = search.findViewById(R.id.showRecyclerView);
        // An empty keyword searches nothing.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The screen is left to settle before counting, since there is nothing specific to wait
        // for.
        idle();
        assertEquals(0, count(users) + count(shows));

        type(search, R.id.searchEditText, word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Three shows contain the word, and users stop at ten, the first page.
        waitUntil(() -> count(shows) == 3 && count(users) == 10);
        // Users come ten at a time: 更多用户 brings the eleventh, and then there are no more.
        assertTrue(shown(search.loadMore));
        click(search, R.id.loadMore);
        waitUntil(() -> count(users) == 11);
        assertEquals(word + "迷9", text(row(users, 10).findViewById(R.id.userName)));
        assertFalse(shown(search.loadMore));
        // Most liked first, then newest first.
        assertEquals("1", text(row(shows, 0).findViewById(R.id.likeCount)));
        click(search, R.id.timeButton);
        // Sorted by time, the passer's show, posted last, comes first.
        waitUntil(() -> text(row(shows, 0).findViewById(R.id.nickname)).equals(passer));
        assertFalse(shown(search.findViewById(R.id.emptyLayer)));

        click(row(users, word + "作者"), R.id.cancelFollowedBtn);
        // Here that button follows the author, whose fans go to 1.
        waitUntil(() -> call("/public/app/mine/count", new JSONObject(), authorToken).getIntValue("fans") == 1);
        click(search, R.id.filterButton);
        View filter = popup();
        click(filter, R.id.showtype1);
        click(filter, R.id.confirmButton);
        // showtype1 sets the filter label to 关注, leaving only the followed author's two shows.
        assertEquals("关注", text(search, R.id.filter));
        waitUntil(() -> count(shows) == 2);
    }
}

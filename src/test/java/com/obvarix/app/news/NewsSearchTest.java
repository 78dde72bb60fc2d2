/*
 * Searches news from the news tab: the search screen opens with the current tab's type, answers
 * typed words, and switches type through its filter popup. An empty search shows nothing, a hit
 * opens its detail screen with the chosen item, and a miss shows the empty view. The private
 * helper types a word and fires the keyboard search action, the same path the user takes.
 */
package com.obvarix.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import com.obvarix.app.R;
import com.obvarix.app.model.entity.information.InformationBean;
import com.obvarix.app.view.activity.InformationSearchActivity;
import com.obvarix.app.view.activity.InterviewDetailsActivity;
import com.obvarix.app.view.activity.MainActivity;
import com.obvarix.app.view.fragment.InformationFragment;

import org.junit.Test;

import java.util.List;

import host.Host;

/** Search news. */
public class NewsSearchTest extends NewsTestBase {
    @Test
    public void searchFindsNewsOfTheTabsTypeOrAnotherPickedType() {
        loggedIn();
        MainActivity main = open(MainActivity.class);
        LinearLayout tabs = newsTabs(main);
        // Child 2 is the third type tab, so the search screen starts filtered to 访谈, as the
        // assertion below shows.
        click(tabs.getChildAt(2), R.id.tab);
        click(Host.fragment(main, InformationFragment.class).requireView(), R.id.searchButton);
        InformationSearchActivity search = next(InformationSearchActivity.class);
        assertEquals("访谈", search.typeName.getText().toString());

        // Searching with no word asks nothing.
        search.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // idle lets any request run; an empty word must still leave the adapter at zero rows.
        idle();
        assertEquals(0, search.showRecyclerView.getAdapter().getItemCount());

        search(search, "星辰");
        List<String> rows = rowTexts(search.showRecyclerView);
        assertEquals(1, rows.size());
        // The row text doubles as the failure message, so a mismatch prints what was actually
        // shown.
        assertTrue(rows.get(0), rows.get(0).startsWith("【林星】专访星辰工作室"));
        rows(search.showRecyclerView).get(0).performClick();
        // The tapped row hands its InformationBean to the interview screen under the key
        // "informationBean"; its id "n1" proves the right item was passed.
        assertEquals("n1", ((InformationBean) next(InterviewDetailsActivity.class).getIntent().getSerializableExtra("informationBean")).getId());

        // A word no interview has shows the empty view; picking 实体 finds the store.
        search(search, "上海");
        // The word matches no item of the 访谈 type, so the empty layer becomes visible.
        waitUntil(() -> search.emptyLayer.getVisibility() == View.VISIBLE);
        click(search, R.id.filterButton);
        View popup = popup();
        // showtype4 in the filter popup is the type labelled 实体; confirming reruns the same word
        // under that type.
        click(popup, R.id.showtype4);
        click(popup, R.id.confirmButton);
        assertEquals("实体", search.filter.getText().toString());
        assertTrue(rowTexts(search.showRecyclerView).get(0).startsWith("【星光玩具店】上海·星光玩具店"));
    }

    /**
     * Setting the text alone does not search; the IME search action on the edit text starts the
     * query.
     */
    private void search(InformationSearchActivity search, String word) {
        type(search, R.id.searchEditText, word);
        search.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }
}

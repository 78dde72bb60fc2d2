/*
 * Drives the collection-guide screens end to end. A logged-in user adds one product to the
 * library, opens the guides tab and checks the first guide's owned counts and progress. The test
 * then pins that guide through its row menu and opens its details, where each filter tab is read
 * through series. Finally the details activity is rebuilt from its own intent, and the test checks
 * that the page for filter 2 is still found there.
 */
package com.obvarix.app.life;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.obvarix.app.R;
import com.obvarix.app.view.activity.MainActivity;
import com.obvarix.app.view.activity.ManualDetailsActivity;
import com.obvarix.app.view.fragment.ManualDetailsFragment;
import com.obvarix.app.view.fragment.mtm.CollectFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Browse the collection guides: what I own of each, pinning, the owned and missing tabs. */
public class GuideTest extends LifeBase {

    /** The first series shown on the tab of this filter (1 all, 2 owned, 3 missing), and how many there are. */
    private String series(ManualDetailsActivity details, int filter, int count) {
        // Finds the page by its filter value rather than by its position, so the lookup holds
        // whatever order the pager keeps its pages in.
        ManualDetailsFragment tab = fragment(details, ManualDetailsFragment.class, f -> f.getFilterType() == filter);
        View row = row(tab.recyclerView, 0);
        assertEquals(count, tab.recyclerView.getAdapter().getItemCount());
        return text(row, R.id.title) + " " + text(row, R.id.unlockCount);
    }

    @Test
    public void guidesCountWhatIOwnAndOneCanBePinnedAndOpened() {
        loggedIn();
        addToLibrary("p1");
        MainActivity main = home(R.id.main_view_tab_1);
        click(main, R.id.tab4);
        CollectFragment guides = fragment(main, CollectFragment.class, f -> true);
        View guide = row(guides.listRecyclerView, 0);
        assertEquals("星之少女图鉴", text(guide, R.id.name));
        // Joins the four counts and the progress label into one string. With one of three manuals
        // owned, the progress reads 33%.
        assertEquals("1/2 1/3 33%", text(guide, R.id.mySeriesCount) + "/" + text(guide, R.id.allSeriesCount) + " "
                + text(guide, R.id.myManualCount) + "/" + text(guide, R.id.allManualCount) + " " + text(guide, R.id.progressText));
        // No guide is pinned yet, so the pinned strip starts hidden.
        assertEquals(View.GONE, guides.topLayer.getVisibility());

        click(guide, R.id.more);
        View menu = popup();
        assertEquals("置顶", text(menu, R.id.topButton));
        click(menu, R.id.topButton);
        // The pinned strip appears only after the reload, so the test waits for it instead of
        // checking at once.
        waitUntil(() -> guides.topLayer.getVisibility() == View.VISIBLE);
        assertEquals(1, guides.topRecyclerView.getAdapter().getItemCount());

        row(guides.listRecyclerView, 0).performClick();
        ManualDetailsActivity details = next(ManualDetailsActivity.class);
        assertEquals("星之少女图鉴", details.title.getText().toString());
        assertEquals("比例手办 已解锁1/2个", series(details, 1, 2));
        // The owned tab holds one series where the all and missing tabs hold two, but its first
        // row reads the same on all three.
        assertEquals("比例手办 已解锁1/2个", series(details, 2, 1));
        assertEquals("比例手办 已解锁1/2个", series(details, 3, 2));

        // The tabs turn the pages: owned, then back to all.
        click(details, R.id.tab2);
        assertEquals(1, details.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, details.indicator2.getVisibility());
        click(details, R.id.tab1);
        assertEquals(0, details.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, details.indicator1.getVisibility());
        assertEquals(View.INVISIBLE, details.indicator2.getVisibility());

        // The system rebuilds the screen, as on a rotation: each page keeps its guide and filter.
        ActivityController<ManualDetailsActivity> rebuilt = Robolectric.buildActivity(ManualDetailsActivity.class, details.getIntent()).setup().recreate();
        // The fragments of the rebuilt activity are found again by filter, and the owned page
        // still lists its one series.
        assertEquals("比例手办 已解锁1/2个", series(rebuilt.get(), 2, 1));
        // Takes the rebuilt activity through the rest of its lifecycle before the test ends.
        rebuilt.pause().stop().destroy();
    }
}

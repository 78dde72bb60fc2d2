/*
 * Covers the news tab and the tab settings of the news and show screens. The first test checks the
 * tab order and the new-products type pages. It also checks the interview list's rows, and that a
 * row opens its interview while a video cover opens the player. The second test drags tabs in the
 * settings grid: reset restores the saved order, closing drops the drag, and confirm applies it.
 * drag replays a long press and a stepped move as raw touch events, advancing the main looper
 * between them.
 */
package com.obvarix.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obvarix.app.R;
import com.obvarix.app.model.entity.information.InformationBean;
import com.obvarix.app.view.activity.InterviewDetailsActivity;
import com.obvarix.app.view.activity.MainActivity;
import com.obvarix.app.view.activity.VideoViewActivity;
import com.obvarix.app.view.dialog.InformationSettingsDialog;
import com.obvarix.app.view.dialog.ShowSettingsDialog;
import com.obvarix.app.view.fragment.InformationFragment;
import com.obvarix.app.view.fragment.ShowFragment;
import com.obvarix.app.view.fragment.information.NewProductFragment;

import org.junit.Test;

import java.time.Duration;

import java.util.List;

import host.Host;

/** Browse news by type; customise the news and show tabs. */
public class NewsBrowseTest extends NewsTestBase {
    @Test
    public void newsTabListsEachTypeAndOpensAnInterview() {
        loggedIn();
        MainActivity main = open(MainActivity.class);
        LinearLayout tabs = newsTabs(main);
        View fragment = Host.fragment(main, InformationFragment.class).requireView();
        assertEquals("[新品, 展会, 访谈, 实体, 制作]", Host.texts(tabs).toString());
        // A plain player (role 1) gets no publish button on 新品.
        assertEquals(View.GONE, fragment.findViewById(R.id.addButton).getVisibility());
        // 新品 has a page per main type.
        NewProductFragment newProducts = fragment(main, NewProductFragment.class, f -> f.slidingTabLayout != null);
        assertEquals("[全部, 手办, 积木, 模型]", Host.texts(newProducts.slidingTabLayout).toString());

        click(tabs.getChildAt(2), R.id.tab);
        // The list for the third tab is found under type "3".
        RecyclerView rv = listPage(main, "3").recyclerView;
        List<String> rows = rowTexts(rv);
        // Rows are matched by how they start. The row text is the failure message.
        assertTrue(rows.get(0), rows.get(0).startsWith("【赵翼】对话铁翼模型：机甲的细节"));
        assertTrue(rows.get(1), rows.get(1).startsWith("【林星】专访星辰工作室"));

        rows(rv).get(0).performClick();
        InterviewDetailsActivity details = next(InterviewDetailsActivity.class);
        // The first row's intent carries item n2, so the opened item is the one listed first.
        assertEquals("n2", ((InformationBean) details.getIntent().getSerializableExtra("informationBean")).getId());
        waitUntil(() -> "对话铁翼模型：机甲的细节".equals(details.hTitle.getText().toString()));

        // A video interview's cover plays its video instead.
        rows(rv).get(2).findViewById(R.id.cover).performClick();
        VideoViewActivity video = next(VideoViewActivity.class);
        // The player is given the video URL of the third row's item.
        assertEquals("https://video.app.example/seed/nv1.mp4",
                video.playerView.getPlayer().getCurrentMediaItem().localConfiguration.uri.toString());
        click(video, R.id.toBack);
        // The back button finishes the player.
        assertTrue(video.isFinishing());
    }

    @Test
    public void draggingTabsInTheSettingsReordersTheNewsAndShowTabs() {
        loggedIn();
        MainActivity main = open(MainActivity.class);
        LinearLayout tabs = newsTabs(main);
        View fragment = Host.fragment(main, InformationFragment.class).requireView();
        // The settings button is waited for before it is tapped.
        waitUntil(() -> fragment.findViewById(R.id.settingsButton).getVisibility() == View.VISIBLE);

        // Reset puts back the saved order; cancelling after a drag keeps it.
        click(fragment, R.id.settingsButton);
        InformationSettingsDialog settings = dialog(main, InformationSettingsDialog.class);
        RecyclerView grid = settings.cRecyclerView;
        // Moves the tab at position 2 to position 0; the two tabs before it each shift one place
        // right.
        drag(grid, 2, 0);
        waitUntil(() -> Host.texts(grid).toString().equals("[访谈, 新品, 展会, 实体, 制作]"));
        click(settings.requireView(), R.id.resetButton);
        waitUntil(() -> Host.texts(grid).toString().equals("[新品, 展会, 访谈, 实体, 制作]"));
        drag(grid, 2, 0);
        // Closing after a drag leaves the tab bar in its old order.
        click(settings.requireView(), R.id.closeBtn);
        assertEquals("[新品, 展会, 访谈, 实体, 制作]", Host.texts(tabs).toString());

        click(fragment, R.id.settingsButton);
        settings = dialog(main, InformationSettingsDialog.class);
        drag(settings.cRecyclerView, 2, 0);
        click(settings.requireView(), R.id.confirmButton);
        // Confirm applies the dragged order to the tab bar.
        waitUntil(() -> Host.texts(tabs).toString().equals("[访谈, 新品, 展会, 实体, 制作]"));
        // The first tab is now the interviews' list.
        assertTrue(rowTexts(listPage(main, "3").recyclerView).get(0).contains("对话铁翼模型"));

        click(main, R.id.main_view_tab_5);
        View show = Host.fragment(main, ShowFragment.class).requireView();
        LinearLayout showTabs = show.findViewById(R.id.tabLayer);
        // The show tabs have their own dialog and order, and the same drag moves the third tab to
        // the front.
        waitUntil(() -> Host.texts(showTabs).toString().equals("[随便秀, 玩具一生, 评价]"));
        waitUntil(() -> show.findViewById(R.id.settingsButton).getVisibility() == View.VISIBLE);
        click(show, R.id.settingsButton);
        ShowSettingsDialog showSettings = dialog(main, ShowSettingsDialog.class);
        drag(showSettings.cRecyclerView, 2, 0);
        click(showSettings.requireView(), R.id.confirmButton);
        waitUntil(() -> Host.texts(showTabs).toString().equals("[评价, 随便秀, 玩具一生]"));
    }

    /** Long-presses row from and drags it onto row to, as a finger does. */
    private void drag(RecyclerView rv, int from, int to) {
        // Waits until the row at the larger of the two positions has a view holder before reading
        // either row's view.
        waitUntil(() -> rv.findViewHolderForAdapterPosition(Math.max(from, to)) != null);
        View a = rv.findViewHolderForAdapterPosition(from).itemView, b = rv.findViewHolderForAdapterPosition(to).itemView;
        // The press starts at the centre of the dragged row, in the grid's coordinates.
        float x = a.getX() + a.getWidth() / 2f, y = a.getY() + a.getHeight() / 2f;
        // A little past the target's edge, as ItemTouchHelper swaps once the row crosses it.
        float dx = b.getX() - a.getX() + Math.signum(b.getX() - a.getX()) * a.getWidth() / 2, dy = b.getY() - a.getY();
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advances the main looper past the long-press timeout, so the drag has started before the
        // first move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        // Ten equal steps, with 50 ms run on the looper after each one, so every move is handled
        // on its own.
        for (int i = 1; i <= 10; i++) {
            rv.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Lifts the finger at the final point, which ends the drag there.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        idle();
    }
}

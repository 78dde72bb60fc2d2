/*
 * Follows links from a toy's info rows to the linked company or studio page and to a role page,
 * and checks these pages directly by their linkType and linkValue extras. The first test likes and
 * favourites a studio and reopens it to see both choices kept, then opens a role page, then an
 * unknown studio that brings a toast. The second sorts and searches a studio's toys, reading order
 * from the adapter's bean list through names and inOrder.
 */
package com.obvarix.app.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.obvarix.app.Adapter.ToyWikiBigAdapter;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.index.ToyBean;
import com.obvarix.app.view.activity.ToyCompanyDetailActivity;
import com.obvarix.app.view.activity.ToyDetailActivity;
import com.obvarix.app.view.activity.ToyOtherDetailActivity;
import com.obvarix.app.view.fragment.toyDetail.ProductInfoFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

/** The company/studio page and other linked pages (a role) reached from a toy's info. */
public class LinkedPageTest extends ReviewBase {

    /** Taps the linked value in the toy's info rows. */
    void tapLink(ToyDetailActivity detail, String value) {
        // The value row is found in the info tab's ipRv; only the first piece of its ipValueFlow
        // is tapped, so the linked value must sit first in that row.
        ViewGroup pieces = row(tab(detail, 0, ProductInfoFragment.class).ipRv, value).findViewById(R.id.ipValueFlow);
        pieces.getChildAt(0).performClick();
        idle();
    }

    @Test
    public void openAStudioLikeAndFavouriteItThenARolePage() {
        loggedIn();
        // p2 is a toy whose info lists both the studio and the role tapped below.
        ToyDetailActivity detail = toy("p2");
        tapLink(detail, "星辰工作室");
        ToyCompanyDetailActivity studio = next(ToyCompanyDetailActivity.class);
        waitUntil(() -> studio.companyTitleTV.getText().toString().equals("星辰工作室"));
        assertEquals("创始人:林星", studio.initUserTV.getText().toString());
        // Looks up the studio's toy row; the result is unused, so only the lookup matters.
        row(studio.toyRV, "星之少女 Q版");
        // The counts are read before tapping, so the checks expect exactly one more like and one
        // more favourite whatever the counts were.
        int likes = Integer.parseInt(studio.likeCountTV.getText().toString());
        int favourites = Integer.parseInt(studio.saveCountTV.getText().toString());
        click(studio, R.id.likeBtn);
        click(studio, R.id.saveBtn);
        waitUntil(() -> studio.likeCountTV.getText().toString().equals(String.valueOf(likes + 1))
                && studio.saveCountTV.getText().toString().equals(String.valueOf(favourites + 1)));

        // Opened again, the page shows what this user chose.
        ToyCompanyDetailActivity again = open(ToyCompanyDetailActivity.class, new Intent()
                .putExtra("linkType", "company_studio").putExtra("linkValue", "星辰工作室"));
        // The fresh page reloads from the same extras, so the raised count and selected buttons
        // must come from saved state, not from this screen.
        waitUntil(() -> again.likeCountTV.getText().toString().equals(String.valueOf(likes + 1)));
        assertTrue(again.likeBtn.isSelected() && again.saveBtn.isSelected());

        // The toy screen is still open underneath, so a second link can be tapped from the same
        // info tab.
        tapLink(detail, "星之少女");
        ToyOtherDetailActivity role = next(ToyOtherDetailActivity.class);
        waitUntil(() -> role.otherNameTV.getText().toString().equals("星之少女"));
        row(role.otherRV, "星之少女 1/7 比例手办");

        // A link the wiki knows nothing of.
        open(ToyCompanyDetailActivity.class, new Intent().putExtra("linkType", "company_studio").putExtra("linkValue", "无名工作室"));
        // An unknown linkValue leads to a toast rather than an empty page.
        toastSays("未找到相关信息");
    }

    @Test
    public void searchAndSortAStudiosToys() {
        // No login is needed here; the page opens straight from its extras.
        ToyCompanyDetailActivity studio = open(ToyCompanyDetailActivity.class, new Intent()
                .putExtra("linkType", "company_studio").putExtra("linkValue", "星辰工作室"));
        String big = "星之少女 1/7 限定版", mid = "星之少女 1/7 比例手办", small = "星之少女 Q版";
        // Sorting waits for a first load, or the order checks could pass on an empty list.
        waitUntil(() -> !names(studio).isEmpty());
        // Newest release first at the start; a tap turns it around, then price from high to low and back.
        click(studio, R.id.toySaleSort);
        // After one tap the smallest toy comes before both others; the order of big and mid is
        // left open.
        waitUntil(() -> inOrder(studio, small, mid) && inOrder(studio, small, big));
        click(studio, R.id.toyPriceSort);
        // The first price tap sorts from high to low; the second turns it to low to high.
        waitUntil(() -> inOrder(studio, big, mid, small));
        click(studio, R.id.toyPriceSort);
        waitUntil(() -> inOrder(studio, small, mid, big));

        click(studio, R.id.toyCompanySearchBtn);
        // The search button starts another screen; the word typed there comes back as the page's
        // search keyword.
        search(started(), "Q版");
        waitUntil(() -> names(studio).equals(Collections.singletonList(small)));
        assertEquals("Q版", studio.searchKeyWord.getText().toString());
        click(studio, R.id.clearEditText);
        // Clearing the keyword brings back all three toys, in whatever order.
        waitUntil(() -> names(studio).containsAll(Arrays.asList(big, mid, small)));
    }

    /**
     * Reads names from the adapter's bean list, so rows not yet laid out still count.
     */
    static List<String> names(ToyCompanyDetailActivity studio) {
        ToyWikiBigAdapter toys = (ToyWikiBigAdapter) studio.toyRV.getAdapter();
        return toys.getBeanList().stream().map(ToyBean::getShowName).collect(Collectors.toList());
    }

    /**
     * Each name must be present and not after the next one; for a shown list [small, mid, big] and
     * names (big, mid, small), big is at 2 and mid at 1, so it returns false, and a missing later
     * name (index -1) also fails.
     */
    static boolean inOrder(ToyCompanyDetailActivity studio, String... names) {
        List<String> shown = names(studio);
        for (int i = 1; i < names.length; i++) if (shown.indexOf(names[i - 1]) < 0 || shown.indexOf(names[i - 1]) > shown.indexOf(names[i])) return false;
        return true;
    }
}

/*
 * Checks the page of entries that still owe money, reached by tapping the pay balance on the
 * library tab. It covers the default order, the date and price sort buttons, keyword search and
 * the empty page. The entry without needpay is there to show that it reaches neither the total nor
 * the list.
 */
package com.obvarix.app.library;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.obvarix.app.R;
import com.obvarix.app.view.activity.NeedPayActivity;
import com.obvarix.app.view.fragment.mtm.LibFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The entries of my library with a balance still to pay, by expected date or amount, searchable. */
public class NeedPayTest extends LibraryBase {

    @Test
    public void listsWhatIsStillOwed() {
        loggedIn();
        entry("name", "夏季手办", "needpay", "100", "anticipatedcompensation", "2025-4-1");
        entry("name", "秋季机甲", "needpay", "300", "anticipatedcompensation", "2025-06-01");
        entry("name", "已付清", "totalprices", "90");
        LibFragment lib = library();
        // ￥400 is the sum of the needpay values 100 and 300; the fully paid entry adds nothing.
        waitUntil(() -> lib.payBehalfBalanceTV.getText().toString().equals("￥400"));
        click(lib.getView(), R.id.payBehalfBalanceTV);
        NeedPayActivity pay = open(NeedPayActivity.class, started());

        // Soonest payment first.
        waitUntil(() -> names(pay).size() == 2);
        assertEquals(Arrays.asList(Arrays.asList("夏季手办", "¥100", "2025-4-1"), Arrays.asList("秋季机甲", "¥300", "2025-06-01")), texts(pay.recyclerView, 2));
        click(pay, R.id.dateSortBtn);
        waitUntil(() -> names(pay).get(0).equals("秋季机甲"));
        // After two taps on the price sort, the smaller balance, 夏季手办 at 100, is expected on top.
        click(pay, R.id.priceSortBtn);
        click(pay, R.id.priceSortBtn);
        waitUntil(() -> names(pay).get(0).equals("夏季手办"));

        click(pay, R.id.searchToyBtn);
        returnTo(pay, search(started(), "机甲"));
        waitUntil(() -> names(pay).equals(Arrays.asList("秋季机甲")));
        // A search that finds nothing shows the empty page.
        click(pay, R.id.searchToyBtn);
        // Searching for the paid entry's name finds nothing, because that entry has no balance and
        // so is not on this page.
        returnTo(pay, search(started(), "已付清"));
        waitUntil(() -> pay.emptyLayer.getVisibility() == View.VISIBLE);
        click(pay, R.id.clearEditText);
        waitUntil(() -> names(pay).size() == 2);
    }

    private List<String> names(NeedPayActivity pay) {
        // No minimum row count is asked for, and nothing is skipped, because this list has no add
        // tile.
        return names(pay.recyclerView, 0, 0);
    }
}

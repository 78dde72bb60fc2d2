/*
 * Checks the library tab end to end. Entries are posted to the server through the base class's
 * helpers, the tab is opened, and then its totals, tile order, price-sort toggle and keyword
 * search are read back from its views. Each check waits for the view to settle before asserting,
 * because the page fills in after loading.
 */
package com.obvarix.app.library;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.obvarix.app.R;
import com.obvarix.app.view.fragment.mtm.LibFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** My library with its statistics, sorts and search. */
public class LibTest extends LibraryBase {

    @Test
    public void showsTotalsAndSortsAndSearchesTheEntries() {
        loggedIn();
        entry("name", "蓝色机甲", "purchasingdate", "2025-03-01", "totalprices", "300", "count", "2");
        entry("name", "红色手办", "purchasingdate", "2025-05-01", "totalprices", "100", "state", "已转出", "saleamount", "150");
        entry("name", "绿色积木", "purchasingdate", "2025-01-01", "totalprices", "200", "state", "在途", "needpay", "80");
        LibFragment lib = library();

        waitUntil(() -> lib.toyTotalCountTV.getText().toString().equals("4件"));
        // The totals follow from the three entries. 4件 is 2+1+1 pieces and ￥600 is 300+100+200.
        // The transferred 红色手办 gives 1件, ￥100 and its ￥150 sale. 3件 remain, worth ￥500 (600-100).
        // Only 绿色积木 is 在途, and it owes ￥80.
        assertEquals(Arrays.asList("￥600", "1件", "￥100", "￥150", "3件", "1件", "￥500", "￥80"), Arrays.asList(
                text(lib.getView(), R.id.toyTotalBalanceTV), text(lib.getView(), R.id.toyTransferOutTV), text(lib.getView(), R.id.toyTransferOutBalanceTV),
                text(lib.getView(), R.id.toySaleAmountTV), text(lib.getView(), R.id.toyRemainingTV), text(lib.getView(), R.id.toyInLoadTV),
                text(lib.getView(), R.id.toyRemainingBalanceTV), text(lib.getView(), R.id.payBehalfBalanceTV)));
        // Newest purchase first; the first tile is the "add" tile.
        assertEquals(Arrays.asList("红色手办", "蓝色机甲", "绿色积木"), names(lib, 4));

        // The first tap orders by total price from high to low (300, 200, 100). A second tap
        // reverses that, so 红色手办 at 100 comes first.
        click(lib.getView(), R.id.priceSortBtn);
        waitUntil(() -> names(lib, 4).get(0).equals("蓝色机甲"));
        assertEquals(Arrays.asList("蓝色机甲", "绿色积木", "红色手办"), names(lib, 4));
        click(lib.getView(), R.id.priceSortBtn);
        waitUntil(() -> names(lib, 4).get(0).equals("红色手办"));

        click(lib.getView(), R.id.searchToyBtn);
        Intent search = started();
        assertEquals("toy_mtm", search.getStringExtra("viewType"));
        search(search, "机甲");
        // The two rows are the add tile plus the single match.
        waitUntil(() -> lib.mtmListRV.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("蓝色机甲"), names(lib, 2));
        // The search button shows the keyword that is in force.
        assertEquals("机甲", lib.searchToyBtn.getText().toString());

        // Clearing the keyword shows every entry again.
        click(lib.getView(), R.id.clearEditText);
        waitUntil(() -> lib.mtmListRV.getAdapter().getItemCount() == 4);
    }

    /** The entries' names, after the "add" tile, once the grid shows that many rows. */
    private List<String> names(LibFragment lib, int rows) {
        return names(lib.mtmListRV, rows, 1);
    }
}

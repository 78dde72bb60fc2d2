package com.obvarix.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import com.obvarix.app.MyApplication;
import com.obvarix.app.R;
import com.obvarix.app.view.activity.InformationDetailsActivity;
import com.obvarix.app.view.activity.MainActivity;
import com.obvarix.app.view.fragment.information.PhysicalStoreFragment;

import org.junit.Test;

import java.util.List;

/** Browse physical stores by city. */
public class StoreTest extends NewsTestBase {
    @Test
    public void storesOfTheCityOrAllCitiesAndAnotherPickedCity() {
        loggedIn();
        MainActivity main = open(MainActivity.class);
        PhysicalStoreFragment page = storesTab(main);
        // No city is known from the address or from before, so the first of the city list is taken.
        waitUntil(() -> "上海".equals(page.city.getText().toString()));
        List<String> rows = rowTexts(page.recyclerView);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("【星光玩具店】上海·星光玩具店"));
        rows(page.recyclerView).get(0).performClick();
        InformationDetailsActivity store = next(InformationDetailsActivity.class);
        waitUntil(() -> "星光玩具店".equals(store.title.getText().toString()) && "1/2".equals(store.hCount.getText().toString()));

        click(page.all, R.id.all);
        waitUntil(() -> rowTexts(page.recyclerView).size() >= 3);

        click(page.requireView(), R.id.changeCity);
        pick("北京");
        waitUntil(() -> rowTexts(page.recyclerView).size() == 1 && rowTexts(page.recyclerView).get(0).startsWith("【积木小屋】北京·积木小屋"));
        assertEquals("北京", MyApplication.getIntense().getSp().query("city", String.class));

        // A city without stores shows the empty view.
        click(page.requireView(), R.id.changeCity);
        pick("深圳");
        waitUntil(() -> page.emptyLayer.getVisibility() == View.VISIBLE);

        // The next time the city picked before is kept; as it has no store, the first list falls back to all cities.
        PhysicalStoreFragment again = storesTab(open(MainActivity.class));
        waitUntil(() -> "深圳".equals(again.city.getText().toString()) && again.emptyLayer.getVisibility() == View.GONE);
        assertTrue(rowTexts(again.recyclerView).size() >= 3);
    }

    private PhysicalStoreFragment storesTab(MainActivity main) {
        LinearLayout tabs = newsTabs(main);
        click(tabs.getChildAt(3), R.id.tab);
        return fragment(main, PhysicalStoreFragment.class, f -> f.city != null);
    }
}

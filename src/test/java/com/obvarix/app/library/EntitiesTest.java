/*
 * Binds two free toys to the logged-in account and makes the second a part of the first. It then
 * drives the library's authenticated-toys tab: date sort, presell filter, category filter, part
 * filter, search, and the two ways a row opens. The list reloads after every change, so each step
 * waits on it instead of asserting at once. Each filter is reset before the next, so the count
 * stays at two except while the parts filter is on.
 */
package com.obvarix.app.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.R;
import com.obvarix.app.view.activity.ToyLifeActivity;
import com.obvarix.app.view.activity.TraceabilityActivity;
import com.obvarix.app.view.dialog.FilterAuthenticationDialog;
import com.obvarix.app.view.fragment.mtm.AuthenticationFragment;
import com.obvarix.app.view.fragment.mtm.LibFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import host.Host;

/** My authenticated toys, whole or as parts, searchable, each opening its record or its toy life. */
public class EntitiesTest extends LibraryBase {

    @Test
    public void listsFiltersAndOpensMyToys() {
        loggedIn();
        JSONObject toy = bindFreeToy(token()), part = bindFreeToy(token());
        // Links the second toy under the first as its part.
        call("/public/app/toyentity/addpart", new JSONObject().fluentPut("parentid", toy.getString("id")).fluentPut("partid", part.getString("id")), token());
        LibFragment lib = library();
        // tab2 is on the parent fragment's view, not on the library fragment itself.
        click(lib.getParentFragment().getView(), R.id.tab2);
        AuthenticationFragment page = Host.fragment(lib.requireActivity(), AuthenticationFragment.class);
        waitUntil(() -> names(page).size() == 2);
        // The row is found by name, not position, because the order is checked separately below.
        List<String> row = texts(page.recyclerView, 2).get(names(page).indexOf(part.getString("name")));
        assertEquals(part.getString("productname"), row.get(1));
        assertTrue(row.get(2), row.get(2).startsWith("订单："));

        // Newest first; the date sort flips the order and its icon.
        assertEquals(Arrays.asList(part.getString("name"), toy.getString("name")), names(page));
        click(page.getView(), R.id.dateLayer);
        waitUntil(() -> names(page).get(0).equals(toy.getString("name")));
        // One click puts the older toy first with icon_desc. A second click restores the original
        // order with icon_asc.
        assertEquals(R.mipmap.icon_desc, shadowOf(page.dateSort.getDrawable()).getCreatedFromResId());
        click(page.getView(), R.id.dateLayer);
        waitUntil(() -> names(page).get(0).equals(part.getString("name")));
        assertEquals(R.mipmap.icon_asc, shadowOf(page.dateSort.getDrawable()).getCreatedFromResId());

        // Presells only (neither is one), then all again.
        click(page.getView(), R.id.presellLayer);
        // presell2 limits the list to presells, which empties it here. presell0, below, shows
        // everything again.
        popup().findViewById(R.id.presell2).performClick();
        waitUntil(() -> page.emptyLayer.getVisibility() == View.VISIBLE);
        assertEquals("预售", page.presellText.getText().toString());
        click(page.getView(), R.id.presellLayer);
        popup().findViewById(R.id.presell0).performClick();
        waitUntil(() -> names(page).size() == 2);

        // The category filter (neither is a 积木); reset clears it; close.
        FilterAuthenticationDialog filter = picker(lib.requireActivity(), R.id.filterLayer, FilterAuthenticationDialog.class);
        // Selecting the category empties the list. Reset clears both the result and the row's
        // selected state.
        row(filter.recyclerView, "积木").performClick();
        waitUntil(() -> page.emptyLayer.getVisibility() == View.VISIBLE);
        click(filter.requireView(), R.id.resetButton);
        waitUntil(() -> names(page).size() == 2);
        assertFalse(row(filter.recyclerView, "积木").findViewById(R.id.text).isSelected());
        click(filter.requireView(), R.id.closeBtn);
        assertFalse(filter.isAdded());

        // Parts only.
        click(page.getView(), R.id.partLayer);
        popup().findViewById(R.id.part2).performClick();
        // Only the part remains, because the parts filter leaves out the whole toy.
        waitUntil(() -> names(page).size() == 1);
        assertEquals(part.getString("name"), names(page).get(0));
        assertEquals("零部件", page.partText.getText().toString());

        search(page, "没有这个");
        waitUntil(() -> page.emptyLayer.getVisibility() == View.VISIBLE);
        search(page, "");
        // An empty keyword clears the search, but the parts filter is still on, so one row comes
        // back.
        waitUntil(() -> names(page).size() == 1);

        click(page.getView(), R.id.partLayer);
        popup().findViewById(R.id.part0).performClick();
        waitUntil(() -> names(page).size() == 2);
        int whole = names(page).indexOf(toy.getString("name"));
        // The w button shows on the whole toy's row. Its click opens the toy life under the id the
        // server maps from this entity id.
        assertEquals(View.VISIBLE, row(page.recyclerView, whole).findViewById(R.id.w).getVisibility());
        click(row(page.recyclerView, whole), R.id.w);
        Intent life = startedLater();
        assertEquals(ToyLifeActivity.class.getName(), life.getComponent().getClassName());
        assertEquals(call("/public/app/ToyOneLife/entityidToOneLeftId", new JSONObject().fluentPut("id", toy.getString("id")), token()).getString("data"),
                life.getStringExtra("id"));
        // Tapping the row itself opens the traceability record for the entity id.
        row(page.recyclerView, whole).performClick();
        Intent record = started();
        assertEquals(TraceabilityActivity.class.getName(), record.getComponent().getClassName());
        assertEquals(toy.getString("id"), record.getStringExtra("id"));
    }

    /**
     * Searching happens on a separate screen: this click starts it, and the search(Intent, String)
     * overload types the keyword there.
     */
    private void search(AuthenticationFragment page, String keyword) {
        click(page.getView(), R.id.toSearchKey);
        search(started(), keyword);
    }

    private List<String> names(AuthenticationFragment page) {
        return names(page.recyclerView, 0, 0);
    }
}

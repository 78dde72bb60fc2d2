/*
 * Exercises one group of the library. Two groups are posted at the server, the second as a child
 * of the first. The test opens the parent from the library tab's group list, adds two toys through
 * the picker, filters by keyword, and removes one toy with a long press. Counts are read both from
 * the screen's titles and back from the server.
 */
package com.obvarix.app.library;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.R;
import com.obvarix.app.view.activity.SelectToyMtmActivity;
import com.obvarix.app.view.activity.SmallStoreActivity;
import com.obvarix.app.view.dialog.MtmGroupRemoveItemDialog;
import com.obvarix.app.view.fragment.mtm.LibFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** A group of my library: its sub-groups, adding toys to it, searching it, taking a toy out. */
public class SmallStoreTest extends LibraryBase {

    @Test
    public void addsFindsAndTakesOutToys() {
        loggedIn();
        entry("name", "红色手办", "purchasingdate", "2025-03-01");
        entry("name", "蓝色机甲", "purchasingdate", "2025-02-01");
        entry("name", "绿色积木", "purchasingdate", "2025-01-01");
        String group = call("/public/app/MtmGroup/add", new JSONObject().fluentPut("title", "玻璃柜").fluentPut("cover", "c"), token()).getString("id");
        call("/public/app/MtmGroup/add", new JSONObject().fluentPut("title", "上层").fluentPut("cover", "c").fluentPut("parentid", group), token());
        LibFragment lib = library();
        waitUntil(() -> lib.groupRecyclerView.getAdapter().getItemCount() == 2);
        row(lib.groupRecyclerView, 1).performClick();
        SmallStoreActivity store = open(SmallStoreActivity.class, started());
        waitUntil(() -> store.textView13.getText().toString().equals("玻璃柜(0)"));
        // The store's outer list starts with the 未分库 bucket, followed by each sub-group. Each is
        // titled with its count, and all are at zero before any toy is added.
        assertEquals(Arrays.asList("未分库(0)", "上层(0)"), names(store.recyclerView, 1, 0));
        assertEquals("上层", texts(store.groupRecyclerView, 1).get(0).get(0));

        // The first tile of the group opens the picker of my toys.
        row(items(store, 0), 0).performClick();
        SelectToyMtmActivity picker = open(SelectToyMtmActivity.class, started());
        List<List<String>> mine = texts(picker.recyclerView, 3);
        click(picker, R.id.confirmButton);
        toastSays("请选择玩具");
        // Rows are clicked by their position in the picker texts captured above, so the order in
        // which the picker lists toys does not matter.
        row(picker.recyclerView, mine.indexOf(Arrays.asList("红色手办"))).performClick();
        row(picker.recyclerView, mine.indexOf(Arrays.asList("绿色积木"))).performClick();
        click(picker, R.id.confirmButton);
        waitUntil(picker::isFinishing);
        returnTo(store, picker);
        // The title count going from 0 to 2 shows that the store picked up the picker's two
        // choices.
        waitUntil(() -> store.textView13.getText().toString().equals("玻璃柜(2)"));
        assertEquals(Arrays.asList("红色手办", "绿色积木"), names(store));

        // Searching the group filters what it shows.
        click(store, R.id.searchToyBtn);
        returnTo(store, search(started(), "积木"));
        waitUntil(() -> names(store).equals(Arrays.asList("绿色积木")));
        click(store, R.id.clearEditText);
        // Clearing the keyword brings back both toys at once, with no wait needed.
        assertEquals(Arrays.asList("红色手办", "绿色积木"), names(store));

        // The offset of 1 skips the add tile, because all() reports positions counted after it.
        row(items(store, 0), 1 + all(store).indexOf("红色手办")).performLongClick();
        click(dialog(store, MtmGroupRemoveItemDialog.class).requireView(), R.id.remove);
        waitUntil(() -> names(store).equals(Arrays.asList("绿色积木")));
        // The toy that was taken out now shows in 未分库 with a count of 1. The server's first record
        // for the group also counts 1.
        assertEquals("未分库(1)", names(store.recyclerView, 1, 0).get(0));
        assertEquals(1, call("/public/app/MtmGroup/mtmitem/group", new JSONObject().fluentPut("id", group), token())
                .getJSONArray("data").getJSONObject(0).getIntValue("count"));
    }

    private RecyclerView items(SmallStoreActivity store, int group) {
        // Called only for its wait: it blocks until the outer list shows the row that holds the
        // wanted inner list.
        texts(store.recyclerView, group + 1);
        return row(store.recyclerView, group).findViewById(R.id.recyclerView);
    }

    /** The toys the group itself holds (after its "add" tile), in the order shown. */
    private List<String> all(SmallStoreActivity store) {
        return names(items(store, 0), 1, 1);
    }

    /** The same, sorted: toys added together come newest first, and ties keep no order. */
    private List<String> names(SmallStoreActivity store) {
        List<String> out = all(store);
        // A null comparator sorts by natural string order, so the asserted lists do not depend on
        // display order.
        out.sort(null);
        return out;
    }
}

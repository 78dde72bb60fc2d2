/*
 * Checks the exhibitions tab against the same server pages it reads. The list for the current year
 * is compared with titles built from the API answer. Then the first row's details dialog, its view
 * count and its web link are checked, and a different year is picked from the server's year list.
 * Finally the all-years search is run once with a hit and once with a miss. titles turns an API
 * array into the city-plus-title strings that the rows show.
 */
package com.obvarix.app.news;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.R;
import com.obvarix.app.view.activity.ExhibitionSearchActivity;
import com.obvarix.app.view.activity.MainActivity;
import com.obvarix.app.view.activity.WebViewActivity;
import com.obvarix.app.view.dialog.ExhibitionDetailsDialog;
import com.obvarix.app.view.fragment.InformationFragment;
import com.obvarix.app.view.fragment.information.ExhibitionFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import host.Host;

/** Browse exhibitions by year and see their details. */
public class ExhibitionTest extends NewsTestBase {
    @Test
    public void exhibitionsOfAYearOpenTheirDetailsAndCountTheView() {
        loggedIn();
        MainActivity main = open(MainActivity.class);
        LinearLayout tabs = newsTabs(main);
        click(tabs.getChildAt(1), R.id.tab);
        // Waits for a fragment whose year button is bound, not just any exhibition fragment.
        ExhibitionFragment page = fragment(main, ExhibitionFragment.class, f -> f.yearButton != null);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // The tab starts on the current year, written with the 年 suffix.
        waitUntil(() -> (year + "年").equals(page.yearButton.getText().toString()));
        JSONArray expected = call("/public/app/news/Exhibition/page", new JSONObject().fluentPut("year", year), null).getJSONArray("data");
        assertEquals(titles(expected), column(page.recyclerView, R.id.text));

        View row = rows(page.recyclerView).get(0);
        // Reads the view count before opening the details, so the increase can be checked.
        String views = text(row, R.id.pageview);
        row.findViewById(R.id.layer).performClick();
        ExhibitionDetailsDialog details = dialog(main, ExhibitionDetailsDialog.class);
        assertEquals(expected.getJSONObject(0).getString("title"), details.title.getText().toString());
        assertEquals(expected.getJSONObject(0).getString("addrs"), details.address.getText().toString());
        // Opening the details counts one view. For example, a row showing 12 must come to show 13.
        waitUntil(() -> text(rows(page.recyclerView).get(0), R.id.pageview).equals(String.valueOf(Integer.parseInt(views) + 1)));
        click(details.requireView(), R.id.viewDetails);
        Intent web = started();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The details button starts the web page with the exhibition's infourl as its url extra.
        assertEquals(expected.getJSONObject(0).getString("infourl"), web.getStringExtra("url"));
        details.dismiss();

        // Another year from the picker lists that year's exhibitions.
        JSONArray years = call("/public/app/news/Exhibition/yearlist", new JSONObject(), null).getJSONArray("data");
        // Takes a year other than the current one: the second entry when the first is this year,
        // otherwise the first entry.
        int other = years.getIntValue(0) == year ? years.getIntValue(1) : years.getIntValue(0);
        click(page.yearButton, R.id.yearButton);
        pick(other + "年");
        waitUntil(() -> (other + "年").equals(page.yearButton.getText().toString()));
        JSONArray those = call("/public/app/news/Exhibition/page", new JSONObject().fluentPut("year", other), null).getJSONArray("data");
        // The list reloads after the pick, so the test waits until it matches that year's server
        // page.
        waitUntil(() -> titles(those).equals(column(page.recyclerView, R.id.text)));

        // The search from the tab looks in all years; a name no exhibition has shows the empty view.
        click(Host.fragment(main, InformationFragment.class).requireView(), R.id.searchButton);
        ExhibitionSearchActivity search = next(ExhibitionSearchActivity.class);
        waitUntil(() -> "全部".equals(search.filter.getText().toString()));
        type(search, R.id.searchEditText, "潮玩");
        search.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Across all years, exactly one exhibition matches this term.
        assertEquals("[上海 上海潮玩展]", column(search.showRecyclerView, R.id.text).toString());
        type(search, R.id.searchEditText, "无此展会");
        search.searchEditText.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> search.emptyLayer.getVisibility() == View.VISIBLE);
    }

    private static List<String> titles(JSONArray exhibitions) {
        List<String> out = new ArrayList<>();
        // Builds one string per exhibition, city and title separated by one space, in the API's
        // order, to match the row text.
        for (int i = 0; i < exhibitions.size(); i++) out.add(exhibitions.getJSONObject(i).getString("city") + " " + exhibitions.getJSONObject(i).getString("title"));
        return out;
    }
}

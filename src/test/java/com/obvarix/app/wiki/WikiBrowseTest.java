package com.obvarix.app.wiki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.index.ToyBean;
import com.obvarix.app.view.activity.MainActivity;
import com.obvarix.app.view.activity.SearchProductActivity;
import com.obvarix.app.view.activity.ToyDetailActivity;
import com.obvarix.app.view.activity.ToyWikiAllLogActivity;
import com.obvarix.app.view.dialog.ToyWikiFilterSelectDialog;
import com.obvarix.app.view.fragment.ToyWikiFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import host.Host;

/** Browse the wiki by category, sort and filter; search it; the monthly release log. A tall screen shows every toy. */
@Config(qualifiers = "h1500dp")
public class WikiBrowseTest extends WikiBase {
    private ToyWikiFragment wiki;

    private ToyWikiFragment openWiki() {
        wiki = Host.fragment(open(MainActivity.class), ToyWikiFragment.class);
        waitUntil(() -> names().contains("星之少女 Q版"));
        // The first page fits the screen, so the list asks for page 2 at once; its (empty) answer comes before a tap.
        long end = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > end);
        return wiki;
    }

    private List<String> names() {
        RecyclerView grid = wiki.toyProductLV;
        return grid.getAdapter() == null || grid.getAdapter().getItemCount() == 0 ? new ArrayList<>() : column(grid, R.id.toy_wiki_item_toy_name_id);
    }

    /** The prices shown ("¥899"), as numbers. */
    private List<Double> prices() {
        List<Double> out = new ArrayList<>();
        for (String p : column(wiki.toyProductLV, R.id.toy_wiki_item_toy_price_id)) out.add(Double.valueOf(p.substring(1)));
        return out;
    }

    private static boolean sorted(List<Double> l, boolean desc) {
        for (int i = 1; i < l.size(); i++) if (desc ? l.get(i) > l.get(i - 1) : l.get(i) < l.get(i - 1)) return false;
        return true;
    }

    @Test
    public void browseByCategorySortAndFilter() {
        View root = openWiki().getView();
        // the ad banner: page 0 is the product ad (its toy's details), page 1 the link ad (its web address)
        Intent ad = tapAd(0);
        assertEquals(ToyDetailActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("p1", ((ToyBean) ad.getSerializableExtra("toy")).getId());
        assertEquals("https://expo.example/x1", tapAd(1).getDataString());

        // price sort: first tap highest first, second tap flips to lowest first
        click(root, R.id.toyPriceSort);
        waitUntil(() -> sorted(prices(), true));
        click(root, R.id.toyPriceSort);
        waitUntil(() -> sorted(prices(), false));

        tapRow(wiki.categoryLV, R.id.toy_type_textview, "手办");
        waitUntil(() -> !names().contains("小镇居民人仔套装"));
        assertTrue(names().containsAll(List.of("星之少女 Q版", "星之少女 1/7 比例手办", "星之少女 1/7 限定版")));
        assertTrue(sorted(prices(), false));

        // the filter panel: 版本 = 限定版
        click(root, R.id.searchMainBtn);
        assertEquals(List.of("品牌", "角色", "版本"), column(wiki.searchFilterRV, R.id.searchItemTitle));
        ToyWikiFilterSelectDialog versions = filter(2);
        tapRow(versions.filterRV, R.id.filterItemTitle, "限定版");
        click(versions.requireView(), R.id.confirmButton);
        waitUntil(() -> !names().contains("星之少女 Q版"));
        assertTrue(names().contains("星之少女 1/7 限定版"));
        assertFalse(names().contains("星之少女 1/7 比例手办"));
        assertEquals(List.of("全部", "全部", "限定版"), column(wiki.searchFilterRV, R.id.searchItemBtn));

        // Mistake: confirming a pattern with nothing picked changes nothing
        click(filter(0).requireView(), R.id.confirmButton);
        assertEquals(List.of("全部", "全部", "限定版"), column(wiki.searchFilterRV, R.id.searchItemBtn));

        // reset brings the whole category back
        click(root, R.id.resetSearchBtn);
        waitUntil(() -> names().contains("星之少女 Q版"));
        assertEquals(List.of("全部", "全部", "全部"), column(wiki.searchFilterRV, R.id.searchItemBtn));

        // a tile opens the toy's details
        rows(wiki.toyProductLV).get(names().indexOf("星之少女 Q版")).performClick();
        Intent detail = started();
        assertEquals(ToyDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("p3", ((ToyBean) detail.getSerializableExtra("toy")).getId());
    }

    /** Swipes the ad banner to page i and taps it; the screen the ad opens (not launched). */
    private Intent tapAd(int i) {
        ViewPager2 pages = (ViewPager2) wiki.bannerAdView.getChildAt(0);
        pages.setCurrentItem(i, false);
        row((RecyclerView) pages.getChildAt(0), i).performClick();
        return started();
    }

    private ToyWikiFilterSelectDialog filter(int pattern) {
        rows(wiki.searchFilterRV).get(pattern).findViewById(R.id.searchItemBtn).performClick();
        ToyWikiFilterSelectDialog dialog = dialog(wiki.requireActivity(), ToyWikiFilterSelectDialog.class);
        rows(dialog.filterRV);
        return dialog;
    }

    @Test
    public void searchByKeyword() {
        View root = openWiki().getView();
        search("铁翼");
        waitUntil(() -> !names().contains("星之少女 Q版"));
        assertTrue(names().containsAll(List.of("铁翼 RX-01 夜战涂装", "铁翼 RX-01 机甲", "铁翼 双翼侦察机")));
        assertEquals("铁翼", text(root, R.id.searchKeyWord));
        assertEquals(View.VISIBLE, root.findViewById(R.id.clearEditText).getVisibility());

        // Mistake: an empty search restores the hint and the whole wiki
        SearchProductActivity again = search("");
        assertEquals(List.of("铁翼"), Host.texts(again.tagFlowlayout));
        waitUntil(() -> names().contains("星之少女 Q版"));
        assertEquals("请输入关键词进行搜索", text(root, R.id.searchKeyWord));
        assertEquals(View.GONE, root.findViewById(R.id.clearEditText).getVisibility());
    }

    /** Opens the search from the wiki's bar and searches the keyword from the keyboard. */
    private SearchProductActivity search(String keyword) {
        click(wiki.getView(), R.id.toyWikiSearchBtn);
        SearchProductActivity search = search(started(), keyword);
        idle();
        assertTrue(search.isFinishing());
        return search;
    }

    @Test
    public void releaseLogByMonth() {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR), month = now.get(Calendar.MONTH) + 1;
        loggedIn();
        String id = newToy("2", new JSONObject().fluentPut("showName", "本月积木城堡").fluentPut("company_studio", "c2")
                .fluentPut("time_presale", year + "-" + month).fluentPut("imglist", "https://img.app.example/seed/p4a.jpg"));

        click(openWiki().getView(), R.id.allLogBtn);
        ToyWikiAllLogActivity log = next(ToyWikiAllLogActivity.class);
        // this month and the two before it, newest first
        waitUntil(() -> column(log.logRV, R.id.saleYear).size() == 3);
        assertEquals(String.format("%02d", month), column(log.logRV, R.id.saleMonth).get(0));
        assertEquals(String.valueOf(year), column(log.logRV, R.id.saleYear).get(0));
        assertTrue(releases(log, 0).contains(id));

        // by category: next month, this month, last month
        tapRow(log.categoryRV, R.id.toy_type_textview, "积木");
        waitUntil(() -> column(log.logRV, R.id.saleMonth).get(0).equals(String.format("%02d", month % 12 + 1)));
        assertTrue(releases(log, 1).contains(id));
        tapRow(log.categoryRV, R.id.toy_type_textview, "模型");
        waitUntil(() -> !releases(log, 1).contains(id));
    }

    /** The toys a month row of the log opens, tile by tile. */
    private List<String> releases(ToyWikiAllLogActivity log, int row) {
        List<String> ids = new ArrayList<>();
        RecyclerView tiles = rows(log.logRV).get(row).findViewById(R.id.toyListRV);
        if (tiles.getAdapter().getItemCount() == 0) return ids;
        for (View tile : rows(tiles)) {
            tile.performClick();
            ids.add(((ToyBean) started().getSerializableExtra("toy")).getId());
        }
        return ids;
    }
}

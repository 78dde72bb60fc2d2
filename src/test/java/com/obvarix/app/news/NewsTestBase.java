package com.obvarix.app.news;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.obvarix.app.AppTestBase;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.information.InformationBean;
import com.obvarix.app.view.activity.MainActivity;
import com.obvarix.app.view.fragment.InformationFragment;
import com.obvarix.app.view.fragment.information.InformationListFragment;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.Host;

/** Helpers the news tests share: the news tab, list rows, news items, pickers. */
abstract class NewsTestBase extends AppTestBase {
    static final String IMAGE = "https://img.app.example/seed/n1.jpg";

    /** Opens home and taps the news tab (tab 4); waits for its type tabs. */
    LinearLayout newsTabs(MainActivity main) {
        click(main, R.id.main_view_tab_4);
        LinearLayout tabs = Host.fragment(main, InformationFragment.class).requireView().findViewById(R.id.tabLayer);
        waitUntil(() -> tabs.getChildCount() == 5);
        return tabs;
    }

    /** The texts of each row, joined, in order. */
    List<String> rowTexts(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (List<String> row : texts(rv, 1)) out.add(String.join(" ", row));
        return out;
    }

    /** Waits for the news list page of that type ("1" 新品 pages, "3" 访谈, "5" 制作) to show its view. */
    InformationListFragment listPage(MainActivity main, String type) {
        return fragment(main, InformationListFragment.class, f -> type.equals(f.getType()) && f.recyclerView != null);
    }

    /** Publishes a 制作 post as the user of token (a business role), its one block with text and an image; returns its id. */
    String publishMaking(String token, String title, String text) {
        JSONObject block = new JSONObject().fluentPut("content", text).fluentPut("imglist", new JSONArray().fluentAdd(IMAGE));
        return call("/public/app/news/Making/add", new JSONObject().fluentPut("showstyle", 0).fluentPut("title", title).fluentPut("cover", IMAGE)
                .fluentPut("contentList", new JSONArray().fluentAdd(block)), token).getString("data");
    }

    /** The news item as a list hands it to the detail screens. */
    static Intent item(String id, int typev) {
        InformationBean bean = new InformationBean();
        bean.setId(id);
        bean.setTypev(typev);
        return new Intent().putExtra("informationBean", bean);
    }

    /** Taps the link span that starts at text in the text view. */
    void tapSpan(TextView view, String text) {
        Spanned s = (Spanned) view.getText();
        int start = s.toString().indexOf(text);
        for (ClickableSpan span : s.getSpans(start, start + 1, ClickableSpan.class)) if (s.getSpanStart(span) == start) span.onClick(view);
        idle();
    }

    /** Turns the shown wheel picker to label and taps 确定. */
    void pick(String label) {
        OptionPicker picker = (OptionPicker) ShadowDialog.getLatestDialog();
        WheelView wheel = picker.getWheelView();
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(label));
        withText(picker.getWindow().getDecorView(), "确定").performClick();
        idle();
    }
}

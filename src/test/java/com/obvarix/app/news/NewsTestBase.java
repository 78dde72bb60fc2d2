package com.obvarix.app.news;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.obvarix.app.AppTestBase;
import com.obvarix.app.MyApplication;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.information.InformationBean;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.view.activity.MainActivity;
import com.obvarix.app.view.fragment.InformationFragment;
import com.obvarix.app.view.fragment.information.InformationListFragment;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.function.Predicate;

import host.Host;

/** Helpers the news tests share: the news tab, list rows, the seed reviewer's session. */
abstract class NewsTestBase extends AppTestBase {
    static final String IMAGE = "https://img.app.example/seed/n1.jpg";
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";

    /** Opens home and taps the news tab (tab 4); waits for its type tabs. */
    LinearLayout newsTabs(MainActivity main) {
        click(main, R.id.main_view_tab_4);
        LinearLayout tabs = Host.fragment(main, InformationFragment.class).requireView().findViewById(R.id.tabLayer);
        waitUntil(() -> tabs.getChildCount() == 5);
        return tabs;
    }

    /** Waits for rows and lays them out; the row views in order. */
    List<View> rows(RecyclerView rv) {
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) out.add(rv.findViewHolderForAdapterPosition(i).itemView);
        return out;
    }

    /** The texts of each row, joined, in order. */
    List<String> rowTexts(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (View row : rows(rv)) out.add(String.join(" ", Host.texts(row)));
        return out;
    }

    /** The added fragment of that type (searching child fragments) that passes the test, or null. */
    static <T> T fragment(FragmentManager fm, Class<T> type, Predicate<T> test) {
        for (Fragment f : fm.getFragments()) {
            if (!f.isAdded()) continue;
            if (type.isInstance(f) && test.test(type.cast(f))) return type.cast(f);
            T inner = fragment(f.getChildFragmentManager(), type, test);
            if (inner != null) return inner;
        }
        return null;
    }

    /** Waits for the news list page of that type ("1" 新品 pages, "3" 访谈, "5" 制作) to show its view. */
    InformationListFragment listPage(MainActivity main, String type) {
        waitUntil(() -> fragment(main.getSupportFragmentManager(), InformationListFragment.class, f -> type.equals(f.getType()) && f.recyclerView != null) != null);
        return fragment(main.getSupportFragmentManager(), InformationListFragment.class, f -> type.equals(f.getType()));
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

    /** The first view under root showing text, or null. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = withText(((ViewGroup) root).getChildAt(i), text);
            if (v != null) return v;
        }
        return null;
    }

    /**
     * Taps the view that opens the gallery a second after the last tap (the picker ignores quicker
     * ones). The gallery is a device screen: the app's picker callback gets the files as if the user
     * had picked (and cropped) them.
     */
    void choose(View root, int id, String... names) throws Exception {
        // Its last-tap time is static: it outlives the test, whose clock starts anew.
        Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(root, id);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        for (String name : names) {
            File file = new File(MyApplication.getIntense().getCacheDir(), name);
            Files.write(file.toPath(), Base64.getDecoder().decode(PNG));
            LocalMedia media = new LocalMedia();
            media.setPath(file.getPath());
            media.setCutPath(file.getPath());
            media.setMimeType("image/png");
            media.setWidth(1);
            media.setHeight(1);
            picked.add(media);
        }
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        idle();
    }

    /** Logs the seed reviewer (business role 5) in by SMS code, as the login screen does; returns the token. */
    String reviewer() {
        String phone = "13800000005";
        String codeid = call("/checkcode/send", new JSONObject().fluentPut("target", phone), null).getString("codeid");
        String token = call("/checkcode/login", new JSONObject().fluentPut("target", phone).fluentPut("codeid", codeid)
                .fluentPut("code", server.smsCode(phone)), null).getString("token");
        MyApplication.getIntense().getSp().save("token_key", token);
        MyApplication.getIntense().getSp().save("user_info_key", call("/userinfo", new JSONObject(), token).toJavaObject(UserBean.class));
        return token;
    }
}

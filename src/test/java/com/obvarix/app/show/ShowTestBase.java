package com.obvarix.app.show;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.obvarix.app.AppTestBase;
import com.obvarix.app.MyApplication;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.model.entity.mtm.ToyLifeShowBean;
import com.obvarix.app.view.activity.MainActivity;
import com.obvarix.app.view.activity.ToyLifeShowDetails2Activity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import host.Host;

/** Steps the show and personal-centre tests share. */
abstract class ShowTestBase extends AppTestBase {

    /** The token of the user logged in last. */
    static String token() {
        return (String) MyApplication.getIntense().getSp().query("token_key", String.class);
    }

    /** A user with a name of its own, logged in (the last one logged in is the app's user); its token. */
    String user(String nickname) {
        loggedIn();
        JSONObject user = call("/api/account/update", new JSONObject().fluentPut("nickname", nickname), token());
        MyApplication.getIntense().getSp().save("user_info_key", user.toJavaObject(UserBean.class));
        return token();
    }

    /** Makes the user of this token the app's user again, stored as the app's login stores it. */
    void as(String token) {
        MyApplication.getIntense().getSp().save("token_key", token);
        MyApplication.getIntense().getSp().save("user_info_key", call("/userinfo", new JSONObject(), token).toJavaObject(UserBean.class));
    }

    /** The id of the user of this token. */
    String id(String token) {
        return call("/userinfo", new JSONObject(), token).getString("id");
    }

    /** A free show posted as the publish screen sends it (an image, a category or toy); its id. */
    String postShow(String token, String content, String productId) {
        JSONObject show = new JSONObject().fluentPut("content", content).fluentPut("mainid", "1").fluentPut("productid", productId)
                .fluentPut("imgs", "http://127.0.0.1:" + server.port() + "/cos/show.png");
        return call("/public/app/show/add", show, token).getString("data");
    }

    /** The details screen of a show, opened with the list's bean as the lists open it. */
    ToyLifeShowDetails2Activity details(String showId) {
        ToyLifeShowBean bean = call("/public/app/show/details", new JSONObject().fluentPut("id", showId), token()).toJavaObject(ToyLifeShowBean.class);
        ToyLifeShowDetails2Activity details = open(ToyLifeShowDetails2Activity.class, new Intent().putExtra("toyLifeShowBean", bean));
        waitUntil(() -> text(details.content).equals(bean.getContent()));
        return details;
    }

    /** The main screen on one of its bottom tabs. */
    MainActivity tab(int id) {
        MainActivity main = open(MainActivity.class);
        click(main, id);
        return main;
    }

    /** The first added fragment of that type that matches, searching child fragments too, once there is one. */
    <T> T fragment(FragmentActivity activity, Class<T> type, Predicate<T> which) {
        List<T> found = new ArrayList<>();
        waitUntil(() -> {
            List<Fragment> all = new ArrayList<>();
            collect(activity.getSupportFragmentManager(), all);
            for (Fragment f : all) if (type.isInstance(f) && which.test(type.cast(f))) found.add(type.cast(f));
            return !found.isEmpty();
        });
        return found.get(0);
    }

    private static void collect(FragmentManager manager, List<Fragment> out) {
        for (Fragment f : manager.getFragments()) {
            if (!f.isAdded()) continue;
            out.add(f);
            collect(f.getChildFragmentManager(), out);
        }
    }

    /** Lays a list out tall enough to show all its rows. */
    static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    /** Row i of a list, once the list has it. */
    View at(RecyclerView list, int i) {
        waitUntil(() -> {
            layout(list);
            return list.findViewHolderForAdapterPosition(i) != null;
        });
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The shown row of a list with a text holding this one, once the list has it. */
    View row(RecyclerView list, String text) {
        View[] found = new View[1];
        waitUntil(() -> {
            layout(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                if (Host.texts(list.getChildAt(i)).stream().anyMatch(t -> t.contains(text))) found[0] = list.getChildAt(i);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Taps a button that opens the gallery and picks count images there (the picker is the device's
     * part). The picker drops a tap within 600 ms of its last one by a clock each test restarts, so
     * its last tap is forgotten before and after.
     */
    void pick(View button, int count) {
        forgetLastTap();
        SelectorProviders.getInstance().reset();
        button.performClick();
        waitUntil(() -> SelectorProviders.getInstance().getSelectorConfig().onResultCallListener != null);
        ArrayList<LocalMedia> media = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            try {
                File f = File.createTempFile("pick", ".png");
                Files.write(f.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', (byte) i});
                LocalMedia m = new LocalMedia();
                m.setPath(f.getPath());
                m.setCutPath(f.getPath());
                m.setWidth(8);
                m.setHeight(8);
                media.add(m);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        }
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(media);
        forgetLastTap();
    }

    private static void forgetLastTap() {
        try {
            java.lang.reflect.Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, Long.MIN_VALUE / 2);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}

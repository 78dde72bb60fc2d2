package com.obvarix.app.library;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.DoubleUtils;
import com.obvarix.app.AppTestBase;
import com.obvarix.app.MyApplication;
import com.obvarix.app.R;
import com.obvarix.app.view.activity.MainActivity;
import com.obvarix.app.view.activity.SearchProductActivity;
import com.obvarix.app.view.fragment.mtm.LibFragment;

import org.junit.After;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

import host.Host;

/** Helpers of the library tests: the session's token, entries set up at the server, the library tab, list rows. */
abstract class LibraryBase extends AppTestBase {
    /** Toys bound during the test, with their owner's token: given back after it so the seeded chips stay free. */
    final Map<String, String> bound = new HashMap<>();

    @After
    public void unbindToys() {
        bound.forEach((id, token) -> {
            try {
                call("/public/app/nfc/unbind", new JSONObject().fluentPut("id", id), token);
            } catch (AssertionError givenBack) {
                // the test unbound it itself
            }
        });
    }

    /** The number of a seeded toy nobody owns (its order number OB2026000n, its chip 04A1B2C3D4E50n). */
    int freeToy() {
        for (int i = 1; i <= 5; i++) {
            if (!call("/public/app/nfc/showinfoEx", orderSign(i), token()).getBooleanValue("bindstate")) return i;
        }
        throw new AssertionError("no free toy");
    }

    private JSONObject orderSign(int toy) {
        return call("/checknfc/doSingleother", new JSONObject().fluentPut("code", "OB2026000" + toy), null);
    }

    /** Binds a seeded toy nobody owns to the logged-in user (as authenticating by order number does); returns it. */
    JSONObject bindFreeToy() {
        JSONObject toy = call("/public/app/nfc/bind", orderSign(freeToy()), token());
        bound.put(toy.getString("id"), token());
        return toy;
    }

    String token() {
        return MyApplication.getIntense().getSp().query("token_key", String.class);
    }

    /** Adds an entry to the logged-in user's library at the server (key, value, ...), as the add form sends it. */
    void entry(String... kv) {
        JSONObject body = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) body.put(kv[i], kv[i + 1]);
        call("/public/app/mtm/submitform", body, token());
    }

    /** Waits for the app to start a screen; its intent. */
    Intent startedLater() {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = started()) != null);
        return next[0];
    }

    /** Types keyword in the search screen the app opened with this intent and presses search; the screen. */
    SearchProductActivity search(Intent opened, String keyword) {
        SearchProductActivity screen = open(SearchProductActivity.class, opened);
        EditText key = screen.findViewById(R.id.searchEditText);
        key.setText(keyword);
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return screen;
    }

    /** Opens the home screen and taps the library tab, as the user does; returns the library page. */
    LibFragment library() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.main_view_tab_1);
        waitUntil(() -> Host.fragment(main, LibFragment.class) != null && Host.fragment(main, LibFragment.class).getView() != null);
        return Host.fragment(main, LibFragment.class);
    }

    /** The texts of each row of a list once it shows at least min rows. */
    List<List<String>> rows(RecyclerView rv, int min) {
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= min);
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) out.add(Host.texts(row(rv, i)));
        return out;
    }

    /** The row at position i, the list laid out as tall as its rows. */
    View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Types into the form row titled title (as the user does: the field has the focus). */
    void fill(RecyclerView form, String title, String value) {
        List<List<String>> all = rows(form, 1);
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).contains(title + ":")) {
                EditText e = row(form, i).findViewById(R.id.itemEditText);
                e.requestFocus();
                e.setText(value);
                return;
            }
        }
        throw new AssertionError("no field " + title);
    }

    /** Taps the view that opens the gallery and picks a photo there (the selector's own screen is not driven). */
    void pickPhoto(Activity activity, int id) throws Exception {
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", SystemClock.elapsedRealtime() - 600);
        click(activity, id);
        File file = new File(activity.getCacheDir(), "cover" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LocalMedia photo = LocalMedia.generateLocalMedia(file.getPath(), "image/png");
        photo.setWidth(8);
        photo.setHeight(8);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(photo);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        // The gallery's guard against double taps keeps this test's clock; give the next test a fresh one.
        ReflectionHelpers.setStaticField(DoubleUtils.class, "lastClickTime", 0L);
    }
}

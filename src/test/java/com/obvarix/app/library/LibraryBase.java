package com.obvarix.app.library;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.AppTestBase;
import com.obvarix.app.R;
import com.obvarix.app.view.activity.MainActivity;
import com.obvarix.app.view.activity.SearchProductActivity;
import com.obvarix.app.view.fragment.mtm.LibFragment;

import org.junit.After;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

import host.Host;

/** Helpers of the library tests: entries set up at the server, the library tab, list rows. */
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

    /** Adds an entry to the logged-in user's library at the server (key, value, ...), as the add form sends it. */
    void entry(String... kv) {
        JSONObject body = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) body.put(kv[i], kv[i + 1]);
        call("/public/app/mtm/submitform", body, token());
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
    List<List<String>> texts(RecyclerView rv, int min) {
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= min);
        layout(rv);
        List<List<String>> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) out.add(Host.texts(rv.findViewHolderForAdapterPosition(i).itemView));
        return out;
    }

    /** Types into the form row titled title (as the user does: the field has the focus). */
    void fill(RecyclerView form, String title, String value) {
        List<List<String>> all = texts(form, 1);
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
}

package com.obvarix.app.library;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.AppTestBase;
import com.obvarix.app.R;
import com.obvarix.app.view.fragment.mtm.LibFragment;

import java.util.List;
import java.util.stream.Collectors;

/** Helpers of the library tests: entries set up at the server, the library tab, list rows. */
abstract class LibraryBase extends AppTestBase {

    /** Adds an entry to the logged-in user's library at the server (key, value, ...), as the add form sends it. */
    void entry(String... kv) {
        JSONObject body = new JSONObject();
        for (int i = 0; i < kv.length; i += 2) body.put(kv[i], kv[i + 1]);
        call("/public/app/mtm/submitform", body, token());
    }

    /** Opens the home screen and taps the library tab, as the user does; returns the library page. */
    LibFragment library() {
        return fragment(home(R.id.main_view_tab_1), LibFragment.class, f -> f.getView() != null);
    }

    /** The first text of each row after the first skip rows, once the list shows at least min rows. */
    List<String> names(RecyclerView rv, int min, int skip) {
        return texts(rv, min).stream().skip(skip).map(r -> r.get(0)).collect(Collectors.toList());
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

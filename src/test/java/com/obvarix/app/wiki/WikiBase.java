package com.obvarix.app.wiki;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.AppTestBase;

import java.util.List;

/** Helpers shared by the wiki job tests. */
abstract class WikiBase extends AppTestBase {

    /** Taps the row whose view id shows text. */
    void tapRow(RecyclerView rv, int id, String text) {
        List<String> texts = column(rv, id);
        if (!texts.contains(text)) throw new AssertionError(text + " not in " + texts);
        rows(rv).get(texts.indexOf(text)).performClick();
        idle();
    }

    /** A toy the logged-in user contributed through the add form's calls and the seed reviewer approved: its id. */
    String newToy(String mainid, JSONObject data) {
        String form = call("/public/app/productAdd/getOrCreateAddForm", new JSONObject().fluentPut("mainid", mainid), token()).getString("id");
        call("/public/app/productAdd/saveForm", new JSONObject().fluentPut("id", form).fluentPut("formdatasnapshot", data), token());
        String approval = call("/public/app/productAdd/submitForm", new JSONObject().fluentPut("id", form), token()).getString("id");
        call("/public/app/productAdd/approval/doaction", new JSONObject().fluentPut("id", approval).fluentPut("state", 3), reviewer());
        return call("/public/app/productAdd/approval/self", new JSONObject(), token()).getJSONArray("records").getJSONObject(0).getString("productid");
    }
}

package com.obvarix.app.wiki;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.obvarix.app.AppTestBase;
import com.obvarix.app.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Helpers shared by the wiki job tests. */
abstract class WikiBase extends AppTestBase {

    /** The row views, once the list has rows (laid out tall when the screen shows only some). */
    List<View> rows(RecyclerView rv) {
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        idle();
        if (rv.getChildCount() < rv.getAdapter().getItemCount()) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 20000);
        }
        List<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) out.add(rv.findViewHolderForAdapterPosition(i).itemView);
        return out;
    }

    /** The text of view id in each row. */
    List<String> column(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (View row : rows(rv)) out.add(((TextView) row.findViewById(id)).getText().toString());
        return out;
    }

    /** The shown TextView under root with this text, or null. */
    static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the row whose view id shows text. */
    void tapRow(RecyclerView rv, int id, String text) {
        List<String> texts = column(rv, id);
        if (!texts.contains(text)) throw new AssertionError(text + " not in " + texts);
        rows(rv).get(texts.indexOf(text)).performClick();
        idle();
    }

    /** Answers the gallery the app opened (a device part) with one picked PNG photo. */
    void pickPhoto() {
        File file = new File(MyApplication.getIntense().getCacheDir(), "photo" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.RED);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getPath());
        media.setWidth(8);
        media.setHeight(8);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
    }

    /** The token the app stored at login. */
    String token() {
        return (String) MyApplication.getIntense().getSp().query("token_key", String.class);
    }

    /** A toy the logged-in user contributed through the add form's calls and the seed reviewer approved: its id. */
    String newToy(String mainid, JSONObject data) {
        String form = call("/public/app/productAdd/getOrCreateAddForm", new JSONObject().fluentPut("mainid", mainid), token()).getString("id");
        call("/public/app/productAdd/saveForm", new JSONObject().fluentPut("id", form).fluentPut("formdatasnapshot", data), token());
        String approval = call("/public/app/productAdd/submitForm", new JSONObject().fluentPut("id", form), token()).getString("id");
        String phone = "13800000005"; // the seed reviewer (business role 5) signs in by SMS code
        String codeid = call("/checkcode/send", new JSONObject().fluentPut("target", phone), null).getString("codeid");
        String reviewer = call("/checkcode/login", new JSONObject().fluentPut("target", phone).fluentPut("codeid", codeid)
                .fluentPut("code", server.smsCode(phone)), null).getString("token");
        call("/public/app/productAdd/approval/doaction", new JSONObject().fluentPut("id", approval).fluentPut("state", 3), reviewer);
        return call("/public/app/productAdd/approval/self", new JSONObject(), token()).getJSONArray("records").getJSONObject(0).getString("productid");
    }
}

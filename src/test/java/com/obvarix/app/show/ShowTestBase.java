package com.obvarix.app.show;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.AppTestBase;
import com.obvarix.app.model.entity.mtm.ToyLifeShowBean;
import com.obvarix.app.view.activity.ToyLifeShowDetails2Activity;

/** Steps the show and personal-centre tests share. */
abstract class ShowTestBase extends AppTestBase {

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

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    static boolean shown(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}

package com.obvarix.app.life;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.AppTestBase;
import com.obvarix.app.view.activity.MainActivity;
import com.obvarix.app.view.dialog.ToyDetailJoinMtmDialog;
import com.obvarix.app.view.fragment.mtm.LibFragment;

/** Setup the life tests share: toy lives, library entries and their labels. */
abstract class LifeBase extends AppTestBase {

    /** The toy life of a toy the user owns. */
    String lifeOf(JSONObject toy, String token) {
        return call("/public/app/ToyOneLife/entityidToOneLeftId", new JSONObject().fluentPut("id", toy.getString("id")), token).getString("data");
    }

    /** Adds a product to the user's library (as the add form does); returns the entry id. */
    String addToLibrary(String productId) {
        return call("/public/app/mtm/submitform", new JSONObject().fluentPut("productid", productId), token()).getString("id");
    }

    /** Fixes the NFC label with this chip to a library entry, as adding a label does. */
    String bindLabel(String chip, String mtmId) {
        JSONObject label = new JSONObject().fluentPut("targetid", mtmId).fluentPut("targettype", 1);
        call("/public/app/Checkuuid/bind", new JSONObject().fluentPutAll(label).fluentPutAll(chipSign(chip)), token());
        String id = call("/public/app/Checkuuid/list", label, token()).getJSONArray("data").getJSONObject(0).getString("id");
        later("/public/app/Checkuuid/unbind", id, token());
        return id;
    }

    /** Taps the entry in the library grid (after the "add" tile) and waits for its edit sheet. */
    ToyDetailJoinMtmDialog entrySheet(MainActivity main) {
        row(fragment(main, LibFragment.class, f -> true).mtmListRV, 1).performClick();
        idle();
        return dialog(main, ToyDetailJoinMtmDialog.class);
    }
}

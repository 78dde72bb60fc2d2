package com.obvarix.app.library;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.obvarix.app.R;
import com.obvarix.app.view.activity.ToyDetailActivity;
import com.obvarix.app.view.dialog.MtmAddHintDialog;
import com.obvarix.app.view.dialog.ToyDetailJoinMtmDialog;
import com.obvarix.app.view.fragment.mtm.LibFragment;

import org.junit.Test;

/** Add a toy to my library, from its wiki page or as a toy the wiki does not know. */
public class AddToMtmTest extends LibraryBase {

    @Test
    public void addsAWikiToyAndAnOffWikiToy() {
        loggedIn();
        ToyDetailActivity detail = toy("p3");
        click(detail, R.id.addMtm);
        ToyDetailJoinMtmDialog join = dialog(detail, ToyDetailJoinMtmDialog.class);
        // The form comes filled with the toy's wiki data.
        waitUntil(() -> join.confirmButton.getVisibility() == View.VISIBLE);
        fill(join.formRV, "购入总价", "188");
        click(join.requireView(), R.id.confirmButton);
        waitUntil(() -> shadowOf(detail.addMtm.getBackground()).getCreatedFromResId() == R.mipmap.add_mtm_again_icon);

        LibFragment lib = library();
        waitUntil(() -> texts(lib.mtmListRV, 1).size() == 2);
        assertEquals("星之少女 Q版", texts(lib.mtmListRV, 2).get(1).get(0));
        assertEquals("¥188", texts(lib.mtmListRV, 2).get(1).get(1));

        // The first tile adds a toy that is not in the wiki; it needs a name.
        ToyDetailJoinMtmDialog own = offWiki(lib);
        fill(own.formRV, "购入总价", "50");
        click(own.requireView(), R.id.confirmButton);
        toastSays("名称不能为空");
        ToyDetailJoinMtmDialog again = offWiki(lib);
        fill(again.formRV, "名称", "自制小熊");
        click(again.requireView(), R.id.confirmButton);
        waitUntil(() -> texts(lib.mtmListRV, 1).size() == 3);
        assertEquals("自制小熊", texts(lib.mtmListRV, 3).get(1).get(0));
    }

    private ToyDetailJoinMtmDialog offWiki(LibFragment lib) {
        row(lib.mtmListRV, 0).performClick();
        idle();
        click(dialog(lib.requireActivity(), MtmAddHintDialog.class).requireView(), R.id.agreeButton);
        ToyDetailJoinMtmDialog form = dialog(lib.requireActivity(), ToyDetailJoinMtmDialog.class);
        waitUntil(() -> form.confirmButton.getVisibility() == View.VISIBLE);
        return form;
    }
}

/*
 * Seeds two groups through the server, then uses the library's group strip for the rest. A third
 * group is added through AddMtmGroupActivity, one is renamed and moved through
 * EditMtmGroupActivity, and one is deleted after a confirm dialog. The strip's first tile is the
 * plus tile, so row 1 is the first group. After each form finishes, the test returns to the
 * library's activity and waits for the strip to show the change.
 */
package com.obvarix.app.library;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.R;
import com.obvarix.app.view.activity.AddMtmGroupActivity;
import com.obvarix.app.view.activity.EditMtmGroupActivity;
import com.obvarix.app.view.dialog.MessageDialog;
import com.obvarix.app.view.dialog.MtmGroupLongClickDialog;
import com.obvarix.app.view.fragment.mtm.LibFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** Create, edit, reorder and delete the groups of my library. */
public class GroupTest extends LibraryBase {

    @Test
    public void createsMovesRenamesAndDeletesGroups() {
        loggedIn();
        call("/public/app/MtmGroup/add", new JSONObject().fluentPut("title", "手办柜").fluentPut("cover", "c1"), token());
        call("/public/app/MtmGroup/add", new JSONObject().fluentPut("title", "积木柜").fluentPut("cover", "c2"), token());
        LibFragment lib = library();
        waitUntil(() -> groups(lib).size() == 2);

        // Row 0 is the plus tile. Its click starts the add form, which is then opened from that
        // intent.
        row(lib.groupRecyclerView, 0).performClick();
        AddMtmGroupActivity form = open(AddMtmGroupActivity.class, started());
        type(form, R.id.nameEdit, "机甲柜");
        click(form, R.id.confirmButton);
        // A name alone is refused until a cover is uploaded.
        toastSays("请上传封面");
        click(form, R.id.logoLayer);
        pick(1);
        type(form, R.id.sortEdit, "4");
        // Once the cover is up, the position is checked: 3 groups at most here.
        waitUntil(() -> {
            click(form, R.id.confirmButton);
            return "序号输入有误".equals(ShadowToast.getTextOfLatestToast());
        });
        // Position 2 puts the new group between the two seeded ones, as the list below shows.
        type(form, R.id.sortEdit, "2");
        click(form, R.id.confirmButton);
        waitUntil(form::isFinishing);
        returnTo(lib.requireActivity(), form);
        waitUntil(() -> groups(lib).size() == 3);
        assertEquals(Arrays.asList("手办柜", "机甲柜", "积木柜"), groups(lib));

        // Rename the first group and move it last.
        row(lib.groupRecyclerView, 1).performLongClick();
        click(dialog(lib.requireActivity(), MtmGroupLongClickDialog.class).requireView(), R.id.edit);
        EditMtmGroupActivity editor = open(EditMtmGroupActivity.class, started());
        // The first group shows position 1. Entering 3 moves it after the other two.
        assertEquals("1", text(editor, R.id.sortEdit));
        type(editor, R.id.nameEdit, "手办架");
        type(editor, R.id.sortEdit, "3");
        click(editor, R.id.confirmButton);
        waitUntil(editor::isFinishing);
        returnTo(lib.requireActivity(), editor);
        waitUntil(() -> groups(lib).get(2).equals("手办架"));
        assertEquals(Arrays.asList("机甲柜", "积木柜", "手办架"), groups(lib));

        // Row 2 is the second group in the strip, counting the plus tile as row 0.
        row(lib.groupRecyclerView, 2).performLongClick();
        click(dialog(lib.requireActivity(), MtmGroupLongClickDialog.class).requireView(), R.id.remove);
        MessageDialog confirm = dialog(lib.requireActivity(), MessageDialog.class);
        assertEquals("确定是否删除", text(confirm.requireView(), R.id.message));
        click(confirm.requireView(), R.id.confirm);
        waitUntil(() -> groups(lib).size() == 2);
        assertEquals(Arrays.asList("机甲柜", "手办架"), groups(lib));
        // The server also holds two groups after the delete.
        assertEquals(2, call("/public/app/MtmGroup/list", new JSONObject(), token()).getJSONArray("data").size());
    }

    /** The group names in the strip, after its "+" tile. */
    private List<String> groups(LibFragment lib) {
        return names(lib.groupRecyclerView, 1, 1);
    }
}

/*
 * Tests the record album of a library entry, reached from the entry's sheet on the library tab.
 * One test publishes a record: it checks the photo and content prompts, and that the image is
 * stored under the local server's cos path. The other test fills the album with five records at
 * the server. It checks that adding is refused until an NFC label is bound to the entry.
 */
package com.obvarix.app.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.R;
import com.obvarix.app.view.activity.RecordAlbumActivity;
import com.obvarix.app.view.activity.RecordAlbumPublishActivity;
import com.obvarix.app.view.dialog.ToyDetailJoinMtmDialog;

import org.junit.Test;

/** Keep a record album for a library entry. */
public class AlbumTest extends LifeBase {

    @Test
    public void aRecordWithAPhotoIsAddedToTheEntrysAlbum() {
        loggedIn();
        String mtm = addToLibrary("p3");
        click(entrySheet(home(R.id.main_view_tab_1)).requireView(), R.id.album);
        RecordAlbumActivity album = next(RecordAlbumActivity.class);
        assertEquals("星之少女 Q版", text(album, R.id.textView13));
        // The album shows its empty page until the first record is added.
        waitUntil(() -> album.findViewById(R.id.emptyLayer).getVisibility() == View.VISIBLE);

        click(album, R.id.add);
        RecordAlbumPublishActivity publish = next(RecordAlbumPublishActivity.class);
        type(publish, R.id.contentEdit, "第一天到家");
        click(publish, R.id.publishButton);
        toastSays("请选择图片");

        RecyclerView photos = publish.findViewById(R.id.imageRecyclerView);
        // The first photo tile opens the picker, and picking one image grows the grid to two
        // items.
        row(photos, 0).performClick();
        pick(1);
        waitUntil(() -> photos.getAdapter().getItemCount() == 2);
        // Content made only of spaces is rejected as empty even once a photo is attached.
        type(publish, R.id.contentEdit, "  ");
        click(publish, R.id.publishButton);
        toastSays("请输入内容");

        type(publish, R.id.contentEdit, "第一天到家");
        click(publish, R.id.publishButton);
        toastSays("发布成功");
        assertTrue(publish.isFinishing());

        // Resuming the album by hand makes it show the new record, as returning to it would.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(album);
        assertEquals("第一天到家", text(row(album.findViewById(R.id.recyclerView), 0), R.id.content));
        JSONObject saved = call("/public/app/RecordAlbum/list", new JSONObject().fluentPut("targetid", mtm), token()).getJSONArray("data").getJSONObject(0);
        // The stored image address must point at the local server's cos path with a .png name; on
        // failure, the message shows the actual value.
        assertTrue(saved.getString("allimgslist"), saved.getString("allimgslist").matches("http://127\\.0\\.0\\.1:\\d+/cos/.+\\.png"));
    }

    @Test
    public void fiveRecordsAreTheLimitUnlessTheEntryHasAnNfcLabel() {
        loggedIn();
        String mtm = addToLibrary("p3");
        for (int i = 1; i <= 5; i++) {
            call("/public/app/RecordAlbum/add", new JSONObject().fluentPut("targetid", mtm).fluentPut("content", "记录" + i), token());
        }
        click(entrySheet(home(R.id.main_view_tab_1)).requireView(), R.id.album);
        RecordAlbumActivity album = next(RecordAlbumActivity.class);
        // Row 4 is the fifth record, so all five have been reached before add is tapped.
        row(album.findViewById(R.id.recyclerView), 4);
        click(album, R.id.add);
        toastSays("已添加5条");
        // When the limit is hit, no screen is started.
        assertEquals(null, started());

        // Binding a label to the entry lifts the limit. The sheet must show the label count before
        // the album is opened again.
        bindLabel("04A1B2C3D4E503", mtm);
        ToyDetailJoinMtmDialog sheet = entrySheet(home(R.id.main_view_tab_1));
        waitUntil(() -> "NFC标签管理(1)".equals(text(sheet.requireView(), R.id.labelManage)));
        click(sheet.requireView(), R.id.album);
        RecordAlbumActivity labelled = next(RecordAlbumActivity.class);
        row(labelled.findViewById(R.id.recyclerView), 4);
        click(labelled, R.id.add);
        // The same five records are there, yet add now opens the publish screen.
        next(RecordAlbumPublishActivity.class);
    }
}

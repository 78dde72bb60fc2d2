package com.obvarix.app.wiki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.Adapter.AddToyImgListAdapter;
import com.obvarix.app.R;
import com.obvarix.app.view.activity.MainActivity;
import com.obvarix.app.view.activity.ToyWikiAddToyActivity;
import com.obvarix.app.view.dialog.MainCategorySelectDialog;
import com.obvarix.app.view.dialog.OptionSelectDialog;

import org.junit.Test;

import java.util.List;

import host.Host;

/** Add a toy to the wiki through the three-step form. */
public class AddToyTest extends WikiBase {

    @Test
    public void addToyInThreeStepsGoesToReview() {
        loggedIn();
        click(open(MainActivity.class), R.id.addToyBtn);
        ToyWikiAddToyActivity add = next(ToyWikiAddToyActivity.class);
        RecyclerView form = add.mainContentRV;

        // step one: the category brings the server's form (closing its picker picks none)
        rows(form).get(0).findViewById(R.id.itemTextView).performClick();
        click(dialog(add, MainCategorySelectDialog.class).requireView(), R.id.categoryDialogClose);
        assertNull(Host.fragment(add, MainCategorySelectDialog.class));
        assertEquals(1, form.getAdapter().getItemCount());
        rows(form).get(0).findViewById(R.id.itemTextView).performClick();
        MainCategorySelectDialog categories = dialog(add, MainCategorySelectDialog.class);
        tapRow(categories.categoryRV, R.id.mainCategoryTitle, "手办");
        click(categories.requireView(), R.id.confirmButton);
        waitUntil(() -> form.getAdapter().getItemCount() > 1);
        assertEquals("产品名称:", column(form, R.id.itemTitleTV).get(1));

        // Mistake: the required name is missing
        click(add, R.id.stepOneNextStepBtn);
        toastSays("产品名称不能为空");

        enter(form, 1, "星之少女 礼服版");
        rows(form).get(2).findViewById(R.id.itemTextView).performClick();
        OptionSelectDialog brands = dialog(add, OptionSelectDialog.class);
        tapRow(brands.optionRV, R.id.snapshotTitle, "星辰工作室");
        click(brands.requireView(), R.id.confirmButton);
        assertEquals("星辰工作室", text(rows(form).get(2), R.id.itemTextView));

        // step two: the price; step three: a photo from the gallery
        click(add, R.id.stepOneNextStepBtn);
        assertEquals("价格(元):", column(form, R.id.itemTitleTV).get(0));
        enter(form, 0, "1099");
        // going back a step keeps what was entered
        click(add, R.id.stepTwoUpStepBtn);
        assertEquals("星之少女 礼服版", text(rows(form).get(1), R.id.itemEditText));
        click(add, R.id.stepOneNextStepBtn);
        assertEquals("1099", text(rows(form).get(0), R.id.itemEditText));
        click(add, R.id.stepTwoNextStepBtn);
        RecyclerView photos = rows(form).get(0).findViewById(R.id.imgViewRV);
        rows(photos).get(0).performClick();
        pick(1);
        waitUntil(() -> photos.getAdapter().getItemCount() == 2);
        // Mistake: the only photo is deleted again
        click(rows(photos).get(0), R.id.deleteImgBtn);
        click(add, R.id.stepThreeNextStepBtn);
        toastSays("产品图片不能为空");

        // three photos, one deleted: the two the grid shows are sent
        rows(photos).get(0).performClick();
        pick(3);
        waitUntil(() -> photos.getAdapter().getItemCount() == 4);
        click(rows(photos).get(1), R.id.deleteImgBtn);
        List<String> shown = List.copyOf(((AddToyImgListAdapter) photos.getAdapter()).getDataList().subList(0, 2));
        click(add, R.id.stepThreeNextStepBtn);
        waitUntil(add::isFinishing);

        // the toy now waits for a reviewer among the user's submissions
        JSONObject mine = call("/public/app/productAdd/approval/self", new JSONObject(), token()).getJSONArray("records").getJSONObject(0);
        assertEquals("星之少女 礼服版", mine.getString("productname"));
        assertEquals(2, mine.getIntValue("state"));
        JSONObject data = mine.getJSONObject("formdatasnapshot");
        assertEquals("c1", data.getString("company_studio"));
        assertEquals("1099", data.getString("price_cn"));
        assertEquals(String.join(",", shown), data.getString("imglist"));
        assertTrue(data.getString("imglist").startsWith("http://127.0.0.1:" + server.port() + "/cos/"));
    }

    /** Types into the text field of form row i, as the keyboard does (the field has the focus). */
    private void enter(RecyclerView form, int i, String value) {
        EditText field = rows(form).get(i).findViewById(R.id.itemEditText);
        field.requestFocus();
        field.setText(value);
    }
}

/*
 * Drives the monthly report flow from the library tab: the create form's close button, its year
 * and month wheels, the favourite-toy chooser, and the report screen with its save button. The
 * first entry is posted before the second loggedIn call. The report then expects exactly one other
 * user with the same product p5, so that entry feeds only that count.
 */
package com.obvarix.app.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.github.gzuliyujiang.wheelpicker.NumberPicker;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.view.activity.ToyReportActivity;
import com.obvarix.app.view.dialog.CreateToyReportDialog;
import com.obvarix.app.view.dialog.SelectFavoriteToyDialog;
import com.obvarix.app.view.fragment.mtm.LibFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import host.Host;

/** A report of the toys I bought in a month, with my favourite of them, saved as a picture. */
public class ReportTest extends LibraryBase {

    @Test
    public void reportsAMonthAndSavesIt() {
        loggedIn();
        entry("productid", "p5", "purchasingdate", "2025-05-20", "totalprices", "129");
        UserBean me = loggedIn();
        // Only this entry and 自制小熊 are dated in May 2025, which gives the report's 新增2件 and the
        // chooser's two rows. 去年的 falls in 2024, so it is left out.
        entry("productid", "p5", "company", "积木工坊", "role", "小镇居民", "purchasingdate", "2025-5-3", "totalprices", "129");
        entry("name", "自制小熊", "purchasingdate", "2025-05-28", "totalprices", "20");
        entry("name", "去年的", "purchasingdate", "2024-05-10");
        LibFragment lib = library();
        // Close drops the form.
        click(lib.getView(), R.id.toCreateReportButton);
        click(dialog(lib.requireActivity(), CreateToyReportDialog.class).requireView(), R.id.close);
        assertNull(Host.fragment(lib.requireActivity(), CreateToyReportDialog.class));
        click(lib.getView(), R.id.toCreateReportButton);
        CreateToyReportDialog form = dialog(lib.requireActivity(), CreateToyReportDialog.class);

        // Tapping the toy row before any year is picked gives the year prompt instead of the
        // chooser.
        click(form.requireView(), R.id.toyLayer);
        toastSays("请选择年份");
        click(form.requireView(), R.id.yearLayer);
        pick("2025");
        click(form.requireView(), R.id.monthLayer);
        pick("5");
        click(form.requireView(), R.id.toyLayer);
        SelectFavoriteToyDialog favourite = dialog(lib.requireActivity(), SelectFavoriteToyDialog.class);
        waitUntil(() -> texts(favourite.recyclerView, 2).size() == 2);
        // The p5 entry is listed as 小镇居民人仔套装, a name that is not among the posted fields. The
        // hand-made entry is listed under its own name.
        assertEquals(Arrays.asList(Arrays.asList("小镇居民人仔套装"), Arrays.asList("自制小熊")), texts(favourite.recyclerView, 2));
        click(favourite.requireView(), R.id.confirmButton);
        // Confirming with no row chosen only prompts; the chooser stays open for the row tap.
        toastSays("请选择玩具");
        row(favourite.recyclerView, 0).performClick();
        click(favourite.requireView(), R.id.confirmButton);
        assertEquals("小镇居民人仔套装", form.toy.getText().toString());
        click(form.requireView(), R.id.confirmButton);

        ToyReportActivity report = next(ToyReportActivity.class);
        assertEquals(me.getNickname() + "&2025年5月玩具报告", text(report, R.id.reportTitle));
        assertEquals("报告期间，【" + me.getNickname() + "】的MTM新增2件", text(report, R.id.allSize));
        assertEquals(Arrays.asList("积木工坊", "小镇居民", "129"), Arrays.asList(text(report, R.id.brand), text(report, R.id.role), text(report, R.id.price)));
        waitUntil(() -> text(report, R.id.reportCount).equals("有1个玩具百科用户购买了同款"));
        click(report, R.id.saveButton);
        toastSays("成功保存到相册");
    }

    /** Turns the wheel of the picker just shown to value and taps its OK. */
    private void pick(String value) {
        NumberPicker picker = (NumberPicker) ShadowDialog.getLatestDialog();
        WheelView wheel = picker.getWheelLayout().getWheelView();
        // setValue is given an index, so the wanted text is looked up among the wheel's displayed
        // values. indexOf yields -1 if the text is absent.
        wheel.setValue(Arrays.asList(wheel.getDisplayedValues()).indexOf(value));
        withText(picker.getWindow().getDecorView(), "确定").performClick();
        idle();
    }
}

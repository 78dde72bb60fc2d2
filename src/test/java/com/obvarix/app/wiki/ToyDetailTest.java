/*
 * Tests a toy's details screen against the test server. A toy made through newToy is opened to
 * check its info tab, log tab, variant dialog and full-screen image viewer. Seeded toys p4, p5 and
 * p8 are used for liking and wanting with the login rule, the share panel, a data correction and a
 * new production node. Results are confirmed by reopening the screen or reading the user's
 * approval records with token(). The helpers value and pickDate reach child views by position, so
 * they depend on the layouts shown.
 */
package com.obvarix.app.wiki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONObject;
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.obvarix.app.R;
import com.obvarix.app.model.entity.login.UserBean;
import com.obvarix.app.view.activity.LoginActivity;
import com.obvarix.app.view.activity.ToyCompanyDetailActivity;
import com.obvarix.app.view.activity.ToyDetailActivity;
import com.obvarix.app.view.activity.ToyDetailCorrectionActivity;
import com.obvarix.app.view.dialog.FormDataSnapshotSelectDialog;
import com.obvarix.app.view.dialog.SharePanelDialog;
import com.obvarix.app.view.dialog.ToyDetailAddProgressDialog;
import com.obvarix.app.view.dialog.ToyDetailGroupViewDialog;
import com.obvarix.app.view.fragment.toyDetail.ProductInfoFragment;
import com.obvarix.app.view.fragment.toyDetail.ToyDetailLogFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import host.Host;

/** A toy's details and tabs; like, want, share; correct its data; add a production node. */
public class ToyDetailTest extends WikiBase {

    @Test
    public void detailsShowInfoTabsAndVariants() {
        UserBean maker = loggedIn();
        // base_id "p1" links the new toy to the base toy p1, which is why a variants button
        // appears later.
        String id = newToy("1", new JSONObject().fluentPut("showName", "星之少女 和服版").fluentPut("company_studio", "c1")
                .fluentPut("subid", "11").fluentPut("price_cn", "999").fluentPut("base_id", "p1").fluentPut("imglist", "https://img.app.example/seed/p1a.jpg"));
        ToyDetailActivity d = toy(id);
        assertEquals("手办>比例手办", text(d, R.id.toyPathList));
        ProductInfoFragment info = Host.fragment(d, ProductInfoFragment.class);
        assertEquals("星之少女 和服版", info.toyNameTV.getText().toString());
        // One URL in imglist gives the count "1张".
        assertEquals("1张", info.imgCount.getText().toString());
        assertEquals(List.of("产品名称", "品牌/工作室", "价格(元)"), column(info.ipRv, R.id.ipTitle));
        // Titles and values line up row by row, so row 1 is the brand and row 2 the price used
        // below.
        assertEquals(List.of("星之少女 和服版", "星辰工作室", "999"), column(info.ipRv, R.id.ipValue));

        // Mistake: the price is no link, so tapping it opens nothing; the brand opens its page
        value(info, 2).performClick();
        // A null started() shows that tapping the price launched nothing.
        assertNull(started());
        value(info, 1).performClick();
        Intent company = started();
        assertEquals(ToyCompanyDetailActivity.class.getName(), company.getComponent().getClassName());
        // The brand page receives the shown brand name as its linkValue extra.
        assertEquals("星辰工作室", company.getStringExtra("linkValue"));

        // the log tab names who added the toy
        d.viewPagerContent.setCurrentItem(5);
        idle();
        ToyDetailLogFragment log = Host.fragment(d, ToyDetailLogFragment.class);
        assertEquals(List.of("玩具诞生啦~"), column(log.logRV, R.id.toyDetailLogContent));
        // The first log entry names the user who created the toy.
        assertEquals(maker.getNickname(), column(log.logRV, R.id.logUserNameTV).get(0));

        // the variants of the same base toy
        waitUntil(() -> d.productGroupInfoBtn.getVisibility() == View.VISIBLE);
        click(d, R.id.productGroupInfoBtn);
        ToyDetailGroupViewDialog group = dialog(d, ToyDetailGroupViewDialog.class);
        assertEquals("名称:星之少女 1/7 比例手办", group.nameInfo.getText().toString());
        group.constraintLayout2.performClick();
        // Tapping the variant's card starts another ToyDetailActivity, opened here with next.
        ProductInfoFragment variant = Host.fragment(next(ToyDetailActivity.class), ProductInfoFragment.class);
        assertEquals("星之少女 1/7 比例手办", variant.toyNameTV.getText().toString());

        // its second banner picture opens the full-screen viewer at that picture; a tap on it closes the viewer
        ViewPager2 banner = (ViewPager2) variant.convenientBanner.getChildAt(0);
        // Passing false jumps to the page without animation, and row(..., 1) takes that page's
        // view.
        banner.setCurrentItem(1, false);
        row((RecyclerView) banner.getChildAt(0), 1).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        // The viewer is a plain Dialog whose content root holds the pager as its first child.
        ViewPager2 pager = (ViewPager2) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, pager.getCurrentItem());
        View shown = row((RecyclerView) pager.getChildAt(0), 1);
        // Glide's request is stored in the view's tag and its text names the model URL, so this
        // confirms the second picture, p1b, loaded rather than p1a.
        assertTrue(shown.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString().contains("[model=https://img.app.example/seed/p1b.jpg,"));
        shown.performClick();
        assertFalse(viewer.isShowing());
    }

    /** The tappable value of field row i on the info tab. */
    private View value(ProductInfoFragment info, int i) {
        // The value sits as the first child inside the row's ipValueFlow.
        return ((ViewGroup) rows(info.ipRv).get(i).findViewById(R.id.ipValueFlow)).getChildAt(0);
    }

    @Test
    public void likeWantAndShare() {
        // Mistake: liking while logged out sends the user to log in
        ToyDetailActivity d = toy("p4");
        // The screen was opened before any login, so the like needs a session and redirects
        // instead.
        click(d, R.id.toyDetailLikedBtn);
        toastSays("登录失效，重新登录！");
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

        loggedIn();
        // The screen is reopened after login so it loads with the new token.
        d = toy("p4");
        ProductInfoFragment info = Host.fragment(d, ProductInfoFragment.class);
        // The baseline comes from the view, so the check works whatever count the seed gives.
        int likes = Integer.parseInt(info.likeCountView.getText().toString());
        click(d, R.id.toyDetailLikedBtn);
        click(d, R.id.toyDetailWishBtn);
        // Only the like changes the count, by one; the wish tap leaves it alone.
        assertEquals(String.valueOf(likes + 1), info.likeCountView.getText().toString());
        assertTrue(d.toyDetailLikedBtn.isSelected());

        // the server keeps both for this user
        ToyDetailActivity again = toy("p4");
        // A fresh screen shows both states from the server, not from the earlier screen.
        waitUntil(() -> again.toyDetailLikedBtn.isSelected() && again.toyDetailWishBtn.isSelected());
        assertEquals(String.valueOf(likes + 1), Host.fragment(again, ProductInfoFragment.class).likeCountView.getText().toString());

        // share: the WeChat mini-program card; the share SDK stand-in shares nothing
        click(again, R.id.imageButton);
        SharePanelDialog share = dialog(again, SharePanelDialog.class);
        // Only the mini-program share is offered; the friends button is hidden.
        assertEquals(View.GONE, share.requireView().findViewById(R.id.wechatFriendButton).getVisibility());
        click(share.requireView(), R.id.wechatButton);
        toastSays("分享失败");
        // After the failed share the panel is dismissed.
        assertNull(Host.fragment(again, SharePanelDialog.class));
    }

    @Test
    public void correctToyData() {
        loggedIn();
        ToyDetailActivity d = toy("p5");
        sheet(d, R.id.changeInfoBtn);
        ToyDetailCorrectionActivity fix = next(ToyDetailCorrectionActivity.class);
        // The correction screen opens with its field picker already shown.
        FormDataSnapshotSelectDialog fields = dialog(fix, FormDataSnapshotSelectDialog.class);
        assertTrue(column(fields.optionRV, R.id.snapshotTitle).size() > 1);
        type(fields.requireView(), R.id.optionSearch, "价格");
        click(fields.requireView(), R.id.searchOptionBtn);
        // The search narrows the picker to the single price field.
        assertEquals(List.of("价格(元)"), column(fields.optionRV, R.id.snapshotTitle));
        tapRow(fields.optionRV, R.id.snapshotTitle, "价格(元)");
        click(fields.requireView(), R.id.confirmButton);
        // The old value 129 is the seeded price shown beside the new input.
        assertEquals("129", text(rows(fix.formSnapshotList).get(0), R.id.oldValueText));
        type(rows(fix.formSnapshotList).get(0), R.id.itemEditText, "139");

        // one more field picked: the price typed after it is the one sent
        click(fix, R.id.addLayer);
        fields = dialog(fix, FormDataSnapshotSelectDialog.class);
        tapRow(fields.optionRV, R.id.snapshotTitle, "产品描述");
        click(fields.requireView(), R.id.confirmButton);
        // After the second pick the list holds two rows, with the price still first.
        List<View> rows = rows(fix.formSnapshotList, 2);
        assertEquals("139", text(rows.get(0), R.id.itemEditText));
        type(rows.get(0), R.id.itemEditText, "149");

        // Mistake: the new description is missing
        click(fix, R.id.submitButton);
        // Submitting with the description empty is refused.
        toastSays("请填写完整");

        type(rows.get(1), R.id.itemEditText, "人仔六款");
        click(fix, R.id.submitButton);
        toastSays("提交成功");
        assertTrue(fix.isFinishing());
        // The first record is read as this correction.
        JSONObject mine = call("/public/app/productAdd/approval/self", new JSONObject(), token()).getJSONArray("records").getJSONObject(0);
        assertEquals("小镇居民人仔套装", mine.getString("productname"));
        assertEquals("149", mine.getJSONObject("formdatasnapshot").getString("price_cn"));
        assertEquals("人仔六款", mine.getJSONObject("formdatasnapshot").getString("desc"));
        // olddatashowlist keeps the value before the change next to the proposed one.
        assertEquals("129", mine.getJSONObject("olddatashowlist").getString("price_cn"));
    }

    @Test
    public void addProductionNode() {
        loggedIn();
        ToyDetailActivity d = toy("p8");
        sheet(d, R.id.progressBtn);
        ToyDetailAddProgressDialog progress = dialog(d, ToyDetailAddProgressDialog.class);

        // Mistake: no date picked
        click(progress.requireView(), R.id.confirmButton);
        // Confirming with no date picked is refused.
        toastSays("请选择时间");

        // Index 1 selects the state that later appears as "开启预定".
        progress.selectStateSpinner.setSelectedIndex(1);
        click(progress.requireView(), R.id.dateTextView);
        pickDate(2027, 3, 15);
        // The dialog writes the date unpadded, as 2027-3-15.
        assertEquals("2027-3-15", text(progress.requireView(), R.id.dateTextView));
        click(progress.requireView(), R.id.confirmButton);
        // The dialog leaving the activity means the node was accepted.
        waitUntil(() -> Host.fragment(d, ToyDetailAddProgressDialog.class) == null);

        // the node now shows on the toy's info tab
        ProductInfoFragment info = Host.fragment(toy("p8"), ProductInfoFragment.class);
        // The info tab shows the date zero-padded; if it is absent, indexOf gives -1 and the next
        // get throws.
        int node = column(info.logRV, R.id.createDate).indexOf("2027-03-15");
        assertEquals("开启预定", column(info.logRV, R.id.createValue).get(node));
    }

    /** Turns the shown date picker's wheels to the date and taps 确定. */
    private void pickDate(int year, int month, int day) {
        // The latest dialog is the wheel date picker opened by the date tap.
        DatePicker picker = (DatePicker) ShadowDialog.getLatestDialog();
        // The year, month and day wheels are the layout's children 0, 2 and 4.
        ViewGroup wheels = picker.getWheelLayout();
        ((NumberPicker) wheels.getChildAt(0)).setValue(year);
        ((NumberPicker) wheels.getChildAt(2)).setValue(month);
        ((NumberPicker) wheels.getChildAt(4)).setValue(day);
        // The confirm button is found by its text in the picker window, and idle() lets its
        // callback update the dialog.
        withText(picker.getWindow().getDecorView(), "确定").performClick();
        idle();
    }
}

/*
 * Drives a new toy submission from its sender through review. The sender's add-form calls create
 * the pending item over the server API. The personal-centre UI is then used both as the sender,
 * who may only view the item, and as the reviewer, who approves or rejects it through the detail
 * screen's dialog. list, tab and judge feed one into the next, and each test switches between the
 * two roles with as(). Results are checked in the lists on screen and again in what the server
 * returns.
 */
package com.obvarix.app.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.Adapter.LaunchVerifyListAdapter;
import com.obvarix.app.R;
import com.obvarix.app.view.activity.MainActivity;
import com.obvarix.app.view.activity.MyselfLaunchVerifyActivity;
import com.obvarix.app.view.activity.VerifyDetailActivity;
import com.obvarix.app.view.dialog.ApproveMessageDialog;
import com.obvarix.app.view.fragment.myself.MyselfLaunchVerifyFragment;

import org.junit.Test;

import java.util.Arrays;

import host.Host;

/** Submissions to the wiki, followed by their sender and judged by a reviewer from the personal centre. */
public class VerifyTest extends ReviewBase {

    /** The personal centre's list behind this button. */
    MyselfLaunchVerifyActivity list(int button) {
        MainActivity main = home(R.id.main_view_tab_3);
        // The button is clicked only after the user name is filled in, so the personal centre has
        // loaded the logged-in user first.
        waitUntil(() -> main.findViewById(R.id.userName) != null && !text(main, R.id.userName).isEmpty());
        click(main, button);
        return next(MyselfLaunchVerifyActivity.class);
    }

    /** Its pending or its reviewed tab. */
    MyselfLaunchVerifyFragment tab(MyselfLaunchVerifyActivity screen, boolean pending) {
        // Both tabs use the same fragment class, and isNeedVerify tells the pending tab from the
        // reviewed one.
        return fragment(screen, MyselfLaunchVerifyFragment.class, f -> f.isNeedVerify() == pending);
    }

    /** A new toy the logged-in user sends in through the add form (as the add-toy test does); the user's token. */
    String submit(String name) {
        // Three calls run in order: fetch or create the form for main id 1, save its snapshot with
        // the name, then submit it; the form id from the first call ties them together.
        String form = call("/public/app/productAdd/getOrCreateAddForm", new JSONObject().fluentPut("mainid", "1"), token()).getString("id");
        call("/public/app/productAdd/saveForm", new JSONObject().fluentPut("id", form).fluentPut("formdatasnapshot", new JSONObject()
                .fluentPut("showName", name).fluentPut("company_studio", "c1").fluentPut("imglist", "https://img.app.example/seed/p1a.jpg")), token());
        call("/public/app/productAdd/submitForm", new JSONObject().fluentPut("id", form), token());
        // Returned so a test can act as the sender again after switching to the reviewer.
        return token();
    }

    /** The reviewer opens the pending submission and answers it through the approval dialog. */
    VerifyDetailActivity judge(MyselfLaunchVerifyActivity screen, String name, int button, String message) {
        row(tab(screen, true).launchVerifyRV, name).performClick();
        VerifyDetailActivity detail = next(VerifyDetailActivity.class);
        // Only a reviewer on a pending item sees the approve layer; the sender's view expects GONE
        // instead.
        assertEquals(View.VISIBLE, detail.approveLayer.getVisibility());
        click(detail, button);
        View dialog = dialog(detail, ApproveMessageDialog.class).requireView();
        type(dialog, R.id.messageEdit, message);
        click(dialog, R.id.submitButton);
        return detail;
    }

    @Test
    public void aReviewerApprovesASubmissionItsSenderOnlyFollows() {
        // nanoTime makes the name unique per run, so row lookups and the keyword search match this
        // submission only.
        String name = "F8新品" + System.nanoTime();
        loggedIn();
        String sender = submit(name);

        // The sender sees it pending under 我的发起, without the buttons to judge it.
        View mine = row(tab(list(R.id.myselfExamineLaunch), true).launchVerifyRV, name);
        assertTrue(Host.texts(mine).contains("查看"));
        mine.performClick();
        assertEquals(View.GONE, next(VerifyDetailActivity.class).approveLayer.getVisibility());

        as(reviewer());
        MyselfLaunchVerifyActivity screen = list(R.id.myselfNeedExamine);
        VerifyDetailActivity detail = judge(screen, name, R.id.agreeButton, "资料齐全");
        // The detail screen finishes once the answer is accepted.
        waitUntil(detail::isFinishing);
        assertTrue(Host.texts(row(tab(screen, false).launchVerifyRV, name)).contains("已通过"));
        LaunchVerifyListAdapter pending = (LaunchVerifyListAdapter) tab(screen, true).launchVerifyRV.getAdapter();
        // Checks the adapter's data rather than its rows, waiting until no bean carries the name.
        waitUntil(() -> pending.getBeanList().stream().noneMatch(b -> name.equals(b.getProductname())));

        JSONObject sent = call("/public/app/productAdd/approval/self", new JSONObject(), sender).getJSONArray("records").getJSONObject(0);
        // After approval the sender's record has state 3 and carries the reviewer's message.
        assertEquals(3, sent.getIntValue("state"));
        assertEquals("资料齐全", sent.getString("approvemessage"));
        // Once approved the toy is public: a keyword search sent without a token finds exactly
        // one.
        assertEquals(1, call("/public/app/home/productList", new JSONObject().fluentPut("keyWord", name), null).getJSONArray("data").size());
    }

    @Test
    public void aRejectionNeedsAReasonAndReachesItsSender() {
        String name = "F8驳回" + System.nanoTime();
        loggedIn();
        String sender = submit(name);
        as(reviewer());
        VerifyDetailActivity detail = judge(list(R.id.myselfNeedExamine), name, R.id.disagreeButton, "");
        toastSays("请输入审核不同意的原因");
        // The dialog is looked up again for the second try, since with an empty reason it stays
        // open after the toast.
        type(dialog(detail, ApproveMessageDialog.class).requireView(), R.id.messageEdit, "缺少官方图片");
        click(dialog(detail, ApproveMessageDialog.class).requireView(), R.id.submitButton);
        waitUntil(detail::isFinishing);

        as(sender);
        View row = row(tab(list(R.id.myselfExamineLaunch), false).launchVerifyRV, name);
        // The sender's reviewed tab shows the rejection together with the reviewer's display name.
        assertTrue(Host.texts(row).containsAll(Arrays.asList("已拒绝", "审核人：观察员小蓝")));
        row.performClick();
        assertEquals("缺少官方图片", next(VerifyDetailActivity.class).approveMessage.getText().toString());
    }
}

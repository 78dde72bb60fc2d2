/*
 * Exercises a review's and an article's detail screens as a second user, after a first user has
 * posted through the API. The review test likes, answers and tries to report a row in the toy's
 * review tab, then checks the same likes, replies and a follow on the review's detail screen. The
 * article test likes, favourites and answers with images, then confirms all three on the server
 * through the article info call. Each test switches from the posting user to another logged-in
 * user before acting, so the like and follow come from someone other than the author.
 */
package com.obvarix.app.review;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.R;
import com.obvarix.app.view.activity.EvaluateDetailsActivity;
import com.obvarix.app.view.activity.EvaluationDetailsActivity;
import com.obvarix.app.view.activity.ToyDetailActivity;
import com.obvarix.app.view.dialog.ReplyDialog;
import com.obvarix.app.view.dialog.ReplyLifeShowDialog;
import com.obvarix.app.view.dialog.ReportDialog;
import com.obvarix.app.view.fragment.toyDetail.ToyDetailEvaluateFragment;
import com.obvarix.app.view.fragment.toyDetail.ToyDetailEvaluationFragment;

import org.junit.Test;

/** A review's details with likes, replies and follows; an article's details with like, favourite and replies. */
public class ReviewDetailsTest extends ReviewBase {

    @Test
    public void likeAndAnswerAReviewThenFollowItsAuthor() {
        // nanoTime makes both name and content unique, so rows can be found by content among
        // earlier runs.
        String name = "B14作者" + System.nanoTime() % 100000, content = "Q版做得很可爱，推荐 " + System.nanoTime();
        // The review is posted through the API by a new user named name, so the author later shown
        // on the details screen is known.
        call("/public/app/product/evaluate/add", new JSONObject().fluentPut("productid", "p3").fluentPut("content", content)
                .fluentPut("score", 5).fluentPut("objectidlist", new JSONArray().fluentAdd("https://img.app.example/seed/p3a.jpg")), loggedIn(name));
        // Switching to another user makes the like and the follow come from someone who is not the
        // author.
        loggedIn();
        ToyDetailEvaluateFragment reviews = tab(toy("p3"), 2, ToyDetailEvaluateFragment.class);
        // The row is looked up again before each action and check rather than held in a variable.
        click(row(reviews.evaluateRV, content), R.id.likeLayer);
        waitUntil(() -> text(row(reviews.evaluateRV, content), R.id.likeCount).equals("1"));
        click(row(reviews.evaluateRV, content), R.id.replyLayer);
        TextView answer = dialog(reviews.requireActivity(), ReplyDialog.class).editText;
        answer.setText("同款已入手");
        // The IME send action submits the answer from the reply dialog without a send button.
        answer.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitUntil(() -> text(row(reviews.evaluateRV, content), R.id.replayMessageCount).equals("1"));

        click(row(reviews.evaluateRV, content), R.id.reportLayer);
        View report = dialog(reviews.requireActivity(), ReportDialog.class).requireView();
        // The report dialog fills its reasons asynchronously; confirming before they load would
        // test nothing.
        waitUntil(() -> ((RecyclerView) report.findViewById(R.id.recycler)).getAdapter() != null);
        click(report, R.id.confirm);
        // Confirming with no reason chosen is refused with a toast, so no report is sent.
        toastSays("请选择");

        row(reviews.evaluateRV, content).performClick();
        EvaluateDetailsActivity details = opened(EvaluateDetailsActivity.class);
        assertEquals(name, details.evaluateUserName.getText().toString());
        assertEquals("1", details.likeCount.getText().toString());
        row(details.replyLV, "同款已入手");
        // The reply count header reads 评论(1) only after the replies load.
        waitUntil(() -> details.count.getText().toString().equals("评论(1)"));
        click(details, R.id.followButton);
        waitUntil(() -> details.followButton.getText().toString().equals("已关注"));
    }

    @Test
    public void likeFavouriteAndAnswerAnArticle() {
        // loggedIn(name) returns that user's token, which the call below uses to post as the
        // author.
        String title = "夜战涂装评测 " + System.nanoTime(), author = loggedIn("B15作者" + System.nanoTime() % 100000);
        // The inner add call returns the new article's id in data, used for the server check at
        // the end.
        String id = call("/public/app/product/evaluation/addByInner", new JSONObject()
                .fluentPut("productid", "p7").fluentPut("title", title).fluentPut("showstyle", 0).fluentPut("cover", "https://img.app.example/seed/p7a.jpg")
                .fluentPut("contentList", new JSONArray().fluentAdd(new JSONObject().fluentPut("content", "涂装层次分明")
                        .fluentPut("imglist", new JSONArray().fluentAdd("https://img.app.example/seed/p7b.jpg")))), author).getString("data");
        loggedIn();
        ToyDetailActivity detail = toy("p7");
        // Tab 3 holds the toy's articles; the row is found by its unique title.
        row(tab(detail, 3, ToyDetailEvaluationFragment.class).evaluationRV, title).performClick();
        EvaluationDetailsActivity article = opened(EvaluationDetailsActivity.class);
        assertEquals(title, article.hTitle.getText().toString());
        assertEquals("涂装层次分明", article.hContent.getText().toString());

        click(article, R.id.likeButton);
        waitUntil(() -> article.likeCount.getText().toString().equals("1"));
        click(article, R.id.favoriteButton);
        waitUntil(() -> article.favoriteCount.getText().toString().equals("1"));

        click(article, R.id.replyButton);
        View reply = dialog(article, ReplyLifeShowDialog.class).requireView();
        type(reply, R.id.contentEdit, "涂装很耐看");
        click(reply, R.id.addImageButton);
        // Three images reach the reply dialog's limit, so the next add is refused with the toast
        // below.
        pick(3);
        waitUntil(() -> ((RecyclerView) reply.findViewById(R.id.imageRecyclerView)).getAdapter().getItemCount() == 3);
        click(reply, R.id.addImageButton);
        toastSays("最多选择3张图片");
        click(reply, R.id.sendButton);
        // The sent reply has to appear in the article's own reply list.
        row(article.hRecyclerView, "涂装很耐看");

        // The info call under the current token reports this user's liked and favorited flags and
        // the reply count.
        JSONObject saved = call("/public/app/product/evaluation/inner/info", new JSONObject().fluentPut("id", id), token());
        assertTrue(saved.getBooleanValue("liked") && saved.getBooleanValue("favorited"));
        assertEquals(1, saved.getIntValue("replycount"));
    }
}

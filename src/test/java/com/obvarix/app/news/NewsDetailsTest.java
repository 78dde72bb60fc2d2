/*
 * Tests the news details and topic screens using posts that a reviewer account makes through
 * publishMaking. The first test likes, favourites, shares and comments as a reader, and taps an
 * @name that matches no user. It then reopens the screen and expects the same state to come back
 * from the server. The second test makes two posts on a fresh topic, likes only the older one, and
 * checks the topic page's like order, its time order and its type filter.
 */
package com.obvarix.app.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.obvarix.app.R;
import com.obvarix.app.view.activity.InformationDetailsActivity;
import com.obvarix.app.view.activity.InformationTopicActivity;
import com.obvarix.app.view.dialog.ReplyLifeShowDialog;

import org.junit.Test;

/** Read, react to and comment on a news item; topic pages. */
public class NewsDetailsTest extends NewsTestBase {
    @Test
    public void readerLikesFavouritesSharesAndCommentsOnAPost() {
        String id = publishMaking(reviewer(), "机甲涂装教程", "第一步喷底漆 @无此人");
        loggedIn();
        InformationDetailsActivity details = open(InformationDetailsActivity.class, item(id, 5));
        waitUntil(() -> "机甲涂装教程".equals(details.hTitle.getText().toString()));
        assertEquals("观察员小蓝", details.hNickname.getText().toString());
        // A new post starts with no likes.
        assertEquals("0", details.likeCount.getText().toString());

        click(details, R.id.likeButton);
        waitUntil(() -> "1".equals(details.likeCount.getText().toString()));
        click(details, R.id.favoriteButton);
        waitUntil(() -> "1".equals(details.favoriteCount.getText().toString()));
        click(details, R.id.shareButton);
        toastSays("分享成功");

        click(details, R.id.replyButton);
        ReplyLifeShowDialog reply = dialog(details, ReplyLifeShowDialog.class);
        type(reply.requireView(), R.id.contentEdit, "颜色真好看");
        click(reply.requireView(), R.id.sendButton);
        // The reply dialog is gone once the reply has been sent, and the comment then heads the
        // list.
        waitUntil(() -> !reply.isAdded());
        assertTrue(rowTexts(details.hRecyclerView).get(0).contains("颜色真好看"));

        // The @name of someone who is not a user opens nothing.
        tapSpan(details.hContent, "@无此人");
        toastSays("查无此人");

        // Opened again, the screen reads the like, favourite and reply back from the server.
        InformationDetailsActivity again = open(InformationDetailsActivity.class, item(id, 5));
        waitUntil(() -> "1".equals(again.likeCount.getText().toString()) && "1".equals(again.favoriteCount.getText().toString()));
        assertTrue(rowTexts(again.hRecyclerView).get(0).contains("颜色真好看"));
    }

    @Test
    public void aTopicListsItsPostsByLikesOrTimeAndFiltersByType() {
        // The topic name ends with a number taken from the clock, so posts from earlier runs are
        // unlikely to share it and the count stays 2.
        String topic = "机甲" + System.nanoTime() % 100000, token = reviewer();
        String older = publishMaking(token, "旧帖喷底漆", "#" + topic + " 喷底漆");
        // Only the older post is liked, so the like order and the time order differ.
        call("/public/app/news/Making/like", new JSONObject().fluentPut("id", older).fluentPut("to", true), token);
        String newer = publishMaking(token, "新帖上色", "#" + topic + " 上色");
        loggedIn();
        InformationDetailsActivity details = open(InformationDetailsActivity.class, item(newer, 5));
        waitUntil(() -> details.hContent.getText().toString().startsWith("#" + topic));
        tapSpan(details.hContent, "#" + topic);

        InformationTopicActivity page = next(InformationTopicActivity.class);
        waitUntil(() -> ("#" + topic).equals(page.topicName.getText().toString()));
        // Both posts carry the topic, so the result count is 2.
        assertEquals("2条结果", page.resultCount.getText().toString());
        // Most liked first, then newest first.
        waitUntil(() -> rowTexts(page.showRecyclerView).size() == 2);
        assertTrue(rowTexts(page.showRecyclerView).get(0).startsWith("旧帖喷底漆"));
        click(page, R.id.timeButton);
        // The time order puts the newer post first.
        waitUntil(() -> rowTexts(page.showRecyclerView).get(0).startsWith("新帖上色"));
        assertEquals(2, rowTexts(page.showRecyclerView).size());

        // Filtered to a type that has no post on the topic, the page shows its empty view.
        click(page, R.id.filterButton);
        View popup = popup();
        click(popup, R.id.showtype1);
        click(popup, R.id.confirmButton);
        // The filter label shows the type that was chosen.
        assertEquals("新品", page.filter.getText().toString());
        waitUntil(() -> page.emptyLayer.getVisibility() == View.VISIBLE);
    }
}

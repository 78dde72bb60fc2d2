/*
 * Checks TopicAndCallString under Robolectric. create turns both #topics and @mentions into
 * clickable spans, and each span passes its own text, sign included, to the callback. createTopic
 * spans only the topic, and create on null text gives an empty result.
 */
package com.obvarix.app.utils;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TopicAndCallStringTest {

    @Test
    public void mentionsAndTopicsBecomeClickableSpansThatReportTheirText() {
        List<String> clicked = new ArrayList<>();
        // clicked::add records what each span reports when tapped.
        Spanned text = (Spanned) TopicAndCallString.create("看 #新品 和 @小明 吧", clicked::add);
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        for (ClickableSpan span : spans) span.onClick(new TextView(RuntimeEnvironment.getApplication()));
        assertEquals(List.of("#新品", "@小明"), clicked);

        // With a null callback createTopic still marks only "#a", so exactly one span is found.
        Spanned topics = (Spanned) TopicAndCallString.createTopic("#a @b", null);
        assertEquals(1, topics.getSpans(0, topics.length(), ClickableSpan.class).length);
        assertEquals("", TopicAndCallString.create(null, null));
    }
}

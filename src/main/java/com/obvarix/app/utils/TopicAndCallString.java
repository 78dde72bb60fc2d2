/*
 * Turns plain text into a SpannableStringBuilder in which each @mention and #topic run is
 * coloured, not underlined and clickable. create marks both kinds, createTopic marks only # runs
 * and createCall only @ runs, all through match. A click hands the matched text, prefix included,
 * to OnTextClickListener.
 */
package com.obvarix.app.utils;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TopicAndCallString {
    /**
     * A run is @ or # followed by any number of CJK ideographs, letters, digits, underscores,
     * hyphens or plus signs; because of *, a lone @ or # also matches and gets a span.
     */
    private static String rule = "[@#][\u4e00-\u9fa5_a-zA-Z0-9_\\-\\+]*";
    private static Pattern pattern = Pattern.compile(rule);
    private static Pattern patternCall = Pattern.compile("@[\u4e00-\u9fa5_a-zA-Z0-9_\\-\\+]*");
    private static Pattern patternTopic = Pattern.compile("#[\u4e00-\u9fa5_a-zA-Z0-9_\\-\\+]*");

    public static CharSequence create(String content, OnTextClickListener listener) {
        CharSequence ret = "";
        if (content == null)
            return ret;
        Matcher matcher = pattern.matcher(content);
        return match(content, listener, matcher);
    }

    public static CharSequence createTopic(String content, OnTextClickListener listener) {
        if (content == null)
            return "";
        Matcher matcher = patternTopic.matcher(content);
        return match(content, listener, matcher);
    }

    public static CharSequence createCall(String content, OnTextClickListener listener) {
        if (content == null)
            return "";
        Matcher matcher = patternCall.matcher(content);
        return match(content, listener, matcher);
    }

    private static CharSequence match(String content, OnTextClickListener listener, Matcher matcher) {
        // Spans are laid over a copy of the whole content, so the text is unchanged and unmatched
        // parts stay plain.
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        // while循环可以找出所有需要高亮的内容
        while (matcher.find()) {
            // 截取符合条件的内容
            String matchText = content.substring(matcher.start(), matcher.end()).trim();
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#56ECE3"));
                    ds.setUnderlineText(false);
                }
                @Override
                public void onClick(@NonNull View widget) {
                    if (listener != null) {
                        listener.onTextClick(matchText);
                    }
                }
            };
            // Example: create on "hi @tom #fun" puts spans on 3 to 7 and 8 to 12, and clicking the
            // first passes "@tom".
            builder.setSpan(clickableSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return builder;
    }

    public interface OnTextClickListener {
        void onTextClick(String text);
    }
}

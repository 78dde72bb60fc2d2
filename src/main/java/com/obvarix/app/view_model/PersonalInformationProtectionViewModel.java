/*
 * Sets up the personal information protection screen: it makes the status bar immersive, then
 * builds the notice text with three tappable spans, coloured and not underlined, over the
 * bracketed document titles. The first two spans open WebViewActivity with a title and the user
 * agreement or privacy policy URL from UtilsConfig.
 */
package com.obvarix.app.view_model;

import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.PersonalInformationProtectionActivity;
import com.obvarix.app.view.activity.WebViewActivity;

public class PersonalInformationProtectionViewModel {

    private PersonalInformationProtectionActivity bindingView;

    /**
     * Called only from the constructor after bindingView is assigned.
     */
    protected void initView() {
        ImmersionBar.with(bindingView).statusBarDarkFont(false).init();
        bindingView.statusBarView.getLayoutParams().height = UtilsConfig.getStatusBarHeight(bindingView);
        String text = "感谢您使用玩具百科APP!\n" +
                "在使用我们的产品前，请您阅读完整版《服务协议》、《隐私政策》和《个人信息保护指引》的所有条款，包括：";
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Runs after the superclass applies the default link style, so this colour and the
                // removed underline replace it.
                ds.setColor(Color.parseColor("#30DBD1"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(bindingView, WebViewActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", UtilsConfig.USER_AGREEMENT_URL);
                bindingView.startActivity(intent);
            }
        };
        // Span offsets are character indices into text, end exclusive, with the newline counted as
        // one character. 31 to 37 covers 《服务协议》 including its brackets, 38 to 44 covers 《隐私政策》 and
        // 45 to 55 covers 《个人信息保护指引》. Any edit before or inside these titles means recomputing all
        // three ranges.
        spannableString.setSpan(clickableSpan, 31, 37, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#30DBD1"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(bindingView, WebViewActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", UtilsConfig.PRIVACY_POLICY_URL);
                bindingView.startActivity(intent);
            }
        };
        spannableString.setSpan(clickableSpan2, 38, 44, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan clickableSpan3 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#30DBD1"));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
            }
        };
        spannableString.setSpan(clickableSpan3, 45, 55, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        bindingView.text.setMovementMethod(LinkMovementMethod.getInstance());
        //去掉点击后的背景
        bindingView.text.setHighlightColor(0);
        bindingView.text.setText(spannableString);
    }

    /**
     * All setup runs here, so the activity's text and statusBarView must already be bound.
     */
    public PersonalInformationProtectionViewModel(PersonalInformationProtectionActivity personalInformationProtectionActivity) {
        bindingView = personalInformationProtectionActivity;
        initView();
    }
}

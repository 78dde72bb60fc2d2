/*
 * Drives the consent dialog. It fills the dialog's body with text containing three tappable
 * document titles, and turns taps on the agree and disagree buttons into listener calls followed
 * by dismissal. The constructor runs initView at once, so the dialog's content view must already
 * exist when this object is built.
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

import androidx.annotation.NonNull;

import com.obvarix.app.R;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.PersonalInformationProtectionActivity;
import com.obvarix.app.view.activity.WebViewActivity;
import com.obvarix.app.view.dialog.AgreeProtocolDialog;

public class AgreeProtocolViewModel {
    private AgreeProtocolDialog bindingView;

    public AgreeProtocolViewModel(AgreeProtocolDialog bindingView) {
        this.bindingView = bindingView;
        initView();
    }

    protected void initView() {
        // The setSpan calls below use fixed character offsets into this text, so any edit to the
        // wording must recount them.
        SpannableStringBuilder builder =
                new SpannableStringBuilder("感谢您使用玩具百科APP!在使用我们的产品前，请您阅读完整版《服务协议》、《隐私政策》和《个人信息保护指引》的所有条款，包括：1.为向您提供包括账号注册、账号使用在内的基本功能，我们可能会基于具体业务场景收集您的个人信息。");

        // All three spans share the same styling, a teal colour with no underline, and differ only
        // in the screen they open.
        ClickableSpan agreement = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // The super call applies the default link colour and underline, and the next two
                // lines then override both.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#30DBD1"));
                ds.setUnderlineText(false); //去掉下划线
            }

            @Override
            public void onClick(View widget) {
                // requireContext throws IllegalStateException if the dialog is no longer attached
                // when the title is tapped.
                Intent intent = new Intent(bindingView.requireContext(), WebViewActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", UtilsConfig.USER_AGREEMENT_URL);
                bindingView.startActivity(intent);
            }
        };

        ClickableSpan privacyPolicy = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#30DBD1"));
                ds.setUnderlineText(false); //去掉下划线
            }

            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(bindingView.requireContext(), WebViewActivity.class);
                intent.putExtra("title", "隐私政策");
                intent.putExtra("url", UtilsConfig.PRIVACY_POLICY_URL);
                bindingView.startActivity(intent);
            }
        };

        ClickableSpan informationProtection = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#30DBD1"));
                ds.setUnderlineText(false); //去掉下划线
            }

            @Override
            public void onClick(View widget) {
                // Unlike the other two spans, this one opens a native screen and passes no title
                // or URL extras.
                Intent intent = new Intent(bindingView.requireContext(),
                        PersonalInformationProtectionActivity.class);
                bindingView.startActivity(intent);
            }
        };

        // Each end offset is exclusive. Counting from zero, 30 to 36 covers the six characters of
        // 《服务协议》, brackets included; 37 to 43 covers 《隐私政策》; 44 to 54 covers 《个人信息保护指引》.
        builder.setSpan(agreement, 30, 36, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(privacyPolicy, 37, 43, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(informationProtection, 44, 54, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView never forwards taps to the ClickableSpans.
        bindingView.content.setMovementMethod(LinkMovementMethod.getInstance());
        // A highlight colour of 0 is fully transparent, so no background flashes behind a tapped
        // title.
        bindingView.content.setHighlightColor(0);
        bindingView.content.setText(builder);
    }

    public void onClick(View view) {
        // With no listener set, both buttons do nothing and the dialog stays open.
        if (bindingView.getListener() == null) return;

        switch (view.getId()) {
            case R.id.agreeButton: {
                bindingView.getListener().agree();
                // The listener is notified before the dialog is dismissed, so its callback still
                // runs while the dialog is attached.
                bindingView.dismiss();
                break;
            }

            case R.id.disagreeButton: {
                bindingView.getListener().disagree();
                bindingView.dismiss();
                break;
            }
        }
    }
}

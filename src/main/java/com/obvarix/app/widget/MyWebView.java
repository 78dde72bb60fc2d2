/*
 * Subclass of GT.GT_WebView.AnnotationWebView whose two constructors and initView override only
 * forward to the parent, adding no behavior of their own.
 */
package com.obvarix.app.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.gsls.gt.GT;

public class MyWebView extends GT.GT_WebView.AnnotationWebView {
    public MyWebView(Context context) {
        super(context);
    }

    public MyWebView(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected void initView(Context context, WebView webView) {
        super.initView(context, webView);
    }
}

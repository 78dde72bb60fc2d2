/*
 * Hosts a WebView under a title bar. After binding the views it hands this activity to
 * WebViewViewModel. On back, it clears the WebView's cache.
 */
package com.obvarix.app.view.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.gsls.gt.GT;
import com.obvarix.app.R;
import com.obvarix.app.view_model.WebViewViewModel;

@GT.Annotations.GT_AnnotationActivity(R.layout.activity_web_view)
public class WebViewActivity extends GT.GT_Activity.AnnotationActivity {

    public WebView webView;
    public View statusBarView;
    public View addToyBack;
    public TextView webViewTitle;
    private WebViewViewModel viewModel;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        statusBarView = findViewById(R.id.statusBarView);
        addToyBack = findViewById(R.id.addToyBack);
        webViewTitle = findViewById(R.id.webViewTitle);
        webView = findViewById(R.id.webView);
        viewModel = new WebViewViewModel(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        webView.clearCache(true);
    }
}

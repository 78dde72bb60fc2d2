/*
 * Sets up a WebViewActivity screen from its launching intent: it styles the status bar, shows the
 * passed title, applies zoom, wide-viewport and JavaScript settings to the WebView, loads the
 * passed url, and makes the back button finish the activity. The page stays hidden from the load
 * call until onPageFinished shows it, and a missing title is taken from the page at that point.
 */
package com.obvarix.app.view_model;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gsls.gt.GT;
import com.gyf.immersionbar.ImmersionBar;
import com.obvarix.app.utils.UtilsConfig;
import com.obvarix.app.view.activity.WebViewActivity;

public class WebViewViewModel {
    private WebViewActivity bindingView;

    /**
     * All setup runs inside the constructor, so the activity's statusBarView, webViewTitle,
     * webView and addToyBack fields must already be bound to views before this object is created.
     */
    public WebViewViewModel(WebViewActivity bindingView){
        this.bindingView=bindingView;

        initView();

    }

    protected void initView(){
        ImmersionBar.with(bindingView)
                .statusBarDarkFont(false)
                .init();

        // Gives the spacer view the height that UtilsConfig.getStatusBarHeight reports for this
        // activity.
        bindingView.statusBarView.getLayoutParams().height= UtilsConfig.getStatusBarHeight(bindingView);
        String title=bindingView.getIntent().getStringExtra("title");
        final String url=bindingView.getIntent().getStringExtra("url");
        GT.log("receive title:"+title+" url:"+url);
        bindingView.webViewTitle.setText(title);

        WebSettings webSettings = bindingView.webView.getSettings();
        webSettings.setSupportZoom(true);//是否可以缩放
        webSettings.setBuiltInZoomControls(true);//显示缩放按钮
        webSettings.setDisplayZoomControls(false);//隐藏缩放按钮
        webSettings.setUseWideViewPort(true);//可任意比例缩放
        webSettings.setLoadWithOverviewMode(true);//setUseWideViewPort方法设置webview推荐使用的窗口，setLoadWithOverviewMode方法是设置webview加载的页面的模式
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setJavaScriptEnabled(true);

        // Keep the page hidden until it has finished loading
        bindingView.webView.setVisibility(View.INVISIBLE);
        bindingView.webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // title is the intent extra captured above, so only when the intent carried none
                // does the heading fall back to the loaded page's title; a supplied title is never
                // replaced.
                if(title==null){
                    bindingView.webViewTitle.setText(view.getTitle());
                }
                bindingView.webView.setVisibility(View.VISIBLE);
            }
        });
        bindingView.webView.loadUrl(url);

        bindingView.addToyBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindingView.finish();
            }
        });


    }

}

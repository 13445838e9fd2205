/*
 * Opens the page at "h5_url" in a WebView that fills the screen, titled by "servetitle" when one
 * is given.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows a web page: the address comes in "h5_url", an optional title in "servetitle".
 */
public class ServiceProductionActivity extends BaseActivity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra("servetitle");
        if (!TextUtils.isEmpty(title)) {
            // An empty or missing title leaves the activity's default title.
            setTitle(title);
        }
        webView = new WebView(this);
        // With a WebViewClient set, links the page follows load in this WebView rather than in a
        // browser. JavaScript stays at the WebView default, which is off.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra("h5_url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}

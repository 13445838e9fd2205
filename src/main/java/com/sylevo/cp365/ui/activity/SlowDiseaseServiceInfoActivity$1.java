package com.sylevo.cp365.ui.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class SlowDiseaseServiceInfoActivity$1 extends WebViewClient {
    final SlowDiseaseServiceInfoActivity activity;

    SlowDiseaseServiceInfoActivity$1(SlowDiseaseServiceInfoActivity activity) {
        this.activity = activity;
    }

    // Keeps navigation inside the current WebView.
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true stops WebView's own handling. The loadUrl above performs the load.
        return true;
    }
}

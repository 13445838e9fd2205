/*
 * Shows a fixed web page in a WebView with JavaScript on and the page scaled to the screen width,
 * and handles each tapped link: tel: links open the dialer, the message page opens in an outside
 * viewer, and any other link loads in the same WebView.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class FamilyDoctorIntroduceWebviewActivity extends BaseActivity {

    private final String topCureUrl = "http://web.healthclinic.example/page/topCure/main.jsp";

    @Bind(R.id.baseweb_webview)
    WebView basewebWebview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_doctor_introduce_webview);
        // Must follow setContentView, or the required view lookup fails.
        ButterKnife.bind(this);
        basewebWebview.getSettings().setJavaScriptEnabled(true);
        /** 使webview具备图片宽高自适应功能 */
        basewebWebview.getSettings().setUseWideViewPort(true);
        basewebWebview.getSettings().setLoadWithOverviewMode(true);
        basewebWebview.loadUrl(topCureUrl);
        basewebWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                }else if(url.indexOf("http://web.healthclinic.example/page/topCure/message.jsp") != -1){
                    view.stopLoading();
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }else {
                    view.loadUrl(url);
                }

                // Always true, so the WebView never navigates by itself; each link goes through
                // the branches above.
                return true;
            }

        });
    }


}

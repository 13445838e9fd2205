/*
 * Shows a web page chosen by ID-card number. onCreate requests a URL from the app client while a
 * loading dialog is shown, and closes the dialog on success and on error. A "0000" code loads the
 * URL into the progress web view with JavaScript and wide-viewport settings. Any other code shows
 * the server's message as a toast. The refresh image reloads whatever page the view currently
 * shows.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.YHHisUrlData;
import com.sylevo.cp365.customview.ProgressWebView;
import com.sylevo.cp365.network.ErrorAction;

import rx.functions.Action1;

public class PersonalCaseActivity extends BaseActivity {
    @Bind(R.id.baseweb_webview)
    ProgressWebView basewebWebview;
    @Bind(R.id.img_refresh)
    ImageView imgRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_case);
        ButterKnife.bind(this);
        // Raises the image above its sibling views in its parent so it stays visible and tappable.
        imgRefresh.bringToFront();
        // With no such extra this is null, and null is passed on to getHisUrl unchanged.
        String idCardNo = getIntent().getStringExtra("idCardNo");
        showDialog("加载中...");
        bindObservable(mAppClient.getHisUrl(idCardNo), new Action1<YHHisUrlData>() {
            @Override
            public void call(YHHisUrlData data) {
                closeDialog();
                // TextUtils.equals accepts a null code and treats it as a failure.
                if (TextUtils.equals("0000", data.getCode())) {
                    // Any exception here, such as a missing data object, is only printed, so the
                    // page stays blank and no toast is shown.
                    try {
                        String url = data.getData().getUrl();
                        basewebWebview.getSettings().setJavaScriptEnabled(true);
                        basewebWebview.getSettings().setUseWideViewPort(true);
                        basewebWebview.getSettings().setLoadWithOverviewMode(true);
                        basewebWebview.loadUrl(url);
                        // Keep navigation inside this web view
                        basewebWebview.setWebViewClient(new WebViewClient() {
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                // Returning true after loading the link in the same view means the
                                // WebView does not handle it a second time.
                                view.loadUrl(url);
                                return true;
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Concatenating "" turns a null message into the text "null" instead of
                    // failing.
                    showToast(data.getMessage() + "");
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                // The dialog is closed before ErrorAction's own handling runs, so it does not stay
                // on screen after a failed request.
                closeDialog();
                super.call(throwable);
            }
        });
    }

    @OnClick(R.id.img_refresh)
    public void onClick() {
        basewebWebview.reload();
    }
}

/*
 * Shows a service's description page in a WebView and leads on to the fill-info screen. onCreate
 * reads the page address, the "from" marker and the matching service object from the extras, and
 * sets the title from the service name. Next passes that same service to
 * SlowDiseaseServiceFillInfoActivity under the key and "from" value it reads, or opens
 * MGNewLoginActivity when the user is not logged in. Links tapped in the page load in the same
 * WebView.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.SlowDieaseListData;
import com.sylevo.cp365.caibodata.exclution.FamilyDoctorData;

public class SlowDiseaseServiceInfoActivity extends BaseActivity {
    @Bind(R.id.webview_slow_disease_content)
    WebView webviewSlowDiseaseContent;
    @Bind(R.id.tv_next)
    TextView tvNext;
    private Bundle extras;
    /**
     * Defaults to empty, and it is loaded even when there are no extras.
     */
    private String url = "";
    private String from = "";
    private SlowDieaseListData.DataData.SecServiceListData secServiceData;
    private FamilyDoctorData.DataData.HotServiceListData hotServiceData;

    @OnClick(R.id.tv_next)
    public void onClick() {
        if (isLogin()) {
            Intent intent = new Intent(SlowDiseaseServiceInfoActivity.this, SlowDiseaseServiceFillInfoActivity.class);
            Bundle bundle = new Bundle();
            // With no extras, an empty bundle is sent and the fill screen sets neither service.
            if(extras != null){
                if(TextUtils.equals("familyDoctor",from)){
                    bundle.putSerializable("hotServiceListData",hotServiceData);
                    // "from" is forwarded only in the family doctor case; the fill screen treats a
                    // missing "from" as the slow disease case.
                    bundle.putString("from",from);
                }else {
                    bundle.putSerializable("SecServiceListData", secServiceData);
                }

            }
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            startActivity(new Intent(this,MGNewLoginActivity.class));
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slow_disease_service_info);
        ButterKnife.bind(this);
        extras = getIntent().getExtras();
        if (extras != null) {
            // The "" default means a missing key gives an empty address rather than null.
            url = extras.getString("H5URL", "");
            from = extras.getString("from");
        }
        if(extras!=null){
            if(TextUtils.equals("familyDoctor",from)){
                hotServiceData = (FamilyDoctorData.DataData.HotServiceListData) extras.getSerializable("hotServiceListData");
                setActionBarTitleMethod("" + hotServiceData.getServiceName());
            }else {
                secServiceData = (SlowDieaseListData.DataData.SecServiceListData) extras.getSerializable("SecServiceListData");
                setActionBarTitleMethod("" + secServiceData.getServiceName());
            }
        }
        webviewSlowDiseaseContent.loadUrl(url);
        webviewSlowDiseaseContent.setWebViewClient(new InPageWebViewClient(this));
    }

    private static class InPageWebViewClient extends WebViewClient {
        final SlowDiseaseServiceInfoActivity activity;

        InPageWebViewClient(SlowDiseaseServiceInfoActivity activity) {
            this.activity = activity;
        }

        // Keeps navigation inside the current WebView.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading tells the WebView that this link has been handled, so
            // it does not try to load it again itself.
            view.loadUrl(url);
            return true;
        }
    }
}

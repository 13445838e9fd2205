package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.calnenex.osdk.EcgOpenApiCallback;
import com.calnenex.osdk.EcgOpenApiHelper;
import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.fragment.DossierHeartRateHandFragment;
import com.sylevo.cp365.ui.fragment.DossierHeartRateSelectAutoTypeFragment;

/**
 * Heart rate measuring, opened from the ECG health tab with "userId", "monitorId" and
 * "healthInfoId": one page to enter a measurement by hand, one to choose a collector measurement.
 */
public class DossierHeartRateAutoActivity extends BaseActivity {

    /**
     * Set by the hand page once a measurement was saved.
     */
    public boolean isSaved = false;
    /**
     * Sample rate handed on to DossierHeartRateAutoMeasureActivity, the rate it records with: the
     * collector's 500 samples/s.
     */
    public int ecgSample = 500;

    String userId;
    String monitorId;
    String healthInfoId;
    FrameLayout content;
    Fragment handFragment;
    Fragment autoFragment;
    Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getIntent().getStringExtra("userId");
        monitorId = getIntent().getStringExtra("monitorId");
        healthInfoId = getIntent().getStringExtra("healthInfoId");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout tabs = new LinearLayout(this);
        Button handBtn = new Button(this);
        handBtn.setText("手动测量");
        Button autoBtn = new Button(this);
        autoBtn.setText("自动测量");
        tabs.addView(handBtn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        tabs.addView(autoBtn, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(tabs);
        content = new FrameLayout(this);
        content.setId(android.R.id.tabcontent);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);

        // The collector SDK is set up here, before the collector page's measuring screen logs in
        // to it. The app holds no ids from the SDK maker, so the SDK refuses the set-up, and the
        // measuring screen shows the SDK's refusal when it logs in.
        try {
            EcgOpenApiHelper.getInstance().init(this, "", "", "",
                    getString(R.string.app_name), new EcgEvents(), getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }

        handFragment = DossierHeartRateHandFragment.newInstance(userId, healthInfoId, monitorId);
        autoFragment = DossierHeartRateSelectAutoTypeFragment.newInstance(userId, healthInfoId, monitorId);
        handBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(handFragment);
            }
        });
        autoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show(autoFragment);
            }
        });
        show(handFragment);
    }

    /** The SDK's device and upload events: the measuring screen reports through its own callbacks. */
    static class EcgEvents implements EcgOpenApiCallback.OsdkCallback {
        public void onStart() {
        }

        public void onProgress(int percent) {
        }

        public void onFinish() {
        }

        public void onError(int errorCode) {
        }

        public void onCancel() {
        }

        public void onRetry() {
        }

        public void onDeviceConnecting() {
        }

        public void onDeviceDisconnected() {
        }

        public void onDeviceConnectFailed(int code) {
        }

        public void onDeviceBusy() {
        }

        public void onDeviceClosed() {
        }
    }

    private void show(Fragment fragment) {
        if (fragment != currentFragment) {
            currentFragment = fragment;
            replaceFragment(content.getId(), fragment);
        }
    }
}

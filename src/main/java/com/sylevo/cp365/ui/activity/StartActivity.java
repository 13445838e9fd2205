/*
 * Shows a full-screen start screen, validates the stored login token when there is one, then after
 * a one-second delay opens the next screen and finishes. onCreate sends message 0 to startHandler,
 * whose handleMessage calls checkTokenAndOpen on the main thread once onCreate has returned.
 * checkTokenAndOpen creates delayHandler, which openNextScreen and onDestroy both use. The first
 * launch goes to DummyActivity and stores isDummy as true; later launches go to MainActivity.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.ValidateTokenData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.service.BackGroundService;
import com.sylevo.cp365.util.CaiboSetting;

import rx.functions.Action1;

public class StartActivity extends BaseActivity {
    private Context context = this;

    Handler delayHandler;

    /**
     * Only message 0 is handled; any other what value is ignored.
     */
    Handler startHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 0:
                    checkTokenAndOpen();
            }
        }
    };

    @Bind(R.id.rl_start_ad_mian)
    RelativeLayout RlstartAdMain;
    @Bind(R.id.start_time)
    TextView start_time;
    @Bind(R.id.start_img)
    ImageView start_img;
    @Bind(R.id.gif_imgview)
    ImageView gifImg;

    private String cityCode = "";


    // A logged-in user with a stored token has it validated before moving on
    private void checkTokenAndOpen() {
        delayHandler = new Handler();
        // Without a login or with an empty token, no request is made and the next screen is
        // scheduled at once.
        if (isLogin()) {
            if (!TextUtils.isEmpty(CaiboApp.getInstance().getToken())) {
                bindObservable(mAppClient.validateToken(), new Action1() {
                    @Override
                    public void call(Object o) {
                        ValidateTokenData data = (ValidateTokenData) o;
                        if (data.getCode().equals("0000")) {
                            // With data "1" the app services and BackGroundService start before
                            // moving on; any other data moves on without starting them.
                            if (data.getData().equals("1")) {
                                CaiboApp.getInstance().startServices();
                                Intent intent = new Intent(CaiboApp.getInstance(), BackGroundService.class);
                                startService(intent);
                            }
                            openNextScreen();
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        // After the base error handling, a failed request still schedules the next
                        // screen.
                        super.call(throwable);
                        openNextScreen();
                    }
                });
                // Returning here stops openNextScreen from also being scheduled below; the
                // callbacks schedule it instead.
                return;
            }
        }
        openNextScreen();
    }

    final void openNextScreen() {
        // The delay is 1 * 1000 = 1000 ms, posted on delayHandler so onDestroy can cancel it.
        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean isDummy = CaiboSetting.getBooleanWithDefault(StartActivity.this, "isDummy", false);
                if (isDummy) {

                    Intent intent = new Intent(
                            StartActivity.this,
                            MainActivity.class);
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(StartActivity.this, DummyActivity.class);
                    startActivity(intent);

                    // The flag is stored only on this path, so only the very first launch reaches
                    // DummyActivity.
                    CaiboSetting.putBoolean(StartActivity.this, "isDummy", true);
                }

                // Finishing removes the start screen from the back stack, so Back from the next
                // screen does not return to it.
                finish();
            }
        }, 1 * 1000);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_start);
        // cityCode keeps its empty default unless a non-empty CITYCODE has been stored.
        if (!TextUtils.isEmpty(CaiboSetting.getString2(this, "CITYCODE", ""))) {
            cityCode = CaiboSetting.getString2(this, "CITYCODE", "");
        }

        startHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Removing every pending callback cancels the delayed screen launch if the activity is
        // destroyed within the one-second wait.
        delayHandler.removeCallbacksAndMessages(null);
        releaseImageViewResouce(gifImg);
        releaseImageViewResouce(start_img);
    }
}

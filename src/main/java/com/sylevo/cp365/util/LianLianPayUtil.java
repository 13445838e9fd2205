package com.sylevo.cp365.util;

import android.app.Activity;

/**
 * LianLian payment. The LianLian SDK is not part of this build, so a payment never completes: pay
 * answers RESULT_UNPAID through the activity's onPayResult, on its thread.
 */
public class LianLianPayUtil {

    /** onPayResult code of a completed payment. */
    public static final int RESULT_PAID = 1;

    /** onPayResult code of a payment that was not made. */
    public static final int RESULT_UNPAID = 0;

    public interface ILianLianPayCallback {
        void onPayResult(int resultCode, String resultInfo);
    }

    private final Activity activity;

    private final ILianLianPayCallback callback;

    public <T extends Activity & ILianLianPayCallback> LianLianPayUtil(T activity) {
        this.activity = activity;
        this.callback = activity;
    }

    /** payData is the server's order data for the LianLian SDK. */
    public void pay(String payData) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onPayResult(RESULT_UNPAID, "支付未完成");
            }
        });
    }
}

// Stand-in for the LianLian payment SDK, which can't be had here: no registry serves it. A billing stand-in: a
// payment never completes, pay answers RESULT_UNPAID through the activity's onPayResult, on its thread (the
// payment screen counts only 1 as paid).
package com.sylevo.cp365.util;

import android.app.Activity;

public class LianLianPayUtil {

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

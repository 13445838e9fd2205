// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app.PayTask), which can't be had here: the served
// alipaysdk AAR lacks pay(String), and no payment can be made. A billing stand-in: every payment answers
// unpaid (resultStatus 6001, cancelled by the user) unless a test sets another status with setResultStatus.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static volatile String sResultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /** For tests: the resultStatus later payments answer with, e.g. "9000" (paid); null restores "6001". */
    public static void setResultStatus(String resultStatus) {
        sResultStatus = resultStatus == null ? "6001" : resultStatus;
    }

    /** Blocks like the SDK's flow and answers "resultStatus={..};memo={..};result={..}". */
    public String pay(String orderInfo) {
        String status = sResultStatus;
        String memo = "6001".equals(status) ? "用户中途取消" : "";
        String result = "9000".equals(status) ? orderInfo : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }
}

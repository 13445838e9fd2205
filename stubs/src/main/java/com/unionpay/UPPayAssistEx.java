// Stand-in for the UnionPay payment plugin (com.unionpay.UPPayAssistEx), which can't be had here: no registry serves
// it and no payment can be made. A billing stand-in: a(activity, payActivityClass, tn, mode) starts the given pay
// screen for result (request code 10, extras "tn" and "mode"), and that screen answers unpaid ("pay_result" is
// "cancel").
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {

    private static final int REQUEST_CODE = 10;

    public static int a(Activity activity, Class<?> payActivityClass, String tn, String mode) {
        Intent intent = new Intent(activity, payActivityClass);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        activity.startActivityForResult(intent, REQUEST_CODE);
        return 0;
    }
}

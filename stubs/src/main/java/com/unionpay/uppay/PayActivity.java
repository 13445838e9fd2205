// Stand-in for the UnionPay payment plugin's pay screen (com.unionpay.uppay.PayActivity), which can't be had here:
// no registry serves it and no payment can be made. A billing stand-in: it finishes at once unpaid
// ("pay_result" = "cancel").
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("pay_result", "cancel");
        setResult(RESULT_OK, result);
        finish();
    }
}

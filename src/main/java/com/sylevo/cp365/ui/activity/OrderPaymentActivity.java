package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Payment of a health checkup order, opened from HealthCheckupWriteInfoActivity and
 * HealthCheckupOrderDetailActivity; it hands the order on to the app's payment screen,
 * IHOrderPaymentActivity, as order type "5" (a checkup appointment).
 */
public class OrderPaymentActivity extends BaseActivity {

    private static final String[] KEYS = {"orderId", "price", "roleType", "serviceCode", "subServiceCode", "type"};

    public static Intent createIntent(Context context, String orderId, String price, String roleType,
                                      String serviceCode, String subServiceCode, String type) {
        Intent intent = new Intent(context, OrderPaymentActivity.class);
        String[] values = {orderId, price, roleType, serviceCode, subServiceCode, type};
        for (int i = 0; i < KEYS.length; i++) {
            intent.putExtra(KEYS[i], values[i]);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        startActivity(IHOrderPaymentActivity.getStartIntent(this, intent.getStringExtra("orderId"),
                intent.getStringExtra("price"), "5", intent.getStringExtra("type")));
        finish();
    }
}

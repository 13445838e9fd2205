package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.sylevo.cp365.caibodata.SlowDieaseOrderIdData;

import rx.functions.Action1;

class SlowDiseaseServiceFillInfoActivity$1 implements Action1 {
    final SlowDiseaseServiceFillInfoActivity activity;

    SlowDiseaseServiceFillInfoActivity$1(SlowDiseaseServiceFillInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        // A code of "0000" means success. Any other code shows the server's message instead.
        SlowDieaseOrderIdData data = (SlowDieaseOrderIdData) o;
        data.toString();
        if (TextUtils.equals("0000", data.getCode())) {
            Intent intent = new Intent(this.activity, IHOrderPaymentActivity.class);
            // Prefixing "" turns the order id into a string extra.
            intent.putExtra("orderId", "" + data.getData().getOrderId());
            // The amount comes from the activity's field set in onCreate, not from the response.
            intent.putExtra("amount", this.activity.amount);
            intent.putExtra("orderType", "2");
            intent.putExtra("fromwhere", "0");
            this.activity.startActivity(intent);
        } else {
            this.activity.showToast("" + data.getMessage());
        }

    }
}

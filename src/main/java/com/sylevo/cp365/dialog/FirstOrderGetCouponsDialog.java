package com.sylevo.cp365.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Tells the user that the first order has earned coupons; couponTip is the server's text about
 * them. CustomDialog's one full-width button closes it.
 */
public class FirstOrderGetCouponsDialog extends CustomDialog {

    public FirstOrderGetCouponsDialog(Context context, String couponTip) {
        super(context, true, true, "恭喜您获得优惠券");
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        TextView tip = new TextView(context);
        tip.setText(couponTip);
        tip.setGravity(Gravity.CENTER);
        tip.setPadding(padding, padding, padding, padding);
        addContentView(tip);
        setRightButton("我知道了", null);
    }
}

package com.sylevo.cp365.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tells the user that the first order has earned coupons; couponTip is the server's text about
 * them. One button closes it.
 */
public class FirstOrderGetCouponsDialog extends Dialog {

    public FirstOrderGetCouponsDialog(Context context, String couponTip) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        card.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(6 * density);
        card.setBackgroundDrawable(background);

        TextView title = new TextView(context);
        title.setText("恭喜您获得优惠券");
        title.setTextSize(18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(Color.parseColor("#ff3b30"));
        card.addView(title);

        TextView tip = new TextView(context);
        tip.setText(couponTip);
        tip.setTextSize(15);
        tip.setTextColor(Color.parseColor("#555555"));
        tip.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipParams.topMargin = padding / 2;
        tipParams.bottomMargin = padding;
        card.addView(tip, tipParams);

        TextView ok = new TextView(context);
        ok.setText("我知道了");
        ok.setTextSize(16);
        ok.setTextColor(Color.WHITE);
        ok.setGravity(Gravity.CENTER);
        GradientDrawable okBackground = new GradientDrawable();
        okBackground.setColor(Color.parseColor("#ff3b30"));
        okBackground.setCornerRadius(20 * density);
        ok.setBackgroundDrawable(okBackground);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        card.addView(ok, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (40 * density)));

        setContentView(card);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}

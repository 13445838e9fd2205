package com.sylevo.cp365.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevo.cp365.caibodata.UpdateData;
import com.sylevo.cp365.callback.IRespCallBack;

import java.util.List;

/**
 * Offers a new app version: its title, the numbered lines of what changed, and two buttons.
 * "立即更新" answers 0 and "以后再说" answers -1; the caller decides what each means for a forced
 * or an optional update and dismisses the dialog. Back and outside touches are ignored, so the
 * user has to pick one.
 */
public class VersionUpdateDialog extends Dialog {
    private final IRespCallBack callBack;

    public VersionUpdateDialog(Context context, IRespCallBack callBack, String title, List<UpdateData.UpdateInfo> info) {
        super(context);
        this.callBack = callBack;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (20 * density);

        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(6 * density);
        card.setBackgroundDrawable(background);

        TextView titleView = new TextView(context);
        titleView.setText(TextUtils.isEmpty(title) ? "发现新版本" : title);
        titleView.setTextSize(17);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(Color.parseColor("#222222"));
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(padding, padding, padding, 0);
        card.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // "1.line\n2.line" as MainActivity numbers them
        StringBuilder lines = new StringBuilder();
        if (info != null) {
            int num = 0;
            for (UpdateData.UpdateInfo item : info) {
                num++;
                if (lines.length() > 0) {
                    lines.append("\n");
                }
                lines.append(num).append(".").append(item.getLine());
            }
        }
        TextView infoView = new TextView(context);
        infoView.setText(lines.toString());
        infoView.setTextSize(14);
        infoView.setTextColor(Color.parseColor("#555555"));
        infoView.setLineSpacing(4 * density, 1f);
        infoView.setPadding(padding, padding, padding, padding);
        // A long list scrolls inside at most half the screen height.
        infoView.setMaxHeight((int) (context.getResources().getDisplayMetrics().heightPixels * 0.5f));
        infoView.setMovementMethod(new ScrollingMovementMethod());
        card.addView(infoView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#e5e5e5"));
        card.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        int buttonHeight = (int) (46 * density);
        buttons.addView(button(context, "以后再说", "#666666", -1), new LinearLayout.LayoutParams(0, buttonHeight, 1));
        View separator = new View(context);
        separator.setBackgroundColor(Color.parseColor("#e5e5e5"));
        buttons.addView(separator, new LinearLayout.LayoutParams(Math.max(1, (int) density), ViewGroup.LayoutParams.MATCH_PARENT));
        buttons.addView(button(context, "立即更新", "#2bc3a4", 0), new LinearLayout.LayoutParams(0, buttonHeight, 1));
        card.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(card);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private TextView button(Context context, String text, String color, final int code) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(Color.parseColor(color));
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onResult(code);
                } else {
                    dismiss();
                }
            }
        });
        return button;
    }
}

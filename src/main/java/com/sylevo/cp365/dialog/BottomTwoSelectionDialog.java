/*
 * Builds a bottom action sheet wholly in code: three TextView rows from row() stacked in a
 * vertical LinearLayout, with a divider between the two choices and a gap above cancel. Each row's
 * listener dismisses the sheet and then reports that row's code through the IRespCallBack. The
 * window is made transparent, bottom-aligned and screen-wide, so only the grey sheet and its white
 * rows show.
 */
package com.sylevo.cp365.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevo.cp365.callback.IRespCallBack;

/**
 * Sheet at the bottom of the screen with two choices and a cancel row. The first choice answers
 * FIRST (100), the second SECOND (101); cancel, back and a touch outside just close it. The
 * caller may widen the window after show().
 */
public class BottomTwoSelectionDialog extends Dialog {
    public static final int FIRST = 100;
    public static final int SECOND = 101;

    private final IRespCallBack callBack;

    public BottomTwoSelectionDialog(Context context, IRespCallBack callBack, String firstText, String secondText) {
        super(context);
        this.callBack = callBack;
        // Must come before setContentView below; Android throws if a window feature is requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;

        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.parseColor("#f2f2f2"));
        // 50dp per row, e.g. 100 px at density 2.
        int rowHeight = (int) (50 * density);

        sheet.addView(row(context, firstText, FIRST), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#e5e5e5"));
        // The divider is at least 1 px: at density 0.75, (int) density is 0 and the line would
        // vanish.
        sheet.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) density)));
        sheet.addView(row(context, secondText, SECOND), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        LinearLayout.LayoutParams cancelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
        // The 8dp margin lets the sheet's grey background show as a band above the cancel row.
        cancelParams.topMargin = (int) (8 * density);
        sheet.addView(row(context, "取消", 0), cancelParams);

        setContentView(sheet);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background drops the default dialog frame, so the sheet's own
            // colours fill the window edge to edge.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** A row that answers code when tapped; code 0 only closes the sheet. */
    private TextView row(Context context, String text, final int code) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setTextSize(16);
        row.setTextColor(Color.parseColor("#333333"));
        row.setGravity(Gravity.CENTER);
        row.setBackgroundColor(Color.WHITE);
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before the callback, so the sheet is already closing whatever
                // the callback does; code 0 and a null callback only close it.
                dismiss();
                if (code != 0 && callBack != null) {
                    callBack.onResult(code);
                }
            }
        });
        return row;
    }
}

/*
 * Builds a red-packet dialog wholly in code: a rounded red vertical LinearLayout holding a close
 * mark at the top right, a title and a round "open" button. Both buttons get listeners from
 * answer(), which reports -1 or 0 to the IRespCallBack and then dismisses. The window is made
 * transparent and three quarters of the screen wide, so only the rounded packet shows.
 */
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

import com.sylevo.cp365.callback.IRespCallBack;

/**
 * Red packet holding a voucher. Opening it answers 0, closing it answers -1; either way the
 * packet is then dismissed.
 */
public class VoucherRedPacketDialog extends Dialog {
    private final IRespCallBack callBack;

    public VoucherRedPacketDialog(Context context, IRespCallBack callBack) {
        super(context);
        this.callBack = callBack;
        // Must precede setContentView below, or Android throws for a window feature requested
        // after content was added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (24 * density);

        LinearLayout packet = new LinearLayout(context);
        packet.setOrientation(LinearLayout.VERTICAL);
        packet.setGravity(Gravity.CENTER_HORIZONTAL);
        // Half padding at the top keeps the close mark close to the upper edge; at density 2 that
        // is 24 px on top and 48 px on the other sides.
        packet.setPadding(padding, padding / 2, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#e8423b"));
        background.setCornerRadius(10 * density);
        // A GradientDrawable gives the packet its 10dp rounded corners, which a plain colour
        // background could not.
        packet.setBackgroundDrawable(background);

        TextView close = new TextView(context);
        close.setText("×");
        close.setTextSize(22);
        close.setTextColor(Color.WHITE);
        // The close mark answers -1 and then dismisses, through the same answer() as the open
        // button.
        close.setOnClickListener(answer(-1));
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // END gravity in the vertical layout pushes the close mark to the right edge, following
        // the layout direction.
        closeParams.gravity = Gravity.END;
        packet.addView(close, closeParams);

        TextView title = new TextView(context);
        title.setText("恭喜您获得代金券红包");
        title.setTextSize(18);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(Color.parseColor("#ffe7a8"));
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The bottom margin equals the padding, e.g. 48 px at density 2, spacing the title from
        // the open button.
        titleParams.bottomMargin = padding;
        packet.addView(title, titleParams);

        TextView open = new TextView(context);
        open.setText("开");
        open.setTextSize(24);
        open.setTypeface(Typeface.DEFAULT_BOLD);
        open.setTextColor(Color.parseColor("#e8423b"));
        open.setGravity(Gravity.CENTER);
        GradientDrawable openBackground = new GradientDrawable();
        openBackground.setShape(GradientDrawable.OVAL);
        openBackground.setColor(Color.parseColor("#ffd563"));
        open.setBackgroundDrawable(openBackground);
        open.setOnClickListener(answer(0));
        // Equal width and height make the OVAL background a circle, 72dp across, e.g. 144 px at
        // density 2.
        int openSize = (int) (72 * density);
        packet.addView(open, new LinearLayout.LayoutParams(openSize, openSize));

        setContentView(packet);
        // Touches outside are ignored, but the back key still cancels the dialog, which closes it
        // without any answer to the callback.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            // Without a transparent window background the default frame would show behind the
            // rounded corners.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.75f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private View.OnClickListener answer(final int code) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null callback the buttons only close the packet.
                if (callBack != null) {
                    callBack.onResult(code);
                }
                // Dismissal follows the callback, so the packet is still showing while onResult
                // runs.
                dismiss();
            }
        };
    }
}

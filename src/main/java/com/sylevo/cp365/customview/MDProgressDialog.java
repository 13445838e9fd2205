/*
 * Builds its whole layout in code: a horizontal row holding a spinner and a message label on a
 * white rounded card. The card is the content of a title-less dialog whose window background is
 * made transparent, so only the card's shape shows. Sizes are given in dp and turned into pixels
 * with the display density. setMessage only changes the label's text, which exists from
 * construction on.
 */
package com.sylevo.cp365.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Progress dialog: a spinner with a message beside it on a white rounded card.
 */
public class MDProgressDialog extends Dialog {
    private final TextView messageView;

    public MDProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        // This is 20 dp, for example 60 px at density 3.0; the same value also separates the
        // message from the spinner.
        int padding = (int) (20 * density);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(4 * density);
        content.setBackgroundDrawable(background);

        ProgressBar progressBar = new ProgressBar(context);
        // The spinner is fixed at 36 dp square instead of its default size.
        content.addView(progressBar, new LinearLayout.LayoutParams((int) (36 * density), (int) (36 * density)));

        messageView = new TextView(context);
        messageView.setTextColor(Color.parseColor("#333333"));
        // With a single argument, setTextSize takes scaled pixels (sp).
        messageView.setTextSize(15);
        LinearLayout.LayoutParams messageParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        messageParams.leftMargin = padding;
        content.addView(messageView, messageParams);

        setContentView(content);
        if (getWindow() != null) {
            // Otherwise the dialog's own window background would show around the card's rounded
            // corners.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}

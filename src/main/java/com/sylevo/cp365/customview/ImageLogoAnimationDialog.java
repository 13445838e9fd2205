/*
 * Builds a borderless dialog whose only content is the launcher icon and ties the icon's animation
 * to the dialog's lifecycle. onStart starts a fresh pulse each time the dialog is shown, and
 * onStop clears it when the dialog is hidden.
 */
package com.sylevo.cp365.customview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.sylevo.cp365.R;

/**
 * Loading indicator: the app logo pulsing on a see-through window, shown while a screen loads its
 * first data. The pulse runs only while the dialog is showing.
 */
public class ImageLogoAnimationDialog extends Dialog {
    private final ImageView logoView;

    public ImageLogoAnimationDialog(Context context) {
        super(context);
        // This must come before setContentView, because window features cannot be requested once
        // content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        logoView = new ImageView(context);
        logoView.setImageResource(R.mipmap.ic_launcher);
        setContentView(logoView);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A zero dim amount leaves the screen behind undimmed, so only the icon shows.
            window.setDimAmount(0f);
        }
        // Touching outside does not dismiss it, but the back key still cancels, since cancelable
        // is left at its default.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The logo scales between full size and 80% about its centre. With REVERSE and INFINITE,
        // each 500 ms leg alternately shrinks and grows it, so one full pulse takes a second.
        ScaleAnimation pulse = new ScaleAnimation(1f, 0.8f, 1f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(500);
        pulse.setRepeatMode(Animation.REVERSE);
        pulse.setRepeatCount(Animation.INFINITE);
        logoView.startAnimation(pulse);
    }

    @Override
    protected void onStop() {
        logoView.clearAnimation();
        super.onStop();
    }
}

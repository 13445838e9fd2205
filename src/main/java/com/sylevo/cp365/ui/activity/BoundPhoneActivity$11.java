package com.sylevo.cp365.ui.activity;

import android.os.CountDownTimer;

import com.sylevo.cp365.R;

/**
 * 60 second countdown on the code button, like MGBoundPhoneSecond's: disabled while it runs,
 * usable again at the end.
 */
class BoundPhoneActivity$11 extends CountDownTimer {
    final BoundPhoneActivity activity;

    BoundPhoneActivity$11(BoundPhoneActivity activity) {
        super(60000, 1000);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        this.activity.registerGetconfirmcode.setEnabled(false);
        this.activity.registerGetconfirmcode.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        this.activity.registerGetconfirmcode.setEnabled(true);
        this.activity.registerGetconfirmcode.setText(this.activity.getString(R.string.get_verifycode));
    }
}

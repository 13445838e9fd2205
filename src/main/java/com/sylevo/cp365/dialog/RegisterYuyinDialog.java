package com.sylevo.cp365.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Shown once a voice verification code has been requested: the code comes as a phone call, so
 * the user is told to answer it. CustomDialog's one full-width button closes it.
 */
public class RegisterYuyinDialog extends CustomDialog {

    public RegisterYuyinDialog(Context context) {
        super(context, true, true, "语音验证码");
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        TextView message = new TextView(context);
        message.setText("我们将以电话的方式告知您验证码，请注意接听来电");
        message.setGravity(Gravity.CENTER);
        message.setPadding(padding, padding, padding, padding);
        addContentView(message);
        setRightButton("知道了", null);
    }
}

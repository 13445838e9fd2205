// Stand-in for the Huawei account sign-in (Huawei Mobile Services), which can't be had here: no registry serves
// its SDK. No Huawei account can sign in: signIn answers RESULT_UNAVAILABLE on the screen's thread (the login
// screen acts only on 0, a signed-in user), and the login screen stays as it is.
package com.sylevo.cp365.util;

import android.app.Activity;

import com.sylevo.cp365.ui.activity.OnResultListener;

public class HuaweiUtil {

    /** onResult code when Huawei Mobile Services are not available. */
    public static final int RESULT_UNAVAILABLE = 1;

    public static void signIn(Activity activity, final OnResultListener listener) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                listener.onResult(RESULT_UNAVAILABLE, null);
            }
        });
    }

    /** Connecting to Huawei Mobile Services: there are none to connect to in this build. */
    public static void connect() {
    }
}

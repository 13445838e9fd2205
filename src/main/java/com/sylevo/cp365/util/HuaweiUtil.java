package com.sylevo.cp365.util;

import android.app.Activity;

import com.sylevo.cp365.ui.activity.OnResultListener;

/**
 * Huawei account sign-in. The Huawei Mobile Services SDK is not part of this build, so no
 * Huawei account can sign in: signIn answers RESULT_UNAVAILABLE on the screen's thread, and the
 * login screen stays as it is.
 */
public class HuaweiUtil {

    /** onResult code of a successful sign-in; the login screen acts only on it. */
    public static final int RESULT_SUCCESS = 0;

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

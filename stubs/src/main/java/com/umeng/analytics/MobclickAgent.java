// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent): the served AAR lacks the a() and
// c(Context) the app calls, and its analytics service can't be reached. Nothing is collected or sent: each call only
// writes a debug log line.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    private static final String TAG = "MobclickAgent";

    /** Called as a screen is created (session set-up). */
    public static void a() {
        Log.d(TAG, "session");
    }

    /** Called as the app kills its process (session end). */
    public static void c(Context context) {
        Log.d(TAG, "kill process");
    }

    public static void onResume(Context context) {
        Log.d(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void onPause(Context context) {
        Log.d(TAG, "pause " + context.getClass().getSimpleName());
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.d(TAG, "event " + eventId + " " + label);
    }
}

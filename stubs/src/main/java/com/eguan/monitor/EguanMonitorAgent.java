// Stand-in for the Eguan analytics SDK (com.eguan.monitor.EguanMonitorAgent), which can't be had here: no registry
// serves it and its service can't be reached. Nothing is collected or sent: each call only writes a debug log line.
package com.eguan.monitor;

import android.content.Context;
import android.util.Log;

public class EguanMonitorAgent {

    private static final String TAG = "EguanMonitorAgent";
    private static final EguanMonitorAgent sInstance = new EguanMonitorAgent();

    public static EguanMonitorAgent getInstance() {
        return sInstance;
    }

    public void onResume(Context context) {
        Log.d(TAG, "resume " + context.getClass().getSimpleName());
    }

    public void onPause(Context context) {
        Log.d(TAG, "pause " + context.getClass().getSimpleName());
    }

    public void onKillProcess(Context context) {
        Log.d(TAG, "kill process");
    }
}

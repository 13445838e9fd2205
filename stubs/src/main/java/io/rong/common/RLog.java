// Stand-in for the RongCloud IM SDK's logger (io.rong.common.RLog), which can't be had here: no registry serves it.
// Writes to the Android log.
package io.rong.common;

import android.util.Log;

public class RLog {
    public static int d(String tag, String msg) {
        return Log.d(tag, msg == null ? "null" : msg);
    }
}

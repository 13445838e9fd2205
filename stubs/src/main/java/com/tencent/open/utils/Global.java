// Stand-in for the QQ Connect SDK (com.tencent.open.utils.Global), which can't be had here: no registry serves it.
// Keeps the application context the SDK was created with; b() is the app's package name ("" before that).
package com.tencent.open.utils;

import android.content.Context;

public final class Global {

    private static Context sContext;

    private Global() {
    }

    public static void setContext(Context context) {
        sContext = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static String b() {
        return sContext == null ? "" : sContext.getPackageName();
    }
}

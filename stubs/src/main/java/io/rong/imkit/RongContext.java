// Stand-in for the RongCloud IM kit (io.rong.imkit.RongContext), which can't be had here: no registry serves it.
// The kit's application-wide Context: made from the first context the kit is handed; null before that.
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

public class RongContext extends ContextWrapper {

    private static RongContext sInstance;

    private RongContext(Context base) {
        super(base);
    }

    static synchronized void init(Context context) {
        if (sInstance == null) {
            Context app = context.getApplicationContext();
            sInstance = new RongContext(app != null ? app : context);
        }
    }

    public static RongContext getInstance() {
        return sInstance;
    }
}

package com.sylevo.cp365.network;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import rx.functions.Action1;

/**
 * The error action for requests made outside a screen: the error is logged and its message, if
 * any, shown as a toast on the main thread, since such requests call back on a worker thread.
 */
public class ThrowableAction implements Action1<Throwable> {

    private final Context context;

    public ThrowableAction(Context context) {
        this.context = context;
    }

    @Override
    public void call(Throwable throwable) {
        Log.w("ThrowableAction", throwable);
        final String message = throwable.getMessage();
        if (message != null && message.length() > 0) {
            new Handler(context.getMainLooper()).post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
        }
    }
}

package io.rong.app.ui.widget;

import android.content.Context;

import com.sylevo.cp365.util.UIUtil;

/**
 * Short toast of the chat events; shown through the app's UIUtil.
 */
public class WinToast {

    public static void toast(Context context, String text) {
        UIUtil.toast(text);
    }
}

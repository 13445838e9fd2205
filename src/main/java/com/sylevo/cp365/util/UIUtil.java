package com.sylevo.cp365.util;

import android.widget.Toast;

import com.sylevo.cp365.CaiboApp;

public class UIUtil {

    /**
     * Short toast through the application context, so it can be shown from any screen.
     */
    public static void toast(String message) {
        Toast.makeText(CaiboApp.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}

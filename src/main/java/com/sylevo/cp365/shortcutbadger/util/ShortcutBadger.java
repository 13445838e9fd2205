package com.sylevo.cp365.shortcutbadger.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Puts a count on the app's launcher icon by the broadcast most launchers that show badges listen
 * to (Samsung, LG, HTC, Sony and others that follow it). A count of 0 removes the badge.
 */
public class ShortcutBadger {

    private static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    /**
     * Sends the count; false when the app has no launcher activity or the broadcast could not be
     * sent.
     */
    public static boolean applyCount(Context context, int badgeCount) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent == null || launchIntent.getComponent() == null) {
            return false;
        }
        ComponentName component = launchIntent.getComponent();
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", Math.max(badgeCount, 0));
        intent.putExtra("badge_count_package_name", component.getPackageName());
        intent.putExtra("badge_count_class_name", component.getClassName());
        try {
            context.sendBroadcast(intent);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}

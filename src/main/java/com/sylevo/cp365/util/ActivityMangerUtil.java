/*
 * Eagerly created singleton that keeps a list of registered activities, so callers can close every
 * open instance of a given activity class.
 */
package com.sylevo.cp365.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivityMangerUtil {

    private static ActivityMangerUtil instance = new ActivityMangerUtil();

    private List<Activity> activities;

    private ActivityMangerUtil() {
        activities = new ArrayList<Activity>();
    }

    public static ActivityMangerUtil getInstance() {
        return instance;
    }

    public final void addActivity(Activity activity) {
        activities.add(activity);
    }

    /**
     * 从列表中移除指定类型的Activity并结束它
     *
     * @param classSelf
     */
    public final void finishActivity(Class<?> classSelf) {
        if (activities != null) {
            Iterator<Activity> iterator = activities.iterator();
            while (iterator.hasNext()) {
                Activity activity = iterator.next();
                // Compares the exact runtime class, so subclasses of classSelf are left open.
                if (activity.getClass().equals(classSelf)) {
                    // Removing through the iterator avoids ConcurrentModificationException and
                    // drops the list's reference before finish() is called.
                    iterator.remove();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }
        }
    }
}

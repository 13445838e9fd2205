package com.sylevo.cp365.util;

/**
 * Log tags for android.util.Log: "cp365_" plus the class's simple name, cut to the 23 characters
 * that Log.isLoggable accepts.
 */
public class LogUtils {

    private static final String PREFIX = "cp365_";

    private static final int MAX_TAG_LENGTH = 23;

    public static String makeLogTag(Class<?> cls) {
        String tag = PREFIX + cls.getSimpleName();
        if (tag.length() > MAX_TAG_LENGTH) {
            return tag.substring(0, MAX_TAG_LENGTH);
        }
        return tag;
    }
}

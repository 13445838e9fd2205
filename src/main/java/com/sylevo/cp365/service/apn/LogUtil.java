package com.sylevo.cp365.service.apn;

/**
 * Log tags of the push client: "cp365pn_" plus the class's simple name, cut to the 23 characters
 * that Log.isLoggable accepts.
 */
public class LogUtil {

    private static final String PREFIX = "cp365pn_";

    private static final int MAX_TAG_LENGTH = 23;

    public static String makeLogTag(Class<?> cls) {
        String tag = PREFIX + cls.getSimpleName();
        if (tag.length() > MAX_TAG_LENGTH) {
            return tag.substring(0, MAX_TAG_LENGTH);
        }
        return tag;
    }
}

package com.sylevo.cp365.service.apn;

import com.sylevo.cp365.util.LogUtils;

/**
 * Log tags of the push client, made as the app's own (LogUtils.makeLogTag).
 */
public class LogUtil {

    public static String makeLogTag(Class<?> cls) {
        return LogUtils.makeLogTag(cls);
    }
}

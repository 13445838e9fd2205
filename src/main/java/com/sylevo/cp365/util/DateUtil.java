/*
 * Two date helpers built on SimpleDateFormat with the device's default time zone and locale.
 */
package com.sylevo.cp365.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期类公用函数的封装
 *
 */
public class DateUtil {
    /**
     * 日期运算，返回当前小时，不包含分秒
     * @return 日期字符串，格式：yyyy-MM-dd HH
     */
    public static String formatCurrentHour(){
        // Creating the formatter on each call means concurrent callers share no SimpleDateFormat
        // state.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH");
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 比较当前时间，判断是否为将来时间
     * @param strDateTime 日期字符串，格式：yyyy-MM-dd HH:mm:ss
     * @return true表示为将来时间，false非将来时间
     */
    public static boolean isFutureTime(String strDateTime) {
        boolean isFuture = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long currentMillisecond = System.currentTimeMillis();
        try {
            long compareTime = sdf.parse(strDateTime).getTime();
            long timeOffset = compareTime - currentMillisecond;
            // The test is strictly greater than now, so a time equal to now, or a string that
            // fails to parse, gives false.
            isFuture = timeOffset > 0;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isFuture;
    }
}

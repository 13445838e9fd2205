/*
 * Shared constants plus a lookup that turns an order type and a status code into a Chinese status
 * label. The directory path is built once, when the class loads, from the external storage root.
 * getStatusDescription keeps a separate status table for each order type, so the same status code
 * can give different labels, and getOrderStatusName returns exactly its result.
 */
package com.sylevo.cp365.util;

import android.os.Environment;

public class CommonContract {

    /**
     * app directory on external storage
     */
    public static final String appDirectory = Environment.getExternalStorageDirectory()
            + "/sylevo/yihu";

    /**
     * MusicService event types
     */
    public static final int MUSIC_RESET = 0;
    public static final int MUSIC_PROGRESS = 1;
    public static final int MUSIC_COMPLETE = 2;

    /**
     * 获取订单状态描述
     *
     * @param orderType   订单类型
     * @param orderStatus 订单状态值
     * @return 状态描述字符串，无匹配时为空字符串
     */
    public static String getStatusDescription(String orderType, String orderStatus) {
        // Stays empty when the type is unknown or when the type's table lacks the code; for
        // example type "3" with status "60" returns "".
        String strDescription = "";
        // A switch on a String throws NullPointerException when orderType is null, and the same
        // holds for orderStatus inside each recognised type.
        switch (orderType) {
            case "1":
                switch (orderStatus) {
                    case "00":
                        strDescription = "待付款";
                        break;
                    case "10":
                        strDescription = "等待就医";
                        break;
                    case "20":
                        strDescription = "已接诊";
                        break;
                    case "30":
                        strDescription = "诊疗中";
                        break;
                    case "40":
                        strDescription = "已完成";
                        break;
                    case "50":
                        strDescription = "已过期";
                        break;
                    case "60":
                        strDescription = "已转诊";
                        break;
                }
                break;
            // Code "00" maps to a different label here than under type "1", so callers must pass
            // the type that belongs to the order.
            case "2":
                switch (orderStatus) {
                    case "00":
                        strDescription = "已过期";
                        break;
                    case "10":
                        strDescription = "待支付";
                        break;
                    case "20":
                        strDescription = "待签约";
                        break;
                    case "30":
                        strDescription = "已签约";
                        break;
                    case "40":
                        strDescription = "已完成";
                        break;
                    case "50":
                        strDescription = "已取消";
                        break;
                }
                break;
            case "3":
                switch (orderStatus) {
                    case "00":
                        strDescription = "待购药";
                        break;
                    case "10":
                        strDescription = "待付款";
                        break;
                    case "20":
                        strDescription = "待收货";
                        break;
                    case "30":
                        strDescription = "已完成";
                        break;
                    case "40":
                        strDescription = "已过期";
                        break;
                    case "50":
                        strDescription = "已取消";
                        break;
                }
                break;
        }
        return strDescription;
    }

    public static String getOrderStatusName(String orderType, String orderStatus) {
        // Returns exactly what getStatusDescription gives for the same arguments.
        return getStatusDescription(orderType, orderStatus);
    }
}

/*
 * Holds the reply for buying heart rate uses: the code, message and sysTime envelope plus a nested
 * order id and price. Gson fills every field from the key in its @SerializedName, and the
 * accessors do no checks.
 */
package com.sylevo.cp365.caibodata;

import com.google.gson.annotations.SerializedName;

public class HeartRateBuyTimesData {

    @SerializedName("code")
    private String code;
    @SerializedName("message")
    private String message;
    @SerializedName("data")
    private DataData data;
    @SerializedName("sysTime")
    private String sysTime;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataData getData() {
        return data;
    }

    public String getSysTime() {
        return sysTime;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(DataData data) {
        this.data = data;
    }

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    /**
     * Both values stay Strings as sent. price is not parsed, so a caller converting it must handle
     * malformed text, and data itself is null if the reply has no data key.
     */
    public static class DataData {

        @SerializedName("orderId")
        private String orderId;
        @SerializedName("price")
        private String price;

        public String getOrderId() {
            return orderId;
        }

        public String getPrice() {
            return price;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}

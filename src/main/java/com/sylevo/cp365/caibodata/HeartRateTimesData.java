/*
 * Holds the reply carrying a times count and a user id inside the code, message and sysTime
 * envelope; Gson fills each field from the key in its @SerializedName.
 */
package com.sylevo.cp365.caibodata;

import com.google.gson.annotations.SerializedName;

public class HeartRateTimesData {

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

    public static class DataData {

        /**
         * times is a primitive int, so a missing or null key leaves 0, which a caller cannot tell
         * apart from a real count of zero; userId reads as null in the same case.
         */
        @SerializedName("times")
        private int times;
        @SerializedName("userId")
        private String userId;

        public int getTimes() {
            return times;
        }

        public String getUserId() {
            return userId;
        }

        public void setTimes(int times) {
            this.times = times;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
